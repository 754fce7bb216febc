/*
 * Analytics listener for taps on an active order's status. Each click logs an Order_Status_Tap
 * event through SharedHelpers.logEventWithMask with a Bundle holding the shipment id as uniqueId
 * and the status text as optionName. Every actionType value, including unknown ones, builds the
 * same Bundle and logs the same event, so the type never changes what is recorded.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.android.play.core.appupdate.SharedHelpers;

import in.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem;

/**
 * Logs an "Order_Status_Tap" event for the given shipment when the view is clicked.
 */
public final class OrderStatusClickListener implements View.OnClickListener {
    public final int actionType;
    public final Context context;
    public final ActiveOrderShipmentsItem shipment;

    /**
     * context is handed to the logger as-is and is not checked for null here.
     */
    public OrderStatusClickListener(Context context, ActiveOrderShipmentsItem shipment, int actionType) {
        this.actionType = actionType;
        this.context = context;
        this.shipment = shipment;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                Bundle bundle = new Bundle();
                ActiveOrderShipmentsItem item = shipment;
                // A null shipment still logs the event, with both keys present but holding null
                // values.
                bundle.putString("uniqueId", item != null ? item.getShipmentId() : null);
                bundle.putString("optionName", item != null ? item.getShipmentStatusText() : null);
                // The same call shape, two nulls and 102, is used for the product grid's view-all
                // event, so changing one without the other makes the two events go out
                // differently.
                SharedHelpers.logEventWithMask(context, null, null, "Order_Status_Tap", bundle, 102);
                break;
            }
            case 1: {
                Bundle bundle2 = new Bundle();
                ActiveOrderShipmentsItem item2 = shipment;
                bundle2.putString("uniqueId", item2 != null ? item2.getShipmentId() : null);
                bundle2.putString("optionName", item2 != null ? item2.getShipmentStatusText() : null);
                SharedHelpers.logEventWithMask(context, null, null, "Order_Status_Tap", bundle2, 102);
                break;
            }
            case 2: {
                Bundle bundle3 = new Bundle();
                ActiveOrderShipmentsItem item3 = shipment;
                bundle3.putString("uniqueId", item3 != null ? item3.getShipmentId() : null);
                bundle3.putString("optionName", item3 != null ? item3.getShipmentStatusText() : null);
                SharedHelpers.logEventWithMask(context, null, null, "Order_Status_Tap", bundle3, 102);
                break;
            }
            default: {
                Bundle bundle4 = new Bundle();
                ActiveOrderShipmentsItem item4 = shipment;
                bundle4.putString("uniqueId", item4 != null ? item4.getShipmentId() : null);
                bundle4.putString("optionName", item4 != null ? item4.getShipmentStatusText() : null);
                SharedHelpers.logEventWithMask(context, null, null, "Order_Status_Tap", bundle4, 102);
                break;
            }
        }
    }
}
