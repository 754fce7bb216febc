package app.productcard

import android.content.Context
import app.plp.widget.ProductCarouselWidget
import app.popup.MaxQtyPopupCallback
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.search.SkuData

/**
 * The quantity picked in the bulk sheet (kinds 0 and 2) or the maximum-quantity popup (kinds 1 and
 * 3) of a carousel product card: the card's widget adds it to the cart. Kinds 0 and 1 come from
 * "Add", 2 and 3 from "+".
 */
class CartCallback(
    private val holder: ProductCardController,
    private val context: Context,
    private val sku: ProductSKU,
    private val cartListener: ProductCarouselWidget,
    private val kind: Int
) : MaxQtyPopupCallback {
    override fun onQuantitySelected(quantity: Int, selected: ProductSKU) {
        holder.trackEvent(context, if (kind < 2) "Add_To_Cart" else "Qty_Increase", selected)
        val skuData = SkuData()
        skuData.skuUniqueID = selected.skuUniqueID
        skuData.price_SALE = selected.priceSALE
        skuData.save_price = selected.savePrice
        skuData.maxQuantity = selected.maxQuantity.toString()
        cartListener.addToCart(skuData, quantity.toString(), -1)
    }
}
