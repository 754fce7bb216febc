/*
 * Gson-mapped result with one nullable status string, null when absent.
 */
package `in`.dmart.dataprovider.model.productratings

import com.google.gson.annotations.SerializedName as JsonKey

data class PostProductRatingsResponse(
    @JsonKey("status") var status: String? = null
)
