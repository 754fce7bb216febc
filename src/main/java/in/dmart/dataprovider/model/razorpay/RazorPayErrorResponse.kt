package `in`.dmart.dataprovider.model.razorpay

import com.google.gson.annotations.SerializedName as b_2

/**
 * reason appears both here and inside error, and the two are held separately.
 */
data class RazorPayErrorResponse(
    @field:b_2("error")
    var error: RazorPayError? = null,
    @field:b_2("reason")
    var reason: String? = null
)
