/*
 * Result of a reschedule request. success arrives as a string, not a Boolean, and any field may be
 * null.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as JsonKey

data class RescheduleConfirmResponse(
    @JsonKey("errorCode")
    var errorCode: String? = null,
    @JsonKey("message")
    var message: String? = null,
    @JsonKey("success")
    var success: String? = null
)
