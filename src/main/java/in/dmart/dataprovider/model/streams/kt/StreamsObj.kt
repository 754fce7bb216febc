package `in`.dmart.dataprovider.model.streams.kt

import json.JsonKey

/**
 * A new StreamsObj gets its own default StreamContext; only streamsArray starts null.
 */
data class StreamsObj (
    @JsonKey("context")
    var streamsContext: StreamContext = StreamContext(),
    @JsonKey("streams")
    var streamsArray: List<StreamsArray>? = null
)
