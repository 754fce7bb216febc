package app.cart

import android.app.Dialog
import app.coupon.CouponAdapter
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * The back-in-stock cart-update sheet: its dialog (one at a time) and the adapter of its product
 * rows, whose quantities the + and - buttons change before the confirm button sends them.
 */
class CartUpdateSheet {
    @JvmField
    var dialog: Dialog? = null

    @JvmField
    var adapter: CouponAdapter? = null

    companion object {
        /**
         * Sets the first SKU of the product to the new quantity and redraws its row.
         */
        @JvmStatic
        fun updateQuantity(quantity: Int, sku: ProductSKU, product: PLPProductResp, adapter: CouponAdapter?) {
            sku.addedQuantity = quantity
            (product.skusList as? MutableList<ProductSKU>)?.set(0, sku)
            adapter?.notifyDataSetChanged()
        }

        @JvmStatic
        fun applyQuantity(quantity: Int, sku: ProductSKU, product: PLPProductResp, adapter: CouponAdapter?) =
            updateQuantity(quantity, sku, product, adapter)
    }
}
