/*
 * Keeps a suspended ActionHandler.collect alive with its owner, downstream collector and fragment
 * in fields and label as its resume point. Resuming records the value, sets the sign bit of label
 * and re-enters collect with a null collector and this object.
 */
package flow.internal;

import app.dialogs.ActionHandler;
import app.flow.BaseBottomNavFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of a collect call on an ActionHandler.
public final class SharedFlowCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public ActionHandler owner;
    public FlowCollector collector;
    public BaseBottomNavFragment fragment;
    public final ActionHandler source;

    public SharedFlowCollectContinuation(ActionHandler source, Continuation completion) {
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
