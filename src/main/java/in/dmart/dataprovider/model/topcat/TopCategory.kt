/*
 * Holds the top-level category response parsed by Gson: a record count and the root CatArray
 * nodes.
 */
package `in`.dmart.dataprovider.model.topcat

import com.google.gson.annotations.SerializedName as JsonKey

data class TopCategory(
    @JsonKey("totalRecords")
    var totalRecords: Int? = null,
    @JsonKey("categories")
    var catArray: List<CatArray>? = null
)
