/*
 * Gson model for a single tracked event, tied to a page, a store and a timestamp.
 */
package `in`.dmart.dataprovider.model.streams.kt

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Most fields default to empty strings, while eventValueId and skuId default to null so they can
 * be left unset.
 */
data class StreamsEvents (
    @JsonKey("displayPage")
    var displayPage: String = "",
    @JsonKey("eventType")
    var eventType: String = "",
    @JsonKey("eventValue")
    var eventValue: String = "",
    @JsonKey("eventValueId")
    var eventValueId: String? = null,
    @JsonKey("storeId")
    var storeId: String = "",
    @JsonKey("timeStamp")
    var timeStamp: String = "",
    @JsonKey("skuId")
    var skuId: String? = null
)
