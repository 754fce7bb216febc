/*
 * Pairs the slotAvailable and slotFull objects with a slot URL, all read by Gson and left null
 * when absent.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

data class SlotAvailabilityModel (
        @JsonKey("slotAvailable")
        var slotAvailable: SlotAvailableObject? = null,
        @JsonKey("slotFull")
        var slotFull: SlotFullObject? = null,
        @JsonKey("sloturl")
        var sloturl: String? = null
)
