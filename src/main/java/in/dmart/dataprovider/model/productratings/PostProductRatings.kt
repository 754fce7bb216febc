/*
 * Gson-mapped model carrying article and product identifiers, a unique ID, the rating and an
 * optional review title and text.
 */
package `in`.dmart.dataprovider.model.productratings

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Fields left null are omitted when serialized unless the Gson instance enables serializeNulls.
 */
data class PostProductRatings(
    @JsonKey("articleName") var articleName: String? = null,
    @JsonKey("productId") var productId: String? = null,
    @JsonKey("ratings") var ratings: String? = null,
    @JsonKey("articleId") var articleId: String? = null,
    @JsonKey("uniqueId") var uniqueId: String? = null,
    @JsonKey("reviewText") var reviewText: String? = null,
    @JsonKey("reviewTitle") var reviewTitle: String? = null
)
