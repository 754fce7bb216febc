/*
 * Gson-mapped holder for a slot list, left null when "slots" is absent.
 */
package `in`.dmart.dataprovider.model.earliestSlotData

import com.google.gson.annotations.SerializedName as JsonKey

data class EarliestSlotResponse(
    @JsonKey("slots")
    var slots : List<SlotResponse>? = null

)
