/*
 * Gson model for an order widget on the homepage, holding optional theming, a header, an endpoint
 * URL, and active and last order data.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * use, and any key missing from the JSON stays null.
 */
data class FenveVioWidgetData(

    @JsonKey("widgetTheming")
    val widgetTheming: WidgetTheming?=null,

    @JsonKey("header")
    val header: Header?=null,

    @JsonKey("apiUrl")
    val apiUrl: String?=null,

    @JsonKey("activeOrder")
    val activeOrder: OrderActiveData?=null,

    @JsonKey("lastOrder")
    val lastOrder: LastOrderData?=null
)
