package app.actions

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.widget.actions.ViewUpdateTask
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * The notify-me button of a product card in a listing (ProductCardHolder, ProductListAdapter): on
 * a BaseActivity it logs the tap and, for a notifiable SKU, shows the notify-me dialog (already
 * notified) or the notification permission dialog; the card [holder] is rebound afterwards through
 * ViewUpdateTask [kind].
 */
class NotifyMeClickListener(
    private val context: Context,
    private val sku: ProductSKU,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = context as? BaseActivity ?: return
        try {
            val bundle = Bundle()
            bundle.putString("productName", sku.name)
            bundle.putString("productVariant", sku.variantTextValue)
            bundle.putString("uniqueId", sku.skuUniqueID)
            bundle.putString("productId", sku.skuUniqueID)
            bundle.putString("orderStatus", if (sku.isNotified) "unsubscribed" else "subscribed")
            SharedHelpers.logEventWithMask(activity, null, null, "Notify_Me_Click", bundle, 102)
        } catch (ignored: Exception) {
        }
        if (sku.isProductNotifiable == "true") {
            val refresh = ViewUpdateTask(holder, kind)
            if (sku.isNotified) {
                activity.showNotifyMeDialog(sku, refresh, null)
            } else {
                activity.showNotificationPermissionDialog(sku, refresh, null)
            }
        }
    }
}
