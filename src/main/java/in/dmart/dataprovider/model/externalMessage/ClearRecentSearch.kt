/*
 * Holds the clear-recent-search control's enable flag, icon path, title and button texts and their
 * colours, which Gson reads from JSON as nullable strings that stay null when a key is absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class ClearRecentSearch (
    @field:JsonKey("enable")
    var enable: String?=null,

    @field:JsonKey("iconPath")
    var iconPath: String?=null,

    @field:JsonKey("titleText")
    var titleText: String?=null,

    @field:JsonKey("titleTextColor")
    var titleTextColor: String?=null,

    @field:JsonKey("btnText")
    var btnText: String?=null,

    @field:JsonKey("btnTextColor")
    var btnTextColor: String?=null
)
