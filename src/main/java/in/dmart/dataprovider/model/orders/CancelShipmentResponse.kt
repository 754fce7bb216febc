/*
 * Gson-mapped result carrying an error code, a message and a success value.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName

/**
 * success is typed String, so checks against it compare text rather than a Boolean.
 */
data class CancelShipmentResponse (
    @SerializedName("errorCode")
    var errorCode : String? = null,
    @SerializedName("message")
    var message : String? = null,
    @SerializedName("success")
    var success : String? = null,


    )
