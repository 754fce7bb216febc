/*
 * Top-level payload pairing a record count with the ActiveOrderListItem entries; either stays null
 * when its JSON key is missing.
 */
package `in`.dmart.dataprovider.model.activeOrders

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

data class ActiveOrderResponse (

    @JsonName("totalRecords")
    var totalRecords: Int? = null,

    @JsonName("orderList")
    var orderList: ArrayList<ActiveOrderListItem>? = null
)
