/*
 * Holds the text, colour and enabled flag for a reorder option, filled by Gson from the JSON keys
 * named in each annotation.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * isEnabled is a nullable String, not a Boolean, so callers must compare its text; any absent key
 * stays null.
 */
data class ReorderOption(
    @SerializedName("btnText")
    var btnText : String? = null,
    @SerializedName("headerText")
    var headerText : String? = null ,
    @SerializedName("bgColor")
    var bgColor : String? = null ,
    @SerializedName("isEnabled")
    var isEnabled : String? = null,
    @SerializedName("subText")
    var subText : String? = null
)
