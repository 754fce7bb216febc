/*
 * Handles taps on the action buttons of a product listing card, with the action code given at
 * construction choosing add, decrease, unavailable or notify-me behaviour. When the product has
 * more than one SKU in skusList, every branch hands off to the holder's openVariantDropdown
 * instead of acting on the tapped SKU; the add, decrease and notify-me branches log an analytics
 * event first. Single-SKU products either send a +1 or -1 quantity delta to the listener, or, for
 * notify-me, open a dialog through a BaseActivity. The quantity callbacks read the adapter
 * position from the clicked view's tag, which ProductCardViewHolder2.bind stores before attaching
 * this listener.
 */
package app.banner2

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.homepage.quaretia.ProductActionListener
import app.widget.actions.ViewUpdateTask
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * action selects the branch in onClick; position is only forwarded to openVariantDropdown, while
 * the quantity callbacks take their position from the view tag instead.
 */
class ProductActionClickListener2(
    val product: PLPProductResp,
    val holder: ProductCardViewHolder2,
    val context: Context,
    val sku: ProductSKU,
    val crossSelling: Boolean,
    val listener: ProductActionListener?,
    val position: Int,
    val action: Int
) : View.OnClickListener {

    /**
     * Fixes action to 3, which no explicit branch matches, so instances built this way always run
     * the notify-me branch; note the argument order differs from the primary constructor (holder
     * after sku, listener before crossSelling).
     */
    constructor(
        product: PLPProductResp,
        context: Context,
        sku: ProductSKU,
        holder: ProductCardViewHolder2,
        listener: ProductActionListener?,
        crossSelling: Boolean,
        position: Int
    ) : this(product, holder, context, sku, crossSelling, listener, position, 3)

    override fun onClick(v: View) {
        // 0: add to cart, 1: decrease quantity, 2: unavailable, otherwise notify me
        when (action) {
            0 -> {
                // A null skusList counts as zero and takes the single-SKU path; for example a list
                // of three SKUs opens the dropdown rather than adding one unit.
                val variantsCount = product.skusList?.size ?: 0
                if (variantsCount > 1) {
                    ProductCardViewHolder2.trackProductEvent(
                        context,
                        "Add_To_Cart_MultiVariant",
                        sku,
                        crossSelling
                    )
                    holder.openVariantDropdown(product, sku, listener, crossSelling, position)
                } else {
                    ProductCardViewHolder2.trackProductEvent(context, "Add_To_Cart", sku, crossSelling)
                    // Adds exactly one unit; the fourth argument is always null from this
                    // listener.
                    listener?.onQuantityChanged(sku, 1, v.tag as Int, null)
                }
            }

            1 -> {
                val variantsCount = product.skusList?.size ?: 0
                if (variantsCount > 1) {
                    ProductCardViewHolder2.trackProductEvent(
                        context,
                        "Qty_Decrease_MultiVariant",
                        sku,
                        crossSelling
                    )
                    holder.openVariantDropdown(product, sku, listener, crossSelling, position)
                } else {
                    ProductCardViewHolder2.trackProductEvent(context, "Qty_Decrease", sku, crossSelling)
                    listener?.onQuantityChanged(sku, -1, v.tag as Int, null)
                }
            }

            2 -> {
                val variantsCount = product.skusList?.size ?: 0
                // With a single SKU the unavailable button does nothing at all on click, not even
                // an analytics event.
                if (variantsCount > 1) {
                    ProductCardViewHolder2.trackProductEvent(
                        context,
                        "ATC_Unavailable_MultiVariant",
                        sku,
                        crossSelling
                    )
                    holder.openVariantDropdown(product, sku, listener, crossSelling, position)
                }
            }

            else -> {
                val variantsCount = product.skusList?.size ?: 0
                if (variantsCount > 1) {
                    try {
                        // orderStatus describes the state after the tap: an already-notified SKU
                        // logs "unsubscribed", otherwise "subscribed"; uniqueId and productId both
                        // carry skuUniqueID here, unlike trackProductEvent, which puts the
                        // cross-selling marker in uniqueId.
                        val event = Bundle().apply {
                            putString("productName", sku.name)
                            putString("productVariant", sku.variantTextValue)
                            putString("uniqueId", sku.skuUniqueID)
                            putString("productId", sku.skuUniqueID)
                            putString(
                                "orderStatus",
                                if (sku.isNotified) "unsubscribed" else "subscribed"
                            )
                        }
                        // Any exception from building or logging the event is swallowed so the
                        // dropdown below still opens.
                        SharedHelpers.logEventWithMask(
                            context,
                            null,
                            null,
                            "Notify_Me_Click_MultiVariant",
                            event,
                            102
                        )
                    } catch (_: Exception) {
                    }
                    holder.openVariantDropdown(product, sku, listener, crossSelling, position)
                } else {
                    // Created before the BaseActivity check and handed to whichever dialog is
                    // shown.
                    val reloadPlpTask = ViewUpdateTask(holder, 15)

                    // The dialog methods live on BaseActivity; for any other Context a single-SKU
                    // notify-me tap neither logs nor shows anything.
                    if (context is BaseActivity) {
                        try {
                            val event = Bundle().apply {
                                putString("productName", sku.name)
                                putString("productVariant", sku.variantTextValue)
                                putString("uniqueId", sku.skuUniqueID)
                                putString("productId", sku.skuUniqueID)
                                putString(
                                    "orderStatus",
                                    if (sku.isNotified) "unsubscribed" else "subscribed"
                                )
                            }
                            SharedHelpers.logEventWithMask(
                                context,
                                null,
                                null,
                                "Notify_Me_Click",
                                event,
                                102
                            )
                        } catch (_: Exception) {
                        }
                        // The flag is compared as the string "true"; any other value, including
                        // null, skips both dialogs although the event above was already logged.
                        if (sku.isProductNotifiable == "true") {
                            // Already-notified SKUs go to showNotifyMeDialog, others to
                            // showNotificationPermissionDialog.
                            if (sku.isNotified) {
                                context.showNotifyMeDialog(sku, reloadPlpTask, null)
                            } else {
                                context.showNotificationPermissionDialog(
                                    sku,
                                    reloadPlpTask,
                                    null
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
