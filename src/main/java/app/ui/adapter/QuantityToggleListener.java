/*
 * Reacts to a row's remove checkbox. Checking it logs an analytics event, restyles the row's
 * labels and may report the quantity to the remove-items activity. Unchecking it restores the
 * other styling and may report again. The activity is read from the adapter's host field on each
 * change, and every call to it is skipped when that host is null.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.content.ContextCompat;
import com.google.android.play.core.appupdate.SharedHelpers;
import in.dmart.R;
import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;
import in.dmart.orders.v2.activity.RemoveItemsV2Activity;

/**
 * OnCheckedChangeListener for the remove-item checkbox.
 * Updates the row labels and passes the new quantity to the activity.
 */
public final class QuantityToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final int position;
    public final int quantity;
    public final Context context;
    public final RemoveItemViewHolder holder;
    public final RemoveItemsAdapter handler;
    public final PLPProductResp resp;
    public final ProductSKU sku;
    /**
     * Sent to the activity only on uncheck, in place of the 0 sent on check.
     */
    public final int rowIndex;

    public QuantityToggleListener(int position, int quantity, Context context,
            RemoveItemViewHolder holder, RemoveItemsAdapter handler,
            PLPProductResp resp, ProductSKU sku, int rowIndex) {
        this.position = position;
        this.quantity = quantity;
        this.context = context;
        this.holder = holder;
        this.handler = handler;
        this.resp = resp;
        this.sku = sku;
        this.rowIndex = rowIndex;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // ✅ Cast dari Object ke Activity
        RemoveItemsV2Activity activity = (RemoveItemsV2Activity) this.handler.host;
        if (isChecked) {
            // Only the event logging is guarded; a failure there is sent to Crashlytics and the
            // styling below still runs.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("productName", this.resp != null ? this.resp.getProductName() : null);
                SharedHelpers.logEventWithMask(this.context, (String) null, (String) null, "Select_remove_item", bundle, 102);
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            ((TextView) this.holder.binding.thirdLabel).setTextColor(
                    ContextCompat.getColor(this.context, R.color.textColorPrimary));
            ((TextView) this.holder.binding.ninthLabel).setText(
                    this.context.getString(R.string.whyremove));
            ((TextView) this.holder.binding.ninthLabel).setBackgroundColor(Color.parseColor("#33d3d3d3"));


            // Checking reports only a positive quantity and passes 0 as the third argument. For
            // example, quantity 3 gives updateProductQuantity(position, 3, 0, resp, sku), while
            // quantity 0 reports nothing.
            if (this.quantity > 0 && activity != null) {
                activity.updateProductQuantity(this.position, this.quantity, 0, this.resp, this.sku);
            }
        } else {
            ((TextView) this.holder.binding.thirdLabel).setTextColor(
                    ContextCompat.getColor(this.context, R.color.colorAccent));
            ((TextView) this.holder.binding.ninthLabel).setText(
                    this.context.getString(R.string.reason));
            int grayBackground = ContextCompat.getColor(this.context, R.color.grey200);
            ((TextView) this.holder.binding.ninthLabel).setBackgroundColor(grayBackground);
            // Unchecking reports only when quantity is 0, and then passes rowIndex as the third
            // argument. With quantity 3, an uncheck changes the labels but makes no call.
            if (this.quantity == 0 && activity != null) {
                activity.updateProductQuantity(this.position, this.quantity, this.rowIndex, this.resp, this.sku);
            }
        }
    }
}
