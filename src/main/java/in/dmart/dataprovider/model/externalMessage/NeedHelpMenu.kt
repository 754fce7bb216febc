/*
 * Holds one help menu entry read from JSON by Gson. showNeedHelp is a string rather than a
 * boolean, so callers must compare its text.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class NeedHelpMenu(
    @SerializedName("menuIconPath")
    var menuIconPath: String? = null,
    @SerializedName("menuTitle")
    var menuTitle: String? = null,
    @SerializedName("showNeedHelp")
    var showNeedHelp: String? = null
)
