/*
 * Holds one active order as Gson maps it from JSON, each property bound to the matching key
 * through the aliased SerializedName annotation. Every property is nullable with a null default,
 * so a key absent from the payload leaves null instead of failing, and shipments nests
 * ActiveOrderShipmentsItem entries.
 */
package `in`.dmart.dataprovider.model.activeOrders

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

/**
 * Yes/no values such as isPaymentFailed and isOrderRescheduleAllowed are typed String?, so callers
 * compare their text rather than testing a Boolean.
 */
data class ActiveOrderListItem (

    @JsonName("orderId")
    var orderId: String? = null,

    @JsonName("orderStatus")
    var orderStatus: String? = null,

    @JsonName("orderDate")
    var orderDate: String? = null,

    @JsonName("orderStatusText")
    var orderStatusText: String? = null,

    @JsonName("deliveryMode")
    var deliveryMode: String? = null,

    @JsonName("isPaymentFailed")
    var isPaymentFailed: String? = null,

    @JsonName("isArchivalOrder")
    var isArchivalOrder: String? = null,

    @JsonName("orderOtp")
    var orderOtp: String? = null,

    @JsonName("totalAmount")
    var totalAmount: String? = null,

    @JsonName("totalSavings")
    var totalSavings: String? = null,

    @JsonName("addOnEligible")
    var addOnEligible: String? = null,

    @JsonName("shipments")
    var shipments: ArrayList<ActiveOrderShipmentsItem>? = null,

    @JsonName("isOrderRescheduleAllowed")
    var isOrderRescheduleAllowed: String? = null,

    @JsonName("isDelayedOrderCancelAllowed")
    var isDelayedOrderCancelAllowed: String? = null
)
