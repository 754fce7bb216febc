/*
 * Gson fills this record's header text, icon image value and description from matching JSON keys;
 * each stays null when its key is absent.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as SerializedKey

data class FlagEligibleData(
    @field:SerializedKey("headerText")
    var headerText: String? = null,
    @field:SerializedKey("iconImg")
    var iconImg: String? = null,
    @field:SerializedKey("descriptionText")
    var descriptionText: String? = null
)
