package app.cart.action

import app.cart.CartUpdateSheet
import app.coupon.CouponAdapter
import app.popup.MaxQtyPopupCallback
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * The quantity picked in the bulk sheet (kind 0) or the max-quantity popup (kind 1) of the
 * cart-update sheet's + button (CallbackDispatcher kind 9): either way it is set on the row.
 */
class CartUpdateCallback(
    private val sheet: CartUpdateSheet,
    private val product: PLPProductResp,
    private val adapter: CouponAdapter?,
    private val kind: Int
) : MaxQtyPopupCallback {
    override fun onQuantitySelected(quantity: Int, sku: ProductSKU) {
        CartUpdateSheet.applyQuantity(quantity, sku, product, adapter)
    }
}
