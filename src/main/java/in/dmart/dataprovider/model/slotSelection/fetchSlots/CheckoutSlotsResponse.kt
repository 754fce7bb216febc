/*
 * Holds a checkout slots reply as a list of Shipment entries plus an optional shipment error
 * message.
 */
package `in`.dmart.dataprovider.model.slotSelection.fetchSlots

import com.google.gson.annotations.SerializedName as JsonKey

data class CheckoutSlotsResponse(
    @JsonKey("shipmentErrorMessage")
    var shipmentErrorMessage: String? = null,
    @JsonKey("shipments")
    var shipments: List<Shipment>? = null

)
