/*
 * Handles a click on a SKU's quantity control by calling the view holder: mode 0 asks for a
 * decrease and any other mode asks for an increase. When the product exists and has more than one
 * SKU, handleMultiVariantAction is called with 2 or 1 instead of changing the stored sku.
 */
package widget.product

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class SkuClickListener(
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
               // With one SKU, no SKUs or a null skusList, the stored sku is increased directly.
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
