package app.listing

import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/** Told the quantity picked for a SKU in the bulk or max-quantity sheet (the saved list adds it). */
interface ProductQuantityListener {
    fun onAddToCart(position: Int, product: ProductSKU?)
}
