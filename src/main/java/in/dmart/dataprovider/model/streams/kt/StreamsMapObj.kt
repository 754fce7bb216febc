/*
 * Holds StreamsObj values under string keys and keeps their insertion order.
 */
package `in`.dmart.dataprovider.model.streams.kt

import java.util.LinkedHashMap

data class StreamsMapObj(
    var streamMap: LinkedHashMap<String, StreamsObj>? = null
)
