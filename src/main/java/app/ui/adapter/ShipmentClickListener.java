/*
 * Logs a reschedule tap for one shipment and then asks the adapter to show slots for it. Both
 * paths put the shipment id under "uniqueId" and log an event whose name depends on mode. Both
 * then call showSlots with the stored context and shipment.
 */
package app.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import in.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment;

import com.google.android.play.core.appupdate.SharedHelpers;

public final class ShipmentClickListener implements View.OnClickListener {
    public final int mode;

    public ShipmentClickListener(Context context, MultiViewAdapter multiViewAdapter, Shipment shipment, int mode) {
        this.mode = mode;
        this.context = context;
        this.handler = multiViewAdapter;
        this.shipment = shipment;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 logs the tap-to-select event. Every other mode, such as 1, takes the default path
        // and logs the change-slot event.
        switch (this.mode) {
            case 0:
                Bundle bundle = new Bundle();
                String shipmentId = this.shipment.getShipmentId();
                // A null id is replaced before it goes into the bundle, so the event always
                // carries a string.
                if (shipmentId == null) {
                    shipmentId = "";
                }
                bundle.putString("uniqueId", shipmentId);
                SharedHelpers.logEventWithMask(this.context, (String) null, (String) null, "Reschedule_Tap_To_Select", bundle, 102);
                // Nothing here catches an exception from SharedHelpers.logEventWithMask, so one thrown there stops
                // showSlots from running.
                this.handler.showSlots(this.context, this.shipment);
                return;
            default:
                Bundle bundle2 = new Bundle();
                String shipmentId2 = this.shipment.getShipmentId();
                if (shipmentId2 == null) {
                    shipmentId2 = "";
                }
                bundle2.putString("uniqueId", shipmentId2);
                SharedHelpers.logEventWithMask(this.context, (String) null, (String) null, "Reschedule_Change_Slot", bundle2, 102);
                this.handler.showSlots(this.context, this.shipment);
                return;
        }
    }

    public final Context context;

    public final MultiViewAdapter handler;

    public final Shipment shipment;
}
