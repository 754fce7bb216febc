/*
 * Gson model for the context block that describes where streamed data comes from.
 */
package `in`.dmart.dataprovider.model.streams.kt

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Each field has a default, and docVersion is written to JSON under the key documentVersion.
 */
data class StreamContext (


    @JsonKey("channel")
    var channel:String = "digital.app",

    @JsonKey("channelType")
    var channelType:String = "Android",

    @JsonKey("documentVersion")
    var docVersion:String = "1.0.0"


)
