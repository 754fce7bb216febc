/*
 * Groups optional theming, a header, a divider and the ordered `DynamicListCells` into one list
 * block deserialized by Gson.
 */
package `in`.dmart.dataprovider.model.hamburger

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * `listCells` is a mutable `ArrayList` in a `var`, so callers can replace or edit cells after
 * parsing; it stays null when the key is absent.
 */
data class DynamicListObject(

    @JsonKey("widgetTheming")
    val widgetTheming: WidgetTheming? = null,

    @JsonKey("header")
    val header: Header? = null,

    @JsonKey("divider")
    val divider: DividerData? = null,

    @JsonKey("listCells")
    var listCells: ArrayList<DynamicListCells> ?= null
)
