/*
 * Routes a click on a product card's quantity control to the host view holder. Mode 0 decreases
 * the quantity and any other mode increases it. When productResp has more than one SKU, both paths
 * call handleMultiVariantAction instead, passing 2 for mode 0 and 1 otherwise, rather than
 * changing the single sku.
 */
package app.plp.card

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import widget.product.PlpProductViewHolder

class ProductClickListener(
    val productResp: PLPProductResp?, val host: PlpProductViewHolder,
    val position: Int, val callback: CartActionListener,
    val sku: ProductSKU?, val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A null skusList counts as size 0, so a null productResp, or one with 0 or 1
                // SKUs, takes the single-sku path with sku.
                if (productResp != null && productResp.skusList?.size ?: 0 > 1) {
                    host.handleMultiVariantAction(
                        v.context,
                        position,
                        productResp,
                        callback,
                        2
                    )
                } else {
                    host.decreaseQuantity(v.context, position, sku, callback)
                }
            }

            else -> {
                if (productResp != null && productResp.skusList?.size ?: 0 > 1) {
                    host.handleMultiVariantAction(
                        v.context,
                        position,
                        productResp,
                        callback,
                        1
                    )
                } else {
                    host.increaseQuantity(v.context, position, sku, callback)
                }
            }
        }
    }
}
