package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as b_2

/**
 * Here count holds a list, while FiltersSelected.count holds one string.
 */
data class FilterOptions(
    @field:b_2("count")
    var count: List<String>? = null
)
