package app.cart.update

import app.cart.CartUpdateSheet
import app.coupon.CouponAdapter
import app.popup.MaxQtyPopupCallback
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * The quantity picked in the bulk sheet (mode 0) or the maximum-quantity popup (mode 1) of the
 * cart update sheet's "+": the line is set to that quantity.
 */
class AddToCartCallback(
    private val sheet: CartUpdateSheet,
    private val product: PLPProductResp,
    private val adapter: CouponAdapter?,
    private val mode: Int
) : MaxQtyPopupCallback {
    override fun onQuantitySelected(quantity: Int, sku: ProductSKU) {
        CartUpdateSheet.updateQuantity(quantity, sku, product, adapter)
    }
}
