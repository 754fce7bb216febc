/*
 * Holds colour strings, two of them for shades, read by Gson from JSON keys of the same names; a
 * missing key leaves its field null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

data class ProductRatingVariant(
    @JsonName("shadesStrokeColor")
    var shadesStrokeColor: String? = null,
    @JsonName("bgColor")
    var bgColor: String? = null,
    @JsonName("shadesTextColor")
    var shadesTextColor: String? = null,
    @JsonName("strokeColor")
    var strokeColor: String? = null,
    @JsonName("textColor")
    var textColor: String? = null
)
