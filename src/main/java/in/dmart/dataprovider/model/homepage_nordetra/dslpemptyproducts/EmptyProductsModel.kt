/*
 * Pairs a widget's context with its data for the empty product page; both are optional and null by
 * default.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.dslpemptyproducts

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

data class EmptyProductsModel(
  @field:JsonName("context")
  var widgetContext: WidgetContext? = null,

  @field:JsonName("data")
  var widgetData: EmptyProductsDataModel? = null
)
