package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as b_2

/**
 * Here count is one string, while FilterOptions.count holds a list.
 */
data class FiltersSelected(
    @field:b_2("count")
    var count: String? = null
)
