/*
 * Holds the owner, collector and resume point of an ActionHandler.collect call between
 * resumptions; invokeSuspend stores the resumed value, sets the sign bit of label and re-enters
 * collect with a null collector and this object.
 */
package flow.internal;

import app.dialogs.ActionHandler;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of a collect call on an ActionHandler.
public final class SharedFlowEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ActionHandler owner;
    public FlowCollector collector;
    public final ActionHandler source;

    public SharedFlowEmitContinuation(ActionHandler source, Continuation completion) {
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
