package `in`.dmart.dataprovider.model.orders

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields may be null, and nothing here ties totalRecords to orderList's size.
 */
data class OrderV3Response(
    @b_2("totalRecords") var totalRecords: Int? = null,
    @b_2("orderList") var orderList: List<OrderItemV3>? = null
)
