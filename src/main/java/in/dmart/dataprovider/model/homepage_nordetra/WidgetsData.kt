/*
 * Holds a list of home page widgets with their layout theming and a widget count that arrives as a
 * string. Nothing here ties widgetCount to the list's size.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

import java.util.ArrayList

data class WidgetsData(
    @JsonKey("widgets")
    var widgets: ArrayList<HomePageDataWidgets>? = null,
    @JsonKey("theming")
    var theming: LayoutTheming? = null,
    @JsonKey("widgetCount")
    var widgetCount: String? = null
)
