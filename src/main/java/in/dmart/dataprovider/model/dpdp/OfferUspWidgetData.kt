/*
 * Holds the text and colours for an offer label, and the product SKU it shows for.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as JsonKey

data class OfferUspWidgetData(
    @JsonKey("text")
    var text: String? = null,
    @JsonKey("textColor")
    var textColor: String? = null,
    @JsonKey("textBgColor")
    var textBgColor: String? = null,
    @JsonKey("bgColor")
    var bgColor: String? = null,
    var selectedSku: ProductSKU? = null
)
