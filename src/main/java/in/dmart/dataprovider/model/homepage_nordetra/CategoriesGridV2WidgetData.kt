/*
 * Maps a category grid widget from JSON into typed WidgetTheming and Header objects plus a widget
 * URL; missing keys leave nulls.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

data class CategoriesGridV2WidgetData(
     @JsonKey("widgetTheming")
     var widgetTheming: WidgetTheming? = null,

     @JsonKey("header")
     var header: Header? = null,

     @JsonKey("widgetUrl")
     var widgetUrl: String? = null


)
