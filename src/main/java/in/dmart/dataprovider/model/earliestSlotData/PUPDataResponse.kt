/*
 * Flat Gson model of one PUP slot entry, whose fields are all nullable strings and stay null when
 * a JSON key is missing.
 */
package `in`.dmart.dataprovider.model.earliestSlotData

import com.google.gson.annotations.SerializedName as JsonKey

data class PUPDataResponse(
    @JsonKey("pupIdentifier")
    var pupIdentifier: String? = null,
    @JsonKey("timeSlot")
    var timeSlot: String? = null,
    @JsonKey("slotId")
    var slotId: String? = null,
    @JsonKey("availability")
    var availability: String? = null,
    @JsonKey("slotArea")
    var slotArea: String? = null
)
