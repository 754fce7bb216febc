package app.widget.actions

import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Gives a SKU the text it is joined by. Kind 11: its unique id, for the "ids=" list of the
 * out-of-stock "view all" product list (a null SKU gives "").
 */
class SkuLabelTransform(private val kind: Int) : (ProductSKU?) -> CharSequence {
    override fun invoke(sku: ProductSKU?): CharSequence = sku?.skuUniqueID ?: ""
}
