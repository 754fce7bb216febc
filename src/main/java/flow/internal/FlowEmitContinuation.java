/*
 * Saves the owner, pending value and resume point of BadgeBinding.emit across suspension; resuming
 * stores the result, sets the sign bit of label and calls target.emit again with a null value and
 * this object.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of an emit call on a BadgeBinding.
public final class FlowEmitContinuation extends ContinuationImpl {
    public BadgeBinding owner;
    public Object value;
    public Object result;
    public int label;
    public final BadgeBinding target;

    public FlowEmitContinuation(BadgeBinding target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.target.emit(null, this);
    }
}
