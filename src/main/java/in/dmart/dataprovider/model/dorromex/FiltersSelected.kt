/*
 * Gson model holding one optional count string.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName

data class FiltersSelected(
    @field:SerializedName("count")
    var count: String? = null
)
