/*
 * Gson model for a dynamic order confirmation, combining a WidgetContext with the widgets and API
 * response held in data.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

data class DynamicOrderConfirmation(

    @field:SerializedName("context")
    var context: WidgetContext? = null,

    @field:SerializedName("data")
    var data: DynamicOrderConfirmationWidgetsData? = null
)
