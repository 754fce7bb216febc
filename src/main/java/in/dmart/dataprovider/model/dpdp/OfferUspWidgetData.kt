package `in`.dmart.dataprovider.model.dpdp

import serialization.JsonKey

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
