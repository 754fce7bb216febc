/*
 * Gson fills this holder with popup text and a list of time-code lookup entries, each read from
 * the JSON key of the same name.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property defaults to null, so a key absent from the JSON leaves it null.
 */
data class SlotSelectionPopup(

    @JsonKey("slotNotAvailable")
    var slotNotAvailable : String? = null,

    @JsonKey("popupTitle")
    var popupTitle : String? = null,

    @JsonKey("timeCodeLookup")
    var timeCodeLookup : List<TimeCodeLookupItem>? = null
)
