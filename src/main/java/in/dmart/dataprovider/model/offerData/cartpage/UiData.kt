/*
 * Gson-mapped display settings for one stripe entry; each value stays a raw, unchecked string, or
 * null when its key is absent.
 */
package `in`.dmart.dataprovider.model.offerData.cartpage

import com.google.gson.annotations.SerializedName

data class UiData(
    @SerializedName("bgColor")
    var bgColor: String? = null,
    @SerializedName("iconPath")
    var iconPath: String? = null,
    @SerializedName("strokeColor")
    var strokeColor: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("textColor")
    var textColor: String? = null
)
