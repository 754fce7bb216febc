/*
 * Holds a slot fetch reply: a resource pool key string and the list of AvailableSlot days.
 */
package `in`.dmart.dataprovider.model.slotSelection.fetchSlots

import com.google.gson.annotations.SerializedName as JsonKey

data class FetchSlotResponse(
    @JsonKey("resourcePoolkey")
    var resourcePoolkey: String? = null,
    @JsonKey("slotList")
    var slotList: List<AvailableSlot>? = null
)
