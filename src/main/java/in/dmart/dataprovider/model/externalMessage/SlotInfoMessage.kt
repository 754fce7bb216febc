/*
 * Holds a slot information message read from or written to JSON by Gson; each property's backing
 * field is bound to a JSON key through the aliased SerializedName annotation.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every property is nullable and defaults to null, so callers must handle absent values, including
 * an absent shipmentLevelMessage list.
 */
data class SlotInfoMessage(
    @field:JsonName("shipmentType")
    var shipmentType: String? = null,
    @field:JsonName("messageColor")
    var messageColor: String? = null,
    @field:JsonName("backgroundColor")
    var backgroundColor:String? = null,
    @field:JsonName("shipmentLevelMessage")
    var shipmentLevelMessage:List<ShipmentLevelMessage>? = null,
    @field:JsonName("displayMessage")
    var displayMessage:String ?= null
)
