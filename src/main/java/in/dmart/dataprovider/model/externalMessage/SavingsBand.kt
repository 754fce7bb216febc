/*
 * Carries the text, background colour and icon paths for a savings band, mapped by Gson from the
 * matching JSON keys.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, and zeroSavingsText is kept apart from text, so callers pick which
 * string to show.
 */
data class SavingsBand(

    @SerializedName("iconPath")
    var iconPath: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("bgColor")
    var bgColor: String? = null,
    @SerializedName("zeroSavingsText")
    var zeroSavingsText: String? = null,
    @SerializedName("rightArrowIconUrl")
    var rightArrowIconUrl: String? = null

)
