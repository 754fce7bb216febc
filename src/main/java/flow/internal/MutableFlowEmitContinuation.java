/*
 * Saves the owner, pending value and resume point of ConnectivityListener.emit across suspension;
 * resuming stores the result, sets the sign bit of label and calls target.emit again with a null
 * value and this object.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of an emit call on a ConnectivityListener.
public final class MutableFlowEmitContinuation extends ContinuationImpl {
    public ConnectivityListener owner;
    public Object result;
    public int label;
    public Object value;
    public final ConnectivityListener target;

    public MutableFlowEmitContinuation(ConnectivityListener target, Continuation completion) {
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
