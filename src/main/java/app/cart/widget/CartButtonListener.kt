/*
 * Handles taps on a product's cart controls, choosing the action from a mode fixed at
 * construction: 0 lowers the quantity, 1 raises it by one, and any other value opens the notify-me
 * flow. Each branch first logs an analytics event. It then passes the change back to the owning
 * ProductCartWidget through updateCartQuantity, or opens a dialog that gets the widget or an
 * ActionRunner as its callback.
 */
package app.cart.widget

import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import app.base.BaseActivity
import app.orders.ui.ActionRunner
import address.session.DmUiHelper
import app.core.AppHelpers as QuantityDialogs
import app.errors.AppUtils as AppUtils2
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class CartButtonListener : View.OnClickListener {

    val owner: ProductCartWidget
    val sku: ProductSKU
    /**
     * Fixed per instance. The two-argument constructor always sets 0, so only the three-argument
     * one can select add-to-cart or notify-me.
     */
    val mode: Int

    /**
     * Creates a listener for pressing the Minus button in the Cart UI.
     */
    constructor(owner: ProductCartWidget, sku: ProductSKU) {
        this.mode = 0
        this.owner = owner
        this.sku = sku
    }

    /**
     * Creates a listener for the add-to-cart button (mode 1) or the notify-me button (other modes).
     */
    constructor(sku: ProductSKU, owner: ProductCartWidget, mode: Int) {
        this.mode = mode
        this.sku = sku
        this.owner = owner
    }

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                bundle.putString("productName",sku.name)
                bundle.putString("productVariant",sku.variantTextValue)
                bundle.putString("productId",sku.skuUniqueID)
                SharedHelpers.logEventWithMask(owner.context,null,"other", "DECREASE_PRODUCT_QUANTITY", bundle,98)

                // below the minimum bulk quantity the whole added quantity is removed
                if (sku.minBulkQuntity > 0 && sku.addedQuantity <= sku.minBulkQuntity && sku.bulkThresholdInInt > 0) {
                    // Sends the negated added quantity. For example, addedQuantity 3 with
                    // minBulkQuntity 5 sends -3, while the other branch always sends -1.
                    owner.updateCartQuantity(-sku.addedQuantity, sku)
                } else {
                    owner.updateCartQuantity(-1, sku)
                }
            }
            1 -> {
                try {
                    val bundle = Bundle()
                    bundle.putString("productId",sku.skuUniqueID)
                    bundle.putString("productName",sku.name)
                    bundle.putString("productVariant",sku.variantTextValue)
                    SharedHelpers.logEventWithMask(v?.context,null,null, "PDP_ADD_TO_CART", bundle,102)
                    if (sku.isSavedForLater) {
                        AppUtils2.logProductAnalytics(v?.context,"SaveForLater_Add_To_Cart",sku)
                    }
                } catch (e: Exception) {
                    // analytics failures are ignored
                }
                // The total after one more unit. This branch passes that new total to
                // updateCartQuantity, while mode 0 passes negative values.
                val addedQty = sku.addedQuantity + 1

                // A zero threshold turns the bulk check off. Otherwise, reaching the threshold
                // shows the bulk sheet instead of changing the cart; for example, threshold 10
                // with 9 already added gives addedQty 10.
                if (sku.bulkThresholdInInt != 0 && sku.bulkThresholdInInt <= addedQty) {

                    DmUiHelper.showBulkBottomSheet(v!!.context, sku, owner)
                } else if (addedQty <= sku.maxQuantity) {
                    v!!.context
                    // Reached only when addedQty is within maxQuantity; past that limit the tap
                    // does nothing. needsMaxQtyPopup decides whether the popup, with the widget as
                    // its callback, replaces the direct update.
                    if (AppViewHelpers.needsMaxQtyPopup(addedQty, sku)) {
                        QuantityDialogs.showMaxQtyPopup(v.context, sku, owner)
                    } else {
                        owner.updateCartQuantity(addedQty, sku)
                    }
                }
            }
            else -> {
                val context = v?.context
                val sku = sku
                val callback = ActionRunner(22, owner, sku)
                // Only a BaseActivity context can show the dialogs. Any other context, or a null
                // view, skips both the logging and the dialog.
                if (context != null && context is BaseActivity) {
                    try {
                        val bundle = Bundle();
                        bundle.putString("productName", sku.name);
                        bundle.putString("productVariant", sku.variantTextValue);
                        bundle.putString("uniqueId", sku.skuUniqueID);
                        bundle.putString("productId", sku.skuUniqueID);
                        // Logs the state being switched to, so an already notified SKU reports
                        // "unsubscribed".
                        bundle.putString("orderStatus", if (sku.isNotified) "unsubscribed" else "subscribed");
                        SharedHelpers.logEventWithMask(context, null, null, "Notify_Me_Click", bundle, 102);
                    } catch (e: Exception) {
                        // analytics failures are ignored
                    }
                    // isProductNotifiable is compared as a string. Any other value leaves the tap
                    // with only the analytics event.
                    if (sku.isProductNotifiable == "true") {
                        // An already notified SKU opens showNotifyMeDialog; otherwise the
                        // notification permission dialog opens. Both get the same ActionRunner
                        // callback.
                        if (sku.isNotified) {
                            context.showNotifyMeDialog(sku, callback, null)
                        } else {
                            context.showNotificationPermissionDialog(sku, callback, null)
                        }
                    }
                }
            }
        }
    }

}
