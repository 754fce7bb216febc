/*
 * Carries the current state, collector and resume point of CheckedChangeListener.collect across
 * suspension; resuming stores the result, sets the sign bit of label and re-enters collect with a
 * null collector and this object.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of a collect call on a CheckedChangeListener.
public final class StateFlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object state;
    public FlowCollector collector;
    public final CheckedChangeListener source;

    public StateFlowCollectContinuation(CheckedChangeListener source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.source.collect(null, this);
    }
}
