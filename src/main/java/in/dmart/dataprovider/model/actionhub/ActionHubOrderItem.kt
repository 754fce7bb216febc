/*
 * Gson model for one order entry in an action hub payload, with each property bound by its
 * serialized JSON key through the JsonName alias of SerializedName. Every scalar, including yes/no
 * flags, counts, dates and money totals, is kept as a nullable String, so callers must parse or
 * compare the text. Shipments nest as a list of ActionHubShipmentItem.
 */
package `in`.dmart.dataprovider.model.actionhub

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

/**
 * Because every parameter has a default, Kotlin generates a no-argument constructor, which lets
 * Gson leave any key missing from the JSON as null.
 */
data class ActionHubOrderItem(
    @JsonName("orderId") var orderId: String? = null,
    @JsonName("orderSinceDays") var orderSinceDays: String? = null,
    @JsonName("addOnEligible") var addOnEligible: String? = null,
    @JsonName("isArchivalOrder") var isArchivalOrder: String? = null,
    @JsonName("orderDate") var orderDate: String? = null,
    @JsonName("orderStatus") var orderStatus: String? = null,
    @JsonName("orderStatusText") var orderStatusText: String? = null,
    @JsonName("deliveryMode") var deliveryMode: String? = null,
    @JsonName("isPaymentFailed") var isPaymentFailed: String? = null,
    @JsonName("totalSavings") var totalSavings: String? = null,
    @JsonName("isContactUsEnabled") var isContactUsEnabled: String? = null,
    @JsonName("shipments") var shipments: ArrayList<ActionHubShipmentItem>? = null,
    @JsonName("isOrderRescheduleAllowed") var isOrderRescheduleAllowed: String? = null,
    @JsonName("isDelayedOrderCancelAllowed") var isDelayedOrderCancelAllowed: String? = null,
    @JsonName("orderOtp") var orderOtp: String? = null,
    @JsonName("totalAmount") var totalAmount: String? = null,
    @JsonName("orderPlacedDate") var orderPlacedDate: String? = null,
    @JsonName("orderItemCount") var orderItemCount: String? = null,
    @JsonName("totalSalesTax") var totalSalesTax: String? = null,
    @JsonName("grandTotal") var grandTotal: String? = null,
    @JsonName("totalProductPrice") var totalProductPrice: String? = null,
    @JsonName("mrpTotal") var mrpTotal: String? = null,
    )
