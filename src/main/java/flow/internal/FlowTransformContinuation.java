/*
 * Keeps a suspended FlowTransformer.transform alive: loader holds its PageLoader and label its
 * resume point; resuming records the value, sets the sign bit of label and re-enters transform
 * with a null argument and this object.
 */
package flow.internal;

import app.source.PageLoader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of a FlowTransformer.transform call.
public final class FlowTransformContinuation extends ContinuationImpl {
    public PageLoader loader;
    public Object result;
    public int label;
    public final FlowTransformer transformer;

    public FlowTransformContinuation(FlowTransformer transformer, ContinuationImpl completion) {
        super(completion);
        this.transformer = transformer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.transformer.transform(null, this);
    }
}
