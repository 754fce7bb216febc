package app.home.widgets

import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/** What the promo product cards of [ProductListWidget] report back: "add" tapped on a card, the card's banner tapped. */
interface ItemActionListener {
    fun onAddClicked(position: Int, productSKU: ProductSKU?)

    fun onBannerClicked(position: Int)
}
