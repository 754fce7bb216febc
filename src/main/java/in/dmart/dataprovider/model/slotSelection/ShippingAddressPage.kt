/*
 * Pairs a widget context with slot widget data, mapped by Gson from the JSON keys "context" and
 * "data".
 */
package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName as SerializedField

import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

data class ShippingAddressPage (
    @field:SerializedField("context") var widgetContext: WidgetContext? = null,
    @field:SerializedField("data") var widgetData: SlotWidgetData? = null
)
