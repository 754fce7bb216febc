/*
 * One promo icon entry in an offer: a type, an image URL and a Lottie animation URL, each
 * nullable.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonName

data class PromoIconItem(
    @field:JsonName("type")
    val type: String? = null,
    @field:JsonName("iconUrl")
    val iconUrl: String? = null,
    @field:JsonName("lottieJsonUrl")
    val lottieJsonUrl: String? = null
)
