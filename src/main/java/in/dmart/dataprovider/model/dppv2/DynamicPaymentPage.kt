/*
 * Gson maps the JSON keys context and data onto the fields widgetContext and widgetData; either
 * stays null when absent.
 */
package `in`.dmart.dataprovider.model.dppv2

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

data class DynamicPaymentPage(
        @SerializedName("context")
        var widgetContext: WidgetContext? = null,
        @SerializedName("data")
        var widgetData: DPPWidgetData? = null
)
