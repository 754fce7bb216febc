/*
 * Describes a banner with height, title, image, animation URL and action link, all read by Gson
 * from JSON.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * actionUrlArray nests this same type, so each entry is a whole banner that may hold its own list;
 * height is text, not a number.
 */
data class SavingsBannerOnMyAccount(
    @SerializedName("height")
    var height: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null,
    @SerializedName("actionURL")
    var actionURL: String? = null,
    @SerializedName("lottieJsonUrl")
    var lottieJsonUrl: String? = null,
    @SerializedName("actionUrlArray")
    var actionUrlArray: java.util.ArrayList<SavingsBannerOnMyAccount>? = null
)
