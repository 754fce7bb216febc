/*
 * Holds the mini-cart widget's theming, icon path, text colours and saved-amount text as Gson
 * reads them from JSON, each bound to its key through its backing field.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * Every parameter has a default, so a no-argument constructor exists and missing keys stay null.
 */
data class MiniCartItemsWidgetData(
    @field:JsonName("widgetTheming")
    var widgetTheming: WidgetTheming? = null,

    @field:JsonName("cartIconPath")
    var cartIconPath: String? = null,

    @field:JsonName("youSavedTextColor")
    var youSavedTextColor: String? = null,

    @field:JsonName("savedOnCartText")
    var savedOnCartText: String? = null,

    @field:JsonName("cartTotalTextColor")
    var cartTotalTextColor: String? = null,

    @field:JsonName("itemsTextColor")
    var itemsTextColor: String? = null
)
