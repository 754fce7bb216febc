package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as b_2

/**
 * success is held as a String, not a Boolean, so read it as text.
 */
data class CancelShipmentResponse (
    @b_2("errorCode")
    var errorCode : String? = null,
    @b_2("message")
    var message : String? = null,
    @b_2("success")
    var success : String? = null,


    )
