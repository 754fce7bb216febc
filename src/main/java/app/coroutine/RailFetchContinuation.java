/*
 * Carries what SavingsWidget.animateSavingValue keeps across a suspension: two bindings, a widget,
 * two ints, the resume result and a label. On resume it stores the result, sets the label's sign
 * bit and calls animateSavingValue again with this object, passing zeros for the two int
 * arguments.
 */
package app.coroutine;

import app.ui.binding.SavingsBannerBinding;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RailFetchContinuation extends ContinuationImpl {

    public final SavingsWidget owner;

    public SavingsBannerBinding firstBinding;

    public SavingsBannerBinding secondBinding;

    public SavingsWidget spilledWidget;

    public Object result;

    public int label;

    public int firstValue;

    public int secondValue;

    public RailFetchContinuation(SavingsWidget savingsWidget, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = savingsWidget;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        return this.owner.animateSavingValue(0, 0, this);
    }
}
