package skutasks

import app.callback.CartHelper
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Prepares a product's SKUs. Kind 11: each SKU takes its quantity and prices from the cart kept on
 * the device (CartHelper), so the page opens showing what is already in the cart.
 */
class SkuListTask(private val skus: List<ProductSKU?>?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            11 -> {
                val list = skus?.filterNotNull() ?: return
                CartHelper.markCartItems(PLPProductResp().apply { skusList = ArrayList(list) })
            }
        }
    }
}
