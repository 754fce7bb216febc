package app.activeorders.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.homepage.divider.DividerWidgetBinder;

import in.dmart.dataprovider.model.activeOrders.ActiveOrderListItem;
import in.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup;

/**
 * Keeps the state of ActiveOrderViewHolder.animateSavings across suspension.
 */
public final class ActiveOrdersContinuation extends ContinuationImpl {
    public int resultState;
    public final ActiveOrderViewHolder outer;
    public DividerWidgetBinder status;
    public ActiveOrderListItem order;
    public ActiveOrderStatusLookup statusLookup;
    public ActiveOrderViewHolder orderRepository;
    public Object result;

    public ActiveOrdersContinuation(ActiveOrderViewHolder outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the frame as resumed so the suspend function continues from it
        this.resultState = this.resultState | 0x80000000;
        // Resuming re-enters animateSavings with this frame, so its state comes from these
        // fields.
        return outer.animateSavings(null, null, null, this);
    }
}
