/*
 * Holds one shortcut entry parsed from JSON; every field, including the login flag and Android
 * version, is a nullable string, so callers must parse those and treat absent keys as null.
 */
package `in`.dmart.dataprovider.model.shortcutmodel

import com.google.gson.annotations.SerializedName as JsonKey

data class ShortcutModel(
        @JsonKey("id")
        var id: String? = null,
        @JsonKey("isLoginRequired")
        var isLoginRequired: String? = null,
        @JsonKey("shortLabel")
        var shortLabel: String? = null,
        @JsonKey("longLabel")
        var longLabel: String? = null,
        @JsonKey("iconPath")
        var iconPath: String? = null,
        @JsonKey("title")
        var title: String? = null,
        @JsonKey("actionURL")
        var actionURL: String? = null,
        @JsonKey("androidVersion")
        var androidVersion: String? = null
)
