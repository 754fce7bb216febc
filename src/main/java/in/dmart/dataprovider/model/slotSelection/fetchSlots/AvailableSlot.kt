/*
 * Models one day of offered slots from JSON: a weekday name, a date string and that day's TimeSlot
 * entries.
 */
package `in`.dmart.dataprovider.model.slotSelection.fetchSlots

import com.google.gson.annotations.SerializedName as JsonKey

data class AvailableSlot(
    @JsonKey("dayOfTheWeek")
    var dayOfTheWeek: String? = null,
    @JsonKey("slotDate")
    var slotDate: String? = null,
    @JsonKey("timeSlots")
    var timeSlots: List<TimeSlot>? = null
)
