/*
 * Gson JSON model pairing a divider's optional theming with its height.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as SerializedKey
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * Height is kept as the raw JSON string, not a number.
 */
data class DividerWidgetData(

    @field:SerializedKey("widgetTheming")
    var widgetTheming: WidgetTheming? = null,

    @field:SerializedKey("height")
    var height: String? = null,

    )
