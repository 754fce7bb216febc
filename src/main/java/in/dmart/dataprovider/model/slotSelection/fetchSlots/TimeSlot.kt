/*
 * Holds one time slot read from JSON by Gson, with each key mapped through its SerializedName
 * annotation to a nullable property that stays null when the key is absent.
 */
package `in`.dmart.dataprovider.model.slotSelection.fetchSlots

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null and is mutable, so an empty constructor call is valid.
 */
data class TimeSlot(
    @SerializedName("availability")
    var availability: Int? = null,
    @SerializedName("displayDateTime")
    var displayDateTime: String? = null,
    @SerializedName("endTime")
    var endTime: String? = null,
    @SerializedName("isRecommended")
    var isRecommended: Boolean? = null,
    @SerializedName("slotId")
    var slotId: String? = null,
    @SerializedName("slotText")
    var slotText: String? = null,
    @SerializedName("startTime")
    var startTime: String? = null,

    @SerializedName("stdDate")
    var stdDate: String? = null,
    @SerializedName("timeCode")
    var timeCode: String? = null
)
