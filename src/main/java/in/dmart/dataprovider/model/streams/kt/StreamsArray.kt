/*
 * Gson model for one batch of stream data: user and device details, location and a timestamp, plus
 * the list of StreamsEvents they apply to.
 */
package `in`.dmart.dataprovider.model.streams.kt

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable and defaults to null, and lat and lng are held as strings rather than
 * numbers.
 */
data class StreamsArray (

    @JsonKey("userId")
    var userId: String? = null,
    @JsonKey("channelType")
    var channelType: String? = null,
    @JsonKey("mobileNumber")
    var mobileNumber: String? = null,
    @JsonKey("version")
    var version: String? = null,
    @JsonKey("OSVersion")
    var OSVersion: String? = null,
    @JsonKey("lat")
    var lat: String? = null,
    @JsonKey("lng")
    var lng: String? = null,
    @JsonKey("currentTimeStamp")
    var currentTimeStamp: String? = null,
    @JsonKey("events")
    var events: List<StreamsEvents>? = null

)
