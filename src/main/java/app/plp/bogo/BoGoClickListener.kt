/*
 * Turns a tap on a ProductCardViewHolder's cart controls into a cart change. Each listener is
 * built with a fixed product, position, SKU and actionType, so the card must create new listeners
 * on every bind. Every tap does three things first: it clears the owner's main-thread handler,
 * resets the BoGo popup, and sets the product's tooltip flag. It then calls add, remove or
 * add-quantity. Products with more than one SKU go to handleMultiVariantAction instead.
 */
package app.plp.bogo

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class BoGoClickListener(
    val owner: ProductCardViewHolder,
    val product: PLPProductResp?,
    val position: Int,
    val callback: CartActionListener?,
    val sku: ProductSKU?,
    val actionType: Int  // 0=container/add, 1=remove, 2=add quantity
): View.OnClickListener {
    /**
     * Constructor used for the add button. Its argument order is different (sku before callback),
     * and it fixes actionType at 0.
     */
    constructor(
        owner: ProductCardViewHolder,
        product: PLPProductResp?,
        position: Int,
        sku: ProductSKU?,
        callback: CartActionListener?
    ) : this(owner, product, position, callback, sku, 0)

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                owner.handler.removeCallbacksAndMessages(null)
                owner.resetShowBoGoPopup()
                product?.setShowBoGoTooltip(true)
                owner.addToCart(view.context, position, sku, callback)
            }

            1 -> {
                owner.handler.removeCallbacksAndMessages(null)
                owner.resetShowBoGoPopup()
                product?.setShowBoGoTooltip(true)
                // For example, a skusList of 3 takes the variant path with code 2. A null list
                // counts as size 0 and falls through to removeFromCart.
                if (product != null && (product.skusList?.size ?: 0) > 1) {
                    owner.handleMultiVariantAction(view.context, position, product, callback, 2)
                } else {
                    owner.removeFromCart(owner.context, position, sku, callback)
                }
            }

            else -> {
                owner.handler.removeCallbacksAndMessages(null)
                owner.resetShowBoGoPopup()
                product?.setShowBoGoTooltip(true)
                if (product != null && (product.skusList?.size ?: 0) > 1) {
                    owner.handleMultiVariantAction(view.context, position, product, callback, 1)
                } else {
                    owner.addQuantity(view.context, position, sku, callback)
                }
            }
        }
    }
}

/** The card's BoGo tooltip flag, set the way the cart listeners of this package call it. */
internal fun PLPProductResp.setShowBoGoTooltip(show: Boolean) {
    showBoGoTooltip = show
}
