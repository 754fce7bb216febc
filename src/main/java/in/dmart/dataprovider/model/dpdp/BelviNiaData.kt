/*
 * Gson-mapped styling for a text block: the text, its colour and background colour, a divider
 * background colour and an overall background colour, all mutable nullable strings.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class BelviNiaData (
    @SerializedName("text")
    var text : String? = null,
    @SerializedName("textColor")
    var textColor : String? = null,
    @SerializedName("dividerBgColor")
    var dividerBgColor : String? = null,
    @SerializedName("textBgColor")
    var textBgColor : String? = null,
    @SerializedName("bgColor")
    var bgColor : String? = null
)
