/*
 * Wraps the shortcut settings Gson reads from the androidShortcuts key, leaving them null if the
 * key is absent.
 */
package `in`.dmart.dataprovider.model.shortcutmodel

import com.google.gson.annotations.SerializedName as JsonKey

data class ShortcutResponse(
    @JsonKey("androidShortcuts")
    var androidShortcuts: AndroidShortcutModel? = null
)
