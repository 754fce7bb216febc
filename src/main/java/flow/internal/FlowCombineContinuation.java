/*
 * Keeps the locals of FlowOperators.collectInto (collector, monitor, binding and a boolean) across
 * suspension; resuming records the value, sets the sign bit of label and re-enters that static
 * function with null and false arguments plus this object.
 */
package flow.internal;

import app.source.BannerBinding;
import app.source.LegacyConnectivityMonitor;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of FlowOperators.collectInto.
public final class FlowCombineContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public LegacyConnectivityMonitor monitor;
    public BannerBinding binding;
    public boolean flag;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return FlowOperators.collectInto(null, null, false, this);
    }

    public FlowCombineContinuation(Continuation completion) {
        super(completion);
    }
}
