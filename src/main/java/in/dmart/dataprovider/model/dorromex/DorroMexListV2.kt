/*
 * Gson model bundling selected filters, past orders, filter options and recommended products into
 * one response; any section whose JSON key is missing stays null.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName

data class DorroMexListV2(
    @SerializedName("filtersSelected")
    var filtersSelected: FiltersSelected? = null,
    @SerializedName("pastOrders")
    var pastOrders: PastOrders? = null,
    @SerializedName("filterOptions")
    var filterOptions: FilterOptions? = null,
    @SerializedName("recommendedProducts")
    var recommendedProducts: RecommendedProducts? = null
)
