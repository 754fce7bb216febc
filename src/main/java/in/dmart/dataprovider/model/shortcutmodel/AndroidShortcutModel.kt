/*
 * Pairs a string enable flag with a shortcut list; either stays null when Gson finds no key for
 * it.
 */
package `in`.dmart.dataprovider.model.shortcutmodel

import com.google.gson.annotations.SerializedName as JsonKey

import java.util.ArrayList

data class AndroidShortcutModel(
    @JsonKey("enable")
    var enable: String? = null,
    @JsonKey("shortcutList")
    var shortcutList: ArrayList<ShortcutModel?>? = null
)
