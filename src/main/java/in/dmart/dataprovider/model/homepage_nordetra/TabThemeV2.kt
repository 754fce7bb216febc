/*
 * Holds the second tab styling block: chip corner radius and size, a type, indicator visibility,
 * the header bottom shadow and the home page header theme.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every parameter has a default, so Kotlin adds a no-arg constructor that Gson uses. Absent keys
 * then keep "true" and a new HomePageHeaderTheme, but an explicit JSON null still sets null.
 */
data class TabThemeV2(
    @JsonKey("chipCornerRadius")
    var chipCornerRadius: String? = null,
    @JsonKey("chipSize")
    var chipSize: String? = null,
    @JsonKey("type")
    var type: String? = null,
    @JsonKey("showIndicator")
    var showIndicator: String? = null,
    @JsonKey("applyHeaderBottomShadow")
    var applyHeaderBottomShadow: String? = "true",
    @JsonKey("homePageHeaderTheme")
    var homePageHeaderTheme: HomePageHeaderTheme? = HomePageHeaderTheme()
)
