/*
 * Holds what SavingsWidget.updateSavingsBanner keeps across a suspension: a spilled value, two
 * bindings and a text, plus the resume result and a label. invokeSuspend stores the result, sets
 * the label's sign bit and re-enters updateSavingsBanner with the owner and this continuation.
 */
package app.coroutine;

import app.ui.binding.SavingsBannerBinding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RailLoadContinuation extends ContinuationImpl {

    public final SavingsWidget owner;

    public Object result;

    public Object spilledValue;

    public SavingsBannerBinding firstBinding;

    public SavingsBannerBinding secondBinding;

    public String text;

    public int label;

    public RailLoadContinuation(SavingsWidget savingsWidget, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = savingsWidget;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return SavingsWidget.updateSavingsBanner(this.owner, this);
    }
}
