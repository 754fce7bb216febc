/*
 * Top-level Gson payload that pairs a StreamContext with a list of StreamsArray batches.
 */
package `in`.dmart.dataprovider.model.streams.kt

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Context defaults to a new StreamContext, and streams defaults to null.
 */
data class StreamsObj (
    @JsonKey("context")
    var streamsContext: StreamContext = StreamContext(),
    @JsonKey("streams")
    var streamsArray: List<StreamsArray>? = null
)
