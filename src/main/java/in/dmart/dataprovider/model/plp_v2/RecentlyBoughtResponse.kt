/*
 * Gson target that pairs a totalRecords count with the item list found under the JSON key
 * "products".
 */
package `in`.dmart.dataprovider.model.plp_v2

import com.google.gson.annotations.SerializedName

data class RecentlyBoughtResponse(

    @field:SerializedName("totalRecords")
    var totalRecords: Int = 0,
    @field:SerializedName("products")
    var recentProductItems: List<RecentProductsItem>? = null
)
