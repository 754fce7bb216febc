/*
 * Gson maps the page's data block into a list of HomePageDataWidgets plus a DPPApiResponse; either
 * may be null.
 */
package `in`.dmart.dataprovider.model.dppv2

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

data class DPPWidgetData(
        @SerializedName("widgets")
        var widgets: List<HomePageDataWidgets>? = null,
        @SerializedName("apiResponse")
        var apiResponse: DPPApiResponse? = null
)
