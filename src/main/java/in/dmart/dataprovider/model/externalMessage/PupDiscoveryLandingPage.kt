/*
 * Carries the text and color settings for a landing page, filled by Gson from JSON keys that match
 * the property names.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so keys missing from the JSON stay null. showTimeSlot is a
 * String rather than a Boolean, so callers must interpret its text themselves.
 */
data class PupDiscoveryLandingPage(
        @SerializedName("denyDialogTitle")

        var denyDialogTitle: String? = null,
        @SerializedName("denyDialogMessage")

        var denyDialogMessage: String? = null,
        @SerializedName("searchErrorMessage")

        var searchErrorMessage: String? = null,
        @SerializedName("showTimeSlot")

        var showTimeSlot: String? = null,
        @SerializedName("timeSlotTxt")

        var timeSlotTxt: String? = null,
        @SerializedName("enoughSlotsCapacityColor")

        var enoughSlotsCapacityColor: String? = null,
        @SerializedName("limitedSlotsCapacityColor")

        var limitedSlotsCapacityColor: String? = null,
        @SerializedName("fewSlotsCapacityColor")

        var fewSlotsCapacityColor: String? = null
)
