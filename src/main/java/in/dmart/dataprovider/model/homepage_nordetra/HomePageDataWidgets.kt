/*
 * Gson JSON model for one home page widget, holding its context plus a raw data payload.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Because widgetData is typed Any, Gson yields generic maps, lists or primitives for it rather
 * than a typed object.
 */
data class HomePageDataWidgets(

    @field:SerializedKey("context")
    var context: WidgetContext? = null,

    @field:SerializedKey("data")
    var widgetData : Any? = null
)
