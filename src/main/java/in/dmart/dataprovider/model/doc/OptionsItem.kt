package `in`.dmart.dataprovider.model.doc

import json.SerializedKey

data class OptionsItem(
    @field:SerializedKey("text")
    var text: String? = null,
    @field:SerializedKey("type")
    var type: String? = null
)
