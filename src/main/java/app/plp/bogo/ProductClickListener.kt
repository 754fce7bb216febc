/*
 * Turns a tap on a ClassificationViewHolder's cart controls into a cart change, in the same way as
 * the BoGo card's listener; here the popup reset is resetBoGoPopup. Each tap first clears the
 * owner's handler, resets the popup and sets the product's tooltip flag. It then adds to the cart,
 * removes, or adds quantity. Products with more than one SKU go to handleMultiVariantAction
 * instead.
 */
package app.plp.bogo

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class ProductClickListener(
    val owner: ClassificationViewHolder,
    val product: PLPProductResp?,
    val position: Int,
    val callback: CartActionListener?,
    val sku: ProductSKU?,
    val actionType: Int  // 0=container/add, 1=remove, 2=add quantity
) : View.OnClickListener {
    /**
     * Constructor used for adding to the cart. It takes sku before callback and fixes actionType
     * at 0.
     */
    constructor(
        owner: ClassificationViewHolder,
        product: PLPProductResp?,
        position: Int,
        sku: ProductSKU?,
        callback: CartActionListener?
    ) : this(owner, product, position, callback, sku, 0)

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                owner.handler.removeCallbacksAndMessages(null)
                owner.resetBoGoPopup()
                product?.setShowBoGoTooltip(true)
                owner.addToCart(view.context, position, sku, callback)
            }

            1 -> {
                owner.handler.removeCallbacksAndMessages(null)
                owner.resetBoGoPopup()
                product?.setShowBoGoTooltip(true)
                if (product != null && (product.skusList?.size ?: 0) > 1) {
                    owner.handleMultiVariantAction(
                        view.context, position, product, callback, 2
                    )
                } else {
                    owner.removeFromCart(view.context, position, sku, callback)
                }
            }

            else -> {
                // Any actionType other than 0 or 1 lands here. For example, a product with 2 SKUs
                // goes to handleMultiVariantAction with code 1, while a single SKU or a null list
                // calls addQuantity.
                owner.handler.removeCallbacksAndMessages(null)
                owner.resetBoGoPopup()
                product?.setShowBoGoTooltip(true)
                if (product != null && (product.skusList?.size ?: 0) > 1) {
                    owner.handleMultiVariantAction(
                        view.context, position, product, callback, 1
                    )
                } else {
                    owner.addQuantity(view.context, position, sku, callback)
                }
            }
        }
    }
}
