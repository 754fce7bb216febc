/*
 * Gson payload for an order confirmation, using the HomePageDataWidgets type for its widget list
 * alongside an OrderConfirmationAPIResponse; both nullable.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

data class DynamicOrderConfirmationWidgetsData(

    @field:SerializedName("widgets")
    var widgets: List<HomePageDataWidgets>? = null,

    @field:SerializedName("apiResponse")
    var apiResponse: OrderConfirmationAPIResponse? = null
)
