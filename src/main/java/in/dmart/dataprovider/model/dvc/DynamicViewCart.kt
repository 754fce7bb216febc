/*
 * Gson-mapped cart view that holds a WidgetContext and a DVCWidgetsData payload, read from the
 * JSON keys context and data.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

data class DynamicViewCart(
    @JsonName("context")
    var context: WidgetContext? = null,
    @JsonName("data")
    var `data`: DVCWidgetsData? = null
)
