/*
 * Pairs a WidgetContext with MyAccountWidgetData, read by Gson from the JSON keys context and
 * data. Either stays null when absent.
 */
package `in`.dmart.dataprovider.model.dap

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

data class MyAccountWidget(

    @field:JsonKey("context")
    var context: WidgetContext? = null,

    @field:JsonKey("data")
    var data: MyAccountWidgetData? = null
)
