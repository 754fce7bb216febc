/*
 * Callback taking a ProductSKU and an Int that tells a cart listener the row at the stored
 * position changed. Kind 0 treats the listener as a ProductListWidget and calls notifyItemChanged;
 * every other kind calls onItemChanged.
 */
package app.homepage.quaretia

import app.cart.CartActionListener
import app.taltavia.ProductListWidget
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.search.SkuData

class SkuCallback : (Any?, Any?) -> Unit {

    private val kind: Int
    private val callback: CartActionListener?
    private val position: Int

    constructor(callback: CartActionListener?, position: Int, kind: Int){
        this.kind = kind
        this.callback = callback
        this.position = position
    }

    override fun invoke(p1: Any?, p2: Any?) {
        // p1 must be a non-null ProductSKU and p2 a non-null Int, or the call throws before any
        // notification.
        val sku = p1 as ProductSKU
        p2 as Int

        when(kind){
            // A null callback does nothing. A non-null one that is not a ProductListWidget throws
            // ClassCastException here.
            0 -> (this.callback as ProductListWidget?)?.let { widgetCallback ->
                val skuPriceUpdateData = SkuData().apply {
                    this.skuUniqueID = sku.skuUniqueID
                    this.price_SALE = sku.priceSALE
                    this.save_price = sku.savePrice
                    this.maxQuantity = sku.maxQuantity.toString()
                }
                widgetCallback.notifyItemChanged(this.position)
            }
            else -> this.callback?.let { cartActionListener ->
                val skuPriceUpdateData = SkuData().apply {
                    this.skuUniqueID = sku.skuUniqueID
                    this.price_SALE = sku.priceSALE
                    this.save_price = sku.savePrice
                    this.maxQuantity = sku.maxQuantity.toString()
                }
                // Non-zero kinds only need the CartActionListener interface.
                cartActionListener.onItemChanged(this.position)
            }
        }
    }

}
