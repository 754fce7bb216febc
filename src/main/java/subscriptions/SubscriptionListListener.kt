package subscriptions

import app.cart5.VariantCallback
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * The subscribed list's side of a variant sheet opened from it: the sheet's pick and its closing
 * (VariantCallback) reach the list as onItemClick and onListUpdated.
 */
interface SubscriptionListListener : VariantCallback {
    fun onListUpdated()

    fun onItemClick(position: Int, productSKU: ProductSKU?)

    override fun onSkuPicked(index: Int, sku: ProductSKU?) = onItemClick(index, sku)

    override fun onCancel() = onListUpdated()
}
