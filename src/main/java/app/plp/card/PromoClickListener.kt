/*
 * Same plus and minus dispatch as ClickListener, but typed to PromoCardHolder, which binds it in
 * mode 1 through bindSecondaryClicks. With more than one SKU the tap opens SKU selection, passing
 * 2 for kind 0 and 1 otherwise. With one SKU or none known, it increases or decreases the captured
 * SKU.
 */
package app.plp.card

import android.view.View
import app.cart.CartActionListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class PromoClickListener(
    private val resp: PLPProductResp?,
    private val owner: PromoCardHolder,
    private val position: Int,
    private val callback: CartActionListener?,
    private val sku: ProductSKU?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                if (resp != null && (resp.skusList?.size ?: 0) > 1) {
                    owner.showSkuSelection(v.context, position, resp, callback, 2)
                } else {
                    owner.increaseQuantity(v.context, position, sku, callback)
                }
            }
            else -> {
                if (resp != null && (resp.skusList?.size ?: 0) > 1) {
                    owner.showSkuSelection(v.context, position, resp, callback, 1)
                } else {
                    owner.decreaseQuantity(v.context, position, sku, callback)
                }
            }
        }
    }
}
