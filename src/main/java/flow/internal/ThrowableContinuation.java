/*
 * Keeps the caught error and resume point of FlowOperators.handleCatch across suspension; resuming
 * records the value, sets the sign bit of label and re-enters handleCatch with null arguments and
 * this object.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of FlowOperators.handleCatch.
public final class ThrowableContinuation extends ContinuationImpl {
    public Throwable error;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return FlowOperators.handleCatch(null, null, null, this);
    }

    public ThrowableContinuation(Continuation completion) {
        super(completion);
    }
}
