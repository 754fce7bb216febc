/*
 * Gson-mapped model of one SKU's rating state: an already-rated flag, the rating, and review text,
 * title and date.
 */
package `in`.dmart.dataprovider.model.productratings

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * rating and alreadyRated are strings, not numbers or booleans, and any of them stays null when
 * the key is absent.
 */
data class EligibleSKUs(
    @JsonKey("uniqueId") var uniqueId: String? = null,
    @JsonKey("alreadyRated") var alreadyRated: String? = null,
    @JsonKey("rating") var rating: String? = null,
    @JsonKey("reviewText") var reviewText: String? = null,
    @JsonKey("reviewTitle") var reviewTitle: String? = null,
    @JsonKey("reviewDate") var reviewDate: String? = null

)
