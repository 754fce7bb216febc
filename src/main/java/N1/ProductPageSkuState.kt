package N1

/**
 * The product page's SKU state: [selectedSku] the SKU picked last and [internalDataWidgets] the
 * widgets that read the product's own data (TaltaVia), which are told of a new SKU.
 */
class ProductPageSkuState {
    @JvmField
    var internalDataWidgets: Any? = null
    @JvmField
    var selectedSku: Any? = null
}
