/*
 * Carries an order id, a shipment id and a slot's key, date and start and end times as nullable
 * strings that Gson maps by each annotation.
 */
package `in`.dmart.dataprovider.model.slotSelection.updateslot

import com.google.gson.annotations.SerializedName

data class UpdateSlotBody(
    @SerializedName("slotEndTime")
    var slotEndTime: String? = null,
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("shipmentId")
    var shipmentId: String? = null,
    @SerializedName("slotStartTime")
    var slotStartTime: String? = null,
    @SerializedName("slotDate")
    var slotDate: String? = null,
    @SerializedName("slotKey")
    var slotKey: String? = null
)
