/*
 * Handles the plus and minus taps of a product card for a BaseProductSkuViewHolder;
 * PromoCardHolder binds it in mode 0. A product with more than one SKU opens SKU selection,
 * passing 2 from kind 0 and 1 from any other kind. Otherwise the quantity of the SKU captured at
 * bind time changes.
 */
package app.plp.card

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.plp.card.BaseProductSkuViewHolder as WidgetProductHolder

class ClickListener(
    private val resp: PLPProductResp?,
    private val handler: WidgetProductHolder,
    private val position: Int,
    private val callback: CartActionListener?,
    private val sku: ProductSKU?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A single SKU, a null skusList or a null resp all take the direct quantity path.
                if (resp != null && (resp.skusList?.size ?: 0) > 1) {
                    handler.showSkuSelection(v.context, position, resp, callback, 2)
                } else {
                    handler.increaseQuantity(v.context, position, sku, callback)
                }
            }
            else -> {
                if (resp != null && (resp.skusList?.size ?: 0) > 1) {
                    handler.showSkuSelection(v.context, position, resp, callback, 1)
                } else {
                    handler.decreaseQuantity(v.context, position, sku, callback)
                }
            }
        }
    }
}
