/*
 * Maps a sponsored label's text, text color and background color from JSON through Gson; absent
 * keys stay null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as SerializedField

data class SponsoredProductModel(
    @SerializedField("text" ) var text        : String? = null,
    @SerializedField("textColor" ) var textColor   : String? = null,
    @SerializedField("textBgColor" ) var textBgColor : String? = null
)
