/*
 * Gson-mapped payload that pairs an optional widget list with an optional CartResponse.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName
import `in`.dmart.dataprovider.model.cart.CartResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

data class DVCWidgetsData(
    @JsonName("widgets")
    var widgets: List<HomePageDataWidgets?>? = null,
    @JsonName("apiResponse")
    var apiResponse: CartResponse? = null
)
