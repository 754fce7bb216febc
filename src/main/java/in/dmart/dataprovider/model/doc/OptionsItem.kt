/*
 * Gson fills an option's text and type strings from same-named JSON keys, leaving either null when
 * missing.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as SerializedKey

data class OptionsItem(
    @field:SerializedKey("text")
    var text: String? = null,
    @field:SerializedKey("type")
    var type: String? = null
)
