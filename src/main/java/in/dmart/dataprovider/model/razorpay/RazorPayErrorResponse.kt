/*
 * Gson wrapper for an error body: a nested error object plus a top-level reason.
 */
package `in`.dmart.dataprovider.model.razorpay

import com.google.gson.annotations.SerializedName

data class RazorPayErrorResponse(
    @field:SerializedName("error")
    var error: RazorPayError? = null,
    @field:SerializedName("reason")
    var reason: String? = null
)
