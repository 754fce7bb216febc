/*
 * Holds a success flag, message and shipment list that Gson reads from the annotated JSON keys;
 * absent keys stay null.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment

data class ShipmentRescheduleData( @field:JsonName("success") var success : String? = null, @field:JsonName("message") var message : String? = null, @field:JsonName("shipments") var shipments : List<Shipment>? = null)
