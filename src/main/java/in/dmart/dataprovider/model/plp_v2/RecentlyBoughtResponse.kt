package `in`.dmart.dataprovider.model.plp_v2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Nothing ties totalRecords to the products list size.
 */
data class RecentlyBoughtResponse(

    @field:b_2("totalRecords")
    var totalRecords: Int = 0,
    @field:b_2("products")
    var recentProductItems: List<RecentProductsItem>? = null
)
