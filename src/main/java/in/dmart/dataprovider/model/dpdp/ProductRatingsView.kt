/*
 * Gson model of a ratings summary: review count and average rating kept as nullable strings, plus
 * an optional RatingsData list.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

data class ProductRatingsView(
    @SerializedName("reviewCount")
    var reviewCount: String? = null,
    @SerializedName("avgRating")
    var avgRating: String? = null,
    @SerializedName("ratingsData")
    var ratingsData: List<RatingsData>? = null
)
