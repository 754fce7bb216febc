/*
 * Turns a click on a product card's quantity control into a cart change on the view holder: mode 0
 * decreases and every other mode increases. A non-null product that lists more than one SKU goes
 * to handleMultiVariantAction, with code 2 for a decrease or 1 for an increase. Anything else
 * changes the given sku directly.
 */
package widget.product

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class ProductClickListener(
    val product: PLPProductResp?,
    val adapter: PlpProductViewHolder,
    val position: Int,
    val handler: CartActionListener,
    val sku: ProductSKU,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // A null skusList counts as size 0, so it takes the direct quantity path, as a
                // null product does.
                if (product != null && (product.skusList?.size ?: 0) > 1) {
                    adapter.handleMultiVariantAction(v.context, position, product, handler, 2)
                } else {
                    adapter.decreaseQuantity(
                        v.context,
                        position,
                        sku,
                        handler,
                    )
                }
            }

            else -> {
                if (product != null && (product.skusList?.size ?: 0) > 1) {
                    adapter.handleMultiVariantAction(v.context, position, product, handler, 1)
                } else {
                    adapter.increaseQuantity(
                        v.context,
                        position,
                        sku,
                        handler,
                    )
                }
            }
        }
    }
}
