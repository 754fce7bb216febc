/*
 * Click listener that passes the order item and last order item it was built with to a
 * DispatchFunction callback.
 */
package app.home.order;

import app.homepage.quaretia.DispatchFunction;

import android.view.View;

import in.dmart.dataprovider.model.actionhub.ActionHubOrderItem;
import in.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem;

public final class OrderItemClickListener implements View.OnClickListener {

   public final int kind;
   public final DispatchFunction callback;
   public final ActionHubOrderItem orderItem;
   public final LastOrderItem lastOrderItem;

   /**
    * Both items are stored as given and passed on unchanged on each click; a null callback makes
    * clicks do nothing.
    */
   public OrderItemClickListener(DispatchFunction callback, ActionHubOrderItem orderItem, LastOrderItem lastOrderItem, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.orderItem = orderItem;
      this.lastOrderItem = lastOrderItem;
   }

   @Override
   public void onClick(View v) {
      // Every kind runs the same code, so the kind value does not change what a click does.
      switch (kind) {
         case 0: {
            DispatchFunction listener = this.callback;
            if (listener != null) {
               listener.invoke(this.orderItem, this.lastOrderItem);
            }
            return;
         }
         case 1: {
            DispatchFunction listener = this.callback;
            if (listener != null) {
               listener.invoke(this.orderItem, this.lastOrderItem);
            }
            return;
         }
         case 2: {
            DispatchFunction listener = this.callback;
            if (listener != null) {
               listener.invoke(this.orderItem, this.lastOrderItem);
            }
            return;
         }
         default: {
            DispatchFunction listener = this.callback;
            if (listener != null) {
               listener.invoke(this.orderItem, this.lastOrderItem);
            }
            return;
         }
      }
   }
}
