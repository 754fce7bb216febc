package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as b_2

/**
 * All four fields default to null, so any of them may be left unset.
 */
data class CancelShipmentRequest (
    @b_2("cancellationMessage")
    var cancellationMessage : String? = null,
    @b_2("cancellationReason")
    var cancellationReason : String? = null,
    @b_2("orderId")
    var orderId : String? = null,
    @b_2("shipmentId")
    var shipmentId : String? = null,


    )
