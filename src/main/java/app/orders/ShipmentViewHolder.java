/*
 * Holds a shipment row and folds its detail section open or shut. toggleExpand collapses the given
 * view when it is expanded. Otherwise it expands the view and logs an Orderdetails_Expand event
 * with the shipment's status text and name. It then swaps the arrow icon.
 */
package app.orders;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.OrderItemRowViewV3;
import app.errors.AppUtils;

import in.dmart.dataprovider.model.orders.ShipmentsItem;

public final class ShipmentViewHolder extends RecyclerView.ViewHolder {
    public final OrderItemRowViewV3 binding;

    public ShipmentViewHolder(OrderItemRowViewV3 binding) {
        super((LinearLayout) binding.container);
        this.binding = binding;
    }

    public final void toggleExpand(View view, ImageView imageToView, boolean expaned, ShipmentsItem item) {
        try {
            Context context = ((LinearLayout) binding.container).getContext();
            // Any failure, such as a null item when expanding, is swallowed, and the icon is then
            // left as it was.
            if (context == null) return;


            if (expaned) {
                AppUtils.collapseView(view, 500L);
            } else {
                AppUtils.expandView(view, 500L);
                String shipmentStatusText = item.getShipmentStatusText();
                Bundle bundle = new Bundle();
                bundle.putString("orderStatus", shipmentStatusText);
                bundle.putString("section", item.getShipmentName());

                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Orderdetails_Expand", bundle, 102);

            }
            // The icon follows the state before the tap: expaned true, meaning the view was just
            // collapsed, picks the first drawable.
            imageToView.setImageResource(expaned ? 2131231098 : 2131231104);


        } catch (Exception ignored) {
        }
    }

    /** The shipment header's tap: the same fold as toggleExpand. */
    public final void toggleShipmentDetails(View view, ImageView imageToView, boolean expanded, ShipmentsItem item) {
        toggleExpand(view, imageToView, expanded, item);
    }
}
