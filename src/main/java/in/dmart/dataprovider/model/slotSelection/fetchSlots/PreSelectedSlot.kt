/*
 * Holds one slot record that Gson fills from JSON, binding each property to the key given in its
 * SerializedName annotation.
 */
package `in`.dmart.dataprovider.model.slotSelection.fetchSlots

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so keys missing from the JSON stay null and callers must
 * null-check each field before use.
 */
data class PreSelectedSlot(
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
)
