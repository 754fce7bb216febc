/*
 * Carries an empty product page's payload: widgets to lay out, their theming, and the suggested
 * products.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.dslpemptyproducts

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.LayoutTheming

/**
 * Only apiResponse has no default, so direct construction must pass it.
 */
data class EmptyProductsDataModel(
  @field:JsonName("widgets")
  var widgetsList: List<HomePageDataWidgets>? = null,

  @field:JsonName("theming")
  var layoutTheming: LayoutTheming? = null,

  @field:JsonName("apiResponse")
  var apiResponse: EmptyProductsApiResponse
)
