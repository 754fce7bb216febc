package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as b_2

/**
 * Review count and average rating are nullable Strings; convert them before doing arithmetic.
 */
data class ProductRatingsView(
    @b_2("reviewCount")
    var reviewCount: String? = null,
    @b_2("avgRating")
    var avgRating: String? = null,
    @b_2("ratingsData")
    var ratingsData: List<RatingsData>? = null
)
