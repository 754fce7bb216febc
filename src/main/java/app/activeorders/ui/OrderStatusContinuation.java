/*
 * Holds the state of ActiveOrderViewHolder.countUp across suspensions. invokeSuspend records the
 * resumed value in suspendResult, flags the frame and re-enters countUp with zeros and nulls.
 * After a resume, countUp's progress therefore comes from this object's fields, such as
 * orderIndex, the lookup and the binder, rather than from its arguments.
 */
package app.activeorders.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.homepage.divider.DividerWidgetBinder;

import in.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup;

public final class OrderStatusContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ActiveOrderViewHolder outer;
    public ActiveOrderViewHolder orderRepository;
    public ActiveOrderStatusLookup statusLookup;
    public DividerWidgetBinder status;
    public Object suspendResult;
    public int resultState;
    public int orderIndex;

    public OrderStatusContinuation(ActiveOrderViewHolder outer, ContinuationImpl completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.suspendResult = result;
        // flag the frame as resumed so the suspend function continues from it
        this.resultState = this.resultState | 0x80000000;
        return outer.countUp(0, 0, null, null, null, this);
    }
}
