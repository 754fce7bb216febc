/*
 * Turns a tap on a product card control into an analytics event plus a cart, variant or notify-me
 * action, chosen by actionType. The private constructor holds all the state. The secondary
 * constructors either fix actionType at 4 or 3 for particular holder types or take it as a
 * parameter. In the add, decrease and unavailable cases, a response with more than one SKU opens
 * the variant dropdown on the holder instead of changing the quantity. The card's own SKU and flag
 * travel with every logged event.
 */
package app.banner2

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.homepage.quaretia.ProductActionListener
import app.widget.actions.ViewUpdateTask
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class ProductActionClickListener private constructor(
    val actionType: Int,
    val resp: PLPProductResp,
    val owner: RecyclerView.ViewHolder,
    val context: Context,
    val sku: ProductSKU,
    val flag: Boolean,
    val callback: ProductActionListener?,
    val position: Int
) : View.OnClickListener {

    /**
     * Used for ProductCardHolder cards. actionType 4 falls to the else branch of onClick, which
     * logs a dropdown-open event and hands position and resp to callback.onProductBound.
     */
    constructor(
        context: Context,
        callback: ProductActionListener?,
        resp: PLPProductResp,
        position: Int,
        sku: ProductSKU,
        holder: ProductCardHolder,
        flag: Boolean
    ) : this(4, resp, holder, context, sku, flag, callback, position)

    constructor(
        resp: PLPProductResp,
        holder: ProductCardViewHolder,
        context: Context,
        sku: ProductSKU,
        flag: Boolean,
        callback: ProductActionListener?,
        position: Int,
        actionType: Int
    ) : this(actionType, resp, holder, context, sku, flag, callback, position)

    /**
     * Fixes actionType at 3, the notify-me branch, for ProductCardViewHolder cards.
     */
    constructor(
        resp: PLPProductResp,
        context: Context,
        sku: ProductSKU,
        holder: ProductCardViewHolder,
        callback: ProductActionListener?,
        flag: Boolean,
        position: Int
    ) : this(3, resp, holder, context, sku, flag, callback, position)

    override fun onClick(view: View) {

        // 0 = add to cart, 1 = decrease quantity, 2 = unavailable, 3 = notify me, else = variant dropdown
        when (actionType) {
            0 -> {
                val skusList = resp.skusList.orEmpty()
                val listSize = skusList.size
                // In this branch the owner must be a ProductCardViewHolder; any other holder makes
                // this cast throw before any event is logged.
                val holder = owner as ProductCardViewHolder
                
                if (listSize > 1) {
                    ProductCardViewHolder.logProductEvent(context, "Add_To_Cart_MultiVariant", sku, flag)
                    holder.onVariantDropdownClick(resp, sku, callback, flag, position)
                } else {
                    ProductCardViewHolder.logProductEvent(context, "Add_To_Cart", sku, flag)
                    // The quantity delta is +1, and the index passed on is the view's tag, not the
                    // position field, so the tapped view must carry an Int tag.
                    callback?.onQuantityChanged(sku, 1, view.tag as Int, null)
                }
            }

            1 -> {
                val skusList = resp.skusList.orEmpty()
                val v = skusList.size
                val holder = owner as ProductCardViewHolder
                
                if (v > 1) {
                    ProductCardViewHolder.logProductEvent(context, "Qty_Decrease_MultiVariant", sku, flag)
                    holder.onVariantDropdownClick(resp, sku, callback, flag, position)
                } else {
                    ProductCardViewHolder.logProductEvent(context, "Qty_Decrease", sku, flag)
                    // Same as the add branch but with a delta of -1; the view needs the same Int
                    // tag.
                    callback?.onQuantityChanged(sku, -1, view.tag as Int, null)
                }
            }

            2 -> {
                val userSubscribed = resp.skusList.orEmpty().size
                
                // With one SKU or none, tapping an unavailable product does nothing and logs
                // nothing.
                if (userSubscribed > 1) {
                    val holder = owner as ProductCardViewHolder
                    ProductCardViewHolder.logProductEvent(context, "ATC_Unavailable_MultiVariant", sku, flag)
                    holder.onVariantDropdownClick(resp, sku, callback, flag, position)
                }
            }

            3 -> {
                val skusList = resp.skusList.orEmpty().size
                val holder = owner as ProductCardViewHolder

                fun getData(sku: ProductSKU): Bundle {
                    val bundle = Bundle()
                    bundle.putString("productName", sku.name)
                    bundle.putString("productVariant", sku.variantTextValue)
                    bundle.putString("uniqueId", sku.skuUniqueID)
                    bundle.putString("productId", sku.skuUniqueID)
                    // orderStatus is reported as unsubscribed when the SKU is already notified,
                    // and as subscribed otherwise.
                    bundle.putString("orderStatus", if (sku.isNotified) "unsubscribed" else "subscribed")
                    return bundle
                }

                if (skusList > 1) {
                    try {
                        SharedHelpers.logEventWithMask(context, null, null, "Notify_Me_Click_MultiVariant", getData(sku), 102)
                    } catch (ignored: Exception) {
                    }
                    holder.onVariantDropdownClick(resp, sku, callback, flag, position)
                } else {
                    val listener = ViewUpdateTask(holder, 13)
                    // Single-variant notify-me needs a BaseActivity context to show its dialogs;
                    // with any other context the tap does nothing, not even the log call.
                    if (context is BaseActivity) {
                        try {
                            SharedHelpers.logEventWithMask(context, null, null, "Notify_Me_Click", getData(sku), 102)
                        } catch (ignored: Exception) {
                        }
                        
                        // isProductNotifiable is a string flag, so only the exact value "true"
                        // lets a dialog open. An already notified SKU gets showNotifyMeDialog; any
                        // other SKU gets the notification permission dialog.
                        if (sku.isProductNotifiable == "true") {
                            if (sku.isNotified) {
                                context.showNotifyMeDialog(sku, listener, null)
                            } else {
                                context.showNotificationPermissionDialog(sku, listener, null)
                            }
                        }
                    }
                }
            }

            else -> {
                // Unlike cases 0 to 3, this branch expects a ProductCardHolder owner, and the cast
                // throws for any other holder.
                val holder = owner as ProductCardHolder
                try {
                    val bundle = Bundle()
                    bundle.putString("productName", sku.name)
                    bundle.putString("uniqueId", ProductCardHolder.uniqueIdFor(flag))
                    bundle.putString("productVariant", sku.variantTextValue)
                    bundle.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Variant_Dropdown_Open", bundle, 102)
                } catch (exception: Exception) {
                    // A logging failure is recorded to Crashlytics and does not stop the callback
                    // below from running.
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                callback?.onProductBound(position, resp)
            }
        }
    }
}
