/*
 * Gson-mapped content for one checkout offer: background image, icon, and main and sub text with
 * their colours.
 */
package `in`.dmart.dataprovider.model.offerData.checkoutpage

import com.google.gson.annotations.SerializedName

/**
 * Values are raw strings, so nothing here validates colours or paths.
 */
data class Offer(
    @SerializedName("bgImg")
    var bgImg: String? = null,
    @SerializedName("iconPath")
    var iconPath: String? = null,
    @SerializedName("offerText")
    var offerText: String? = null,
    @SerializedName("offerTextColor")
    var offerTextColor: String? = null,
    @SerializedName("subText")
    var subText: String? = null,
    @SerializedName("subTextColor")
    var subTextColor: String? = null
)
