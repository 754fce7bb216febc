/*
 * Holds the state of ActiveOrderViewHolder.animateEntrance across suspensions. On resume it stores
 * the result, flags itself and calls animateEntrance again with null as the first argument, so the
 * method's state then comes from this object's fields.
 */
package app.activeorders.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import in.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup;

public final class OrderLookupContinuation extends ContinuationImpl {
    public final ActiveOrderViewHolder outer;
    public ActiveOrderStatusLookup statusLookup;
    public ActiveOrderViewHolder orderRepository;
    public Object result;
    public int resultState;

    public OrderLookupContinuation(ActiveOrderViewHolder outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the frame as resumed so the suspend function continues from it
        this.resultState = this.resultState | 0x80000000;
        return outer.animateEntrance(null, this);
    }
}
