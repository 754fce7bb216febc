/*
 * Connects the cancel dialogs to OrderActionHandler for one order item. onReasonSelected, called
 * by the reason buttons, tracks the reason's display text and the given URL. onDialogResult tracks
 * with both values null when the positive button is pressed. Both then call reorderOrder with the
 * item's order and child-order ids and the stored CancelDialogCallback. Any other button only
 * calls onDismiss.
 */
package app.handlers;

import in.dmart.dataprovider.model.externalMessage.CancelReasons;
import in.dmart.dataprovider.model.orders.OrderItemV3;

import app.pref.DialogButton;
import app.pref.DialogListener;

public final class CancelReasonCallback implements DialogListener {
    public final CancelDialogCallback callback;
    public final OrderItemV3 item;
    public final OrderActionHandler presenter;

    public CancelReasonCallback(OrderActionHandler orderActionHandler, OrderItemV3 orderItemV3, CancelDialogCallback cancelDialogCallback) {
        this.presenter = orderActionHandler;
        this.item = orderItemV3;
        this.callback = cancelDialogCallback;
    }

    public void onReasonSelected(CancelReasons cancelReasons, String str) {
        // A null reason is tracked as a null display text rather than skipped.
        String displayText = cancelReasons != null ? cancelReasons.getDisplayText() : null;
        OrderActionHandler orderActionHandler = this.presenter;
        orderActionHandler.trackCancelOrder(displayText, str);
        OrderItemV3 orderItemV3 = this.item;
        // A null item sends null ids to reorderOrder instead of throwing here.
        OrderActionHandler.reorderOrder(orderActionHandler, orderItemV3 != null ? orderItemV3.getOrderId() : null, orderItemV3 != null ? orderItemV3.getChildOrderId() : null, this.callback);
    }

    @Override
    public void onDialogResult(DialogButton dialogButton) {
        CancelDialogCallback cancelDialogCallback = this.callback;
        if (dialogButton == DialogButton.POSITIVE) {
            OrderActionHandler orderActionHandler = this.presenter;
            orderActionHandler.trackCancelOrder((String) null, (String) null);
            OrderItemV3 orderItemV3 = this.item;
            OrderActionHandler.reorderOrder(orderActionHandler, orderItemV3 != null ? orderItemV3.getOrderId() : null, orderItemV3 != null ? orderItemV3.getChildOrderId() : null, cancelDialogCallback);
            return;
        }
        // NEGATIVE, any other button value and a null button all end here.
        cancelDialogCallback.onDismiss();
    }
}
