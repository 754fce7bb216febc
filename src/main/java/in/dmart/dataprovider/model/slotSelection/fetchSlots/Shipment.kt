/*
 * Holds one shipment of a slot-fetch response as Gson reads it. Each annotated field takes the
 * JSON key of the same name, and the two lists nest AvailableSlot and Product entries that may
 * themselves be null.
 */
package `in`.dmart.dataprovider.model.slotSelection.fetchSlots

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults. The last five fields carry no annotation, so under Gson's
 * default naming they bind by their field names. Flags such as hasSlotError and isEditable stay
 * strings, so callers compare their text.
 */
data class Shipment(
    @field:JsonName("availableSlots")
    var availableSlots: List<AvailableSlot?>? = null,
    @field:JsonName("fcId")
    var fcId: String? = null,
    @field:JsonName("tag")
    var tag: String? = null,
    @field:JsonName("hasSlotError")
    var hasSlotError: String? = null,
    @field:JsonName("ifcCode")
    var ifcCode: String? = null,
    @field:JsonName("isEditable")
    var isEditable: String? = null,
    @field:JsonName("preSelectedSlot")
    var preSelectedSlot: TimeSlot? = null,
    @field:JsonName("products")
    var products: List<Product?>? = null,
    @field:JsonName("resourcePoolkey")
    var resourcePoolkey: String? = null,
    @field:JsonName("shipMode")
    var shipMode: String? = null,
    @field:JsonName("shipmentId")
    var shipmentId: String? = null,
    @field:JsonName("shipmentName")
    var shipmentName: String? = null,
    @field:JsonName("shipmentType")
    var shipmentType: String? = null,
    @field:JsonName("slotErrorMessage")
    var slotErrorMessage: String? = null,
    @field:JsonName("status")
    var status: String? = null,
    @field:JsonName("type")
    var type: String? = null,
    @field:JsonName("currentSlot")
    var currentSlot: String? = null,
    @field:JsonName("remainingTime")
    var remainingTime: String? = null,
    @field:JsonName("slotRevisionId")
    var slotRevisionId: String? = null,
    var updatedSelectedSlot: TimeSlot? = null,
    var timeSlotConfirmed: Boolean = false,
    var isShipmentLoaded:Boolean = false,
    var updatedShipmentType:String? = null,
    var sameDayShipmentUpdated:Boolean = false
)
