/*
 * Bundles nested widgets, account figures and LayoutTheming for one account widget, each read by
 * Gson and nullable.
 */
package `in`.dmart.dataprovider.model.dap

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.LayoutTheming

data class MyAccountWidgetData(
    @field:JsonKey("widgets")
    var widgets: List<HomePageDataWidgets?>? = null,
    @field:JsonKey("apiResponse")
    var apiResponse: MyAccountWidgetApiResponse? = null,
    @field:JsonKey("theming")
    var theming: LayoutTheming? = null,
)
