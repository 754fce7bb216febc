/*
 * Gson model of one slot entry with nullable string fields plus a "PUPData" list of this same
 * type, so entries can nest to any depth, and absent keys stay null.
 */
package `in`.dmart.dataprovider.model.earliestSlotData

import com.google.gson.annotations.SerializedName as JsonKey

data class SlotResponse(
    @JsonKey("slotArea")
    var slotArea: String? = null,
    @JsonKey("timeSlot")
    var timeSlot: String? = null,
    @JsonKey("type")
    var type: String? = null,
    @JsonKey("slotId")
    var slotId: String? = null,
    @JsonKey("pincode")
    var pincode: String? = null,
    @JsonKey("availability")
    var availability: String? = null,
    @JsonKey("pupIdentifier")
    var pupIdentifier: String? = null,
    @JsonKey("PUPData")
    var pupData: List<SlotResponse>? = null
)
