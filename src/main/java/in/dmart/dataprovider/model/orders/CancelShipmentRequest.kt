/*
 * Gson-mapped request pairing an order id and shipment id with cancellation reason and message
 * strings.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null; Gson leaves null fields out when serializing by
 * default.
 */
data class CancelShipmentRequest (
    @SerializedName("cancellationMessage")
    var cancellationMessage : String? = null,
    @SerializedName("cancellationReason")
    var cancellationReason : String? = null,
    @SerializedName("orderId")
    var orderId : String? = null,
    @SerializedName("shipmentId")
    var shipmentId : String? = null,


    )
