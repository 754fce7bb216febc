/*
 * Carries the strings for one timeline entry, which Gson reads from JSON: two separate titles, a
 * status, a text color, a timeline color and an icon URL.
 */
package `in`.dmart.dataprovider.model.activeorderdata

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
data class TimelineModel (

    @SerializedName("pupTitle" ) val pupTitle      : String? = null,
    @SerializedName("hdTitle"  ) val hdTitle       : String? = null,
    @SerializedName("status"   ) val status        : String? = null,
    @SerializedName("textColor") val textColor     : String? = null,
    @SerializedName("iconUrl"  ) val iconUrl       : String? = null,
    @SerializedName("timelineColor") val timelineColor       : String? = null
)
