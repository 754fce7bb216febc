/*
 * Handles a tap on a product's quantity control: type 0 decreases and any other type increases.
 * Products with more than one SKU go to handleMultiVariantAction, with action 2 for decrease or 1
 * for increase, instead of changing the given sku directly.
 */
package mivofen

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import widget.product.PlpProductViewHolder

class ProductClickListener(
    private val product: PLPProductResp?,
    private val listener: PlpProductViewHolder,
    private val position: Int,
    private val callback: CartActionListener,
    private val sku: ProductSKU,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // A null product or skusList counts as zero SKUs, so products with one SKU or none
                // take the single-sku path.
                if (product != null && (product.skusList?.size ?: 0) > 1) {
                    listener.handleMultiVariantAction(v.context, position, product, callback, 2)
                } else {
                    listener.decreaseQuantity(v.context, position, sku, callback)
                }
            }

            else -> {
                if (product != null && (product.skusList?.size ?: 0) > 1) {
                    listener.handleMultiVariantAction(v.context, position, product, callback, 1)
                } else {
                    listener.increaseQuantity(v.context, position, sku, callback)
                }
            }
        }
    }
}
