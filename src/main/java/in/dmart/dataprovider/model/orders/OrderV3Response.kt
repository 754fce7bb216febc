/*
 * Gson-mapped page of orders: a total record count alongside a list of OrderItemV3 entries.
 */
package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName

/**
 * Both fields stay null when absent from the JSON.
 */
data class OrderV3Response(
    @SerializedName("totalRecords") var totalRecords: Int? = null,
    @SerializedName("orderList") var orderList: List<OrderItemV3>? = null
)
