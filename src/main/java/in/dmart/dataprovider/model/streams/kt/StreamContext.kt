package `in`.dmart.dataprovider.model.streams.kt

import json.JsonKey

/**
 * Every field has a default, so StreamContext() alone yields a complete context.
 */
data class StreamContext (


    @JsonKey("channel")
    var channel:String = "digital.app",

    @JsonKey("channelType")
    var channelType:String = "Android",

    @JsonKey("documentVersion")
    var docVersion:String = "1.0.0"


)
