/*
 * Holds tab bar styling read from JSON by Gson, with one SelectionData each for the selected and
 * unselected tabs.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Flags such as showBgImage are kept as strings, not booleans.
 */
data class TabTheme(
    @JsonKey("showBgImage")
    var showBgImage: String? = null,
    @JsonKey("bgImgColor")
    var bgImgColor: String? = null,
    @JsonKey("selected")
    var selectedTheme: SelectionData? = null,
    @JsonKey("unselected")
    var unselectedTheme: SelectionData? = null
)
