/*
 * Gson model for one text offer entry: offer code, position, background and text colours, offer
 * text and action URL, each read from the JSON key of the same name.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every property is nullable and defaults to null, so a key absent from the JSON leaves that value
 * null and readers must check before use.
 */
data class TextOffersItem(

    @JsonField("offerCode")
    var offerCode: String? = null,
    @JsonField("position")
    var position: String? = null,
    @JsonField("textBg")
    var textBg: String? = null,
    @JsonField("textColor")
    var textColor: String? = null,
    @JsonField("offerText")
    var offerText: String? = null,
    @JsonField("actionURL")
    var actionURL: String? = null
)
