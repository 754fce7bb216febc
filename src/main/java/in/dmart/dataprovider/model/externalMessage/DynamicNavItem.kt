/*
 * Describes one navigation entry parsed from JSON, with a title, text, an action URL, and icon
 * paths for the selected and unselected states.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All fields default to null, so callers must handle absent keys.
 */
data class DynamicNavItem(
    @field:JsonKey("actionUrl")
    var actionUrl: String? = null,
    @field:JsonKey("title")
    var title: String? = null,
    @field:JsonKey("selectedIconPath")
    var selectedIconPath: String? = null,
    @field:JsonKey("text")
    var text: String? = null,
    @field:JsonKey("unselectedIconPath")
    var unselectedIconPath: String? = null
)
