/*
 * Holds a total record count and a list whose entries may themselves be null.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName

data class PastOrders(
    @SerializedName("totalRecords")
    var totalRecords: Int? = null,
    @SerializedName("orderList")
    var orderList: List<OrderListItem?>? = null
)
