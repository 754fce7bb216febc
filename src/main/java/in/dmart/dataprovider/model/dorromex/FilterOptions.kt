/*
 * Gson model holding an optional list of count strings.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName

data class FilterOptions(
    @field:SerializedName("count")
    var count: List<String>? = null
)
