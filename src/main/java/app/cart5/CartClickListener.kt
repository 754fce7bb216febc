/*
 * Handles taps on a product's cart controls and picks a decrease, increase or add action from the
 * mode. Each action logs an analytics event with the product's name, variant and id. It then
 * either sends a quantity change through the ShadeSheet's addToCartRequest, or stops to show a
 * bulk sheet or a max-quantity popup instead. All fields are fixed at construction, but quantities
 * are read from the SKU at click time, so each tap sees the current cart state.
 */
package app.cart5

import android.content.Context
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.view.animation.AnimationUtils
import app.ui.binding.StoreItemBinding
import callback.CartCallback
import com.google.android.play.core.appupdate.SharedHelpers
import app.core.AppHelpers
import address.session.DmUiHelper as BulkSheetHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class CartClickListener : View.OnClickListener {
    val cart: ShadeSheet
    val context: Context
    val sku: ProductSKU
    val holder: StoreItemBinding
    val callback: CartCallback

    // 0 = increase quantity, 1 = decrease quantity, anything else = add to cart
    val mode: Int

    constructor(
        mode: Int,
        inC: ShadeSheet,
        callback: CartCallback,
        cont: Context,
        skuF: ProductSKU,
        holder: StoreItemBinding
    ) {
        this.mode = mode
        cart = inC
        context = cont
        sku = skuF
        this.holder = holder
        this.callback = callback
    }

    /**
     * Fixes mode at 2, so every click from this constructor goes to the add-to-cart branch.
     */
    constructor(Sk: ProductSKU, cont: Context, inC: ShadeSheet, holder: StoreItemBinding, callback: CartCallback) {
        mode = 2
        cart = inC
        context = cont
        sku = Sk
        this.holder = holder
        this.callback = callback
    }

    override fun onClick(view: View) {
        when (mode) {
            1 -> {
                // Logging sits in its own try so an analytics failure cannot stop the quantity
                // change below.
                try {
                    val bundle = Bundle()
                    bundle.putString("productName", sku.name)
                    bundle.putString("productVariant", sku.variantTextValue)
                    bundle.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Qty_Decrease", bundle, 102)
                } catch (e: Exception) {
                }
                // When a minimum bulk quantity and a bulk threshold are both set and the cart
                // holds no more than that minimum, the whole amount is removed at once. For
                // example, a minimum of 5 with 5 added requests -5. Otherwise a single unit is
                // removed.
                if (sku.minBulkQuntity > 0 && sku.addedQuantity <= sku.minBulkQuntity && sku.bulkThresholdInInt > 0) {
                    cart.addToCartRequest(context, sku, -sku.addedQuantity, holder, callback)
                }
                else{
                    cart.addToCartRequest(context, sku, -1, holder, callback)
                }
            }
            0 -> {

                // The new quantity is one more than the current one. For example, 3 added with a
                // maximum of 3 gives 4, which takes the else branch: the title shakes and a
                // max-reached event is logged instead.
                val aNewQuantity = sku.addedQuantity + 1
                val max_quantity = sku.maxQuantity
                if (aNewQuantity <= max_quantity) {
                    try {
                        val bundle = Bundle()
                        bundle.putString("productName", sku.name)
                        bundle.putString("productVariant", sku.variantTextValue)
                        bundle.putString("productId", sku.skuUniqueID)
                        SharedHelpers.logEventWithMask(context, null, null, "Qty_Increase", bundle, 102)
                    } catch (e: Exception) {
                    }
                    // A threshold of 0 turns bulk handling off. A threshold of 5 with a new
                    // quantity of 5 opens the bulk sheet and returns without adding.
                    if (sku.bulkThresholdInInt != 0 && sku.bulkThresholdInInt <= aNewQuantity) {
                        BulkSheetHelper.showBulkBottomSheet(view.context, sku, cart)
                        return
                    }
                    else{
                        view.context
                        // Returning after the popup means no cart request is sent for this tap.
                        if (AppViewHelpers.needsMaxQtyPopup(aNewQuantity, sku)){
                            AppHelpers.showMaxQtyPopup(view.context, sku, cart)
                            return
                        }
                        else {
                            // Passes a delta of 1 rather than the new total.
                            cart.addToCartRequest(context, sku, 1, holder, callback)
                        }
                    }

                } else {

                    val viewContext = view.context
                    val titleText = holder.titleText
                    // The animation is only loaded when the view still has a context.
                    if (viewContext != null) {
                        titleText.startAnimation(AnimationUtils.loadAnimation(viewContext, R.anim.sliding_animation))
                    }
                    val bundle = Bundle()
                    bundle.putString("productName", sku.name)
                    bundle.putString("productVariant", sku.variantTextValue)
                    bundle.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Add_To_Cart_MaxQtyReached", bundle, 102)

                }
            }
            else -> {
                try {
                    val bundle = Bundle()
                    bundle.putString("productName", sku.name)
                    bundle.putString("productVariant", sku.variantTextValue)
                    bundle.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Add_To_Cart", bundle, 102)
                } catch (e: Exception) {
                }
                val aNewQuantity = sku.addedQuantity + 1
                // Here the bulk check runs before the maximum check, whereas the increase branch
                // checks the maximum first.
                if (sku.bulkThresholdInInt != 0 && sku.bulkThresholdInInt <= aNewQuantity) {
                    BulkSheetHelper.showBulkBottomSheet(context, sku, cart)
                    return
                }
                val max_quantity = sku.maxQuantity
                // Past the maximum, this branch does nothing: no animation and no event.
                if (aNewQuantity <= max_quantity) {
                    if (AppViewHelpers.needsMaxQtyPopup(aNewQuantity, sku)){
                        AppHelpers.showMaxQtyPopup(context, sku, cart)
                        return
                    }
                    else {
                        // Passes aNewQuantity, which is 1 when the item was not yet in the cart.
                        cart.addToCartRequest(context, sku, aNewQuantity, holder, callback)
                    }

                }


            }
        }
    }
}
