/*
 * Holds a suspended CombineSource.collect between resumptions, with owner, collector, slot, sink
 * and pending keeping its working values and label its resume point; invokeSuspend stores the
 * resumed value and re-enters collect with a null collector.
 */
package flow.internal;

import app.result.ResultSink;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of a collect call on a CombineSource.
public final class CombineFlowContinuation extends ContinuationImpl {

    public CombineSource owner;

    public FlowCollector collector;

    public AtomicSlot slot;

    public ResultSink sink;

    public Object pending;

    public Object result;

    public int label;

    public final CombineSource source;

    public CombineFlowContinuation(CombineSource combineSource, Continuation continuation) {
        super(continuation);
        this.source = combineSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        this.source.collect(null, this);
        // Whatever collect returns, resumption always reports COROUTINE_SUSPENDED to its caller.
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }
}
