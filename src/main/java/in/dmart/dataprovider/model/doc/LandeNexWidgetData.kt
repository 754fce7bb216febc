/*
 * Gson maps the JSON key "lookUp" onto lookUpItems and reads eligibleFlags as strings; either list
 * stays null if absent.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as SerializedKey

data class LandeNexWidgetData(
    @field:SerializedKey("lookUp")
    var lookUpItems: List<LandeNexLookUpItem>? = null,
    @field:SerializedKey("eligibleFlags")
    var eligibleFlags: List<String>? = null
)
