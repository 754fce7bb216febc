package `in`.dmart.dataprovider.model.externalMessage

import serialization.SerializedField

/**
 * Every field defaults to null; both colours stay raw strings.
 */
data class SponsoredProductModel(
    @SerializedField("text" ) var text        : String? = null,
    @SerializedField("textColor" ) var textColor   : String? = null,
    @SerializedField("textBgColor" ) var textBgColor : String? = null
)
