/*
 * Carries a suspended TaggedWrapper.collect across suspension: collector and label keep its
 * progress, and invokeSuspend stores the resumed value, then re-enters collect with a null
 * collector and this object.
 */
package flow.internal;

import app.delegate.TaggedWrapper;
import app.flow.BaseBottomNavFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of a collect call on a TaggedWrapper.
public final class CollectorContinuation extends ContinuationImpl {
    public BaseBottomNavFragment collector;
    public Object result;
    public int label;
    public final TaggedWrapper source;

    public CollectorContinuation(TaggedWrapper source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption for the re-entered call.
        this.label |= 0x80000000;
        return this.source.collect(null, this);
    }
}
