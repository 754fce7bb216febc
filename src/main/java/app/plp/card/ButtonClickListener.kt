/*
 * Forwards a cart button tap to its SingleCardHolder with the captured position and SKU. Kind 0
 * adds to cart, kind 1 increases the quantity, and any other value decreases it.
 */
package app.plp.card

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class ButtonClickListener(
    private val owner: SingleCardHolder,
    private val position: Int,
    private val sku: ProductSKU?,
    private val callback: CartActionListener?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        val ctx = v.context
        when (kind) {
            0 -> owner.addToCart(ctx, position, sku, callback)
            1 -> owner.increaseQuantity(ctx, position, sku, callback)
            else -> owner.decreaseQuantity(ctx, position, sku, callback)
        }
    }
}
