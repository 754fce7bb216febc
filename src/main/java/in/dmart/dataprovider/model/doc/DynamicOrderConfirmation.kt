package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as b_2
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

/**
 * context and data are independent, so either one may be null while the other is set.
 */
data class DynamicOrderConfirmation(

    @field:b_2("context")
    var context: WidgetContext? = null,

    @field:b_2("data")
    var data: DynamicOrderConfirmationWidgetsData? = null
)
