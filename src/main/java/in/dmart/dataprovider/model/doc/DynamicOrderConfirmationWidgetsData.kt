package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as b_2
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

/**
 * widgets and apiResponse can each be null, and a null widgets list is not the same as an empty
 * one.
 */
data class DynamicOrderConfirmationWidgetsData(

    @field:b_2("widgets")
    var widgets: List<HomePageDataWidgets>? = null,

    @field:b_2("apiResponse")
    var apiResponse: OrderConfirmationAPIResponse? = null
)
