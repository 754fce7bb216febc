package `in`.dmart.dataprovider.model.plp_v2

import `in`.dmart.dataprovider.model.dpdp.ProductSKU

private fun checkIfSkuInStock(sku: ProductSKU?): Boolean {
    var inStock = false
    if (sku != null) {
        // An unparseable or null invStatus counts as zero, so the SKU is out of stock.
        inStock = sku.invType == "A"
                && sku.invStatus.parseIntForModel(0) > 0
    }
    return inStock
}

/**
 * Order: the first selected SKU, else an in-stock default variant, else any in-stock SKU, else the
 * first. A fallback pick is marked selected, so repeat calls return it.
 */
fun PLPProductResp?.getDefaultVariantOrFirst(): ProductSKU? {
    var defaultSku = this?.skusList?.firstOrNull { it.isSelected }
    if (defaultSku == null) {
        defaultSku = this?.skusList?.firstOrNull { it.defaultVariant == "Y" && checkIfSkuInStock(it) }
        if (defaultSku == null) {
            defaultSku = this?.skusList?.firstOrNull { checkIfSkuInStock(it) }
        }
        if (defaultSku == null)
            defaultSku = this?.skusList?.getOrNull(0)
        defaultSku?.isSelected = true
    }
    return defaultSku
}

fun PLPProductResp?.getFirstProductSku(): ProductSKU? {
    return this?.skusList?.getOrNull(0)
}

// Returns the trimmed value as an Int, or defaultValue when null or not a number.
private fun String?.parseIntForModel(defaultValue: Int): Int {
    var result = defaultValue
    if (this != null) {
        try {
            result = this.trim().toString().toInt()
        } catch (e: Exception) {
        }
    }
    return result
}
