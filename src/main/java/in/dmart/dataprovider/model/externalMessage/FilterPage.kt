/*
 * Holds one Gson-mapped string, null unless the JSON supplies it.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class FilterPage(
    @JsonKey("noItemsInFilter")
    var noItemsInFilter: String?=null
)
