package `in`.dmart.dataprovider.model.activeOrders

import serialization.JsonName
import java.util.ArrayList

/**
 * Nothing here ties totalRecords to orderList's size, and either may be null.
 */
data class ActiveOrderResponse (

    @JsonName("totalRecords")
    var totalRecords: Int? = null,

    @JsonName("orderList")
    var orderList: ArrayList<ActiveOrderListItem>? = null
)
