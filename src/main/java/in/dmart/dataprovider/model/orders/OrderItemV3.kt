/*
 * Holds one order as Gson decodes it from JSON. Each property takes its value from the key named
 * in its annotation, and the @field: target puts that annotation on the backing field, where Gson
 * reads it. The import alias JsonKey is SerializedName under another name. Every property starts
 * as null, so a key missing from the payload, or sent as JSON null, leaves that property null.
 * Nested objects are decoded the same way into ShipmentsItem, ShippingAddress and RefundData.
 */
package `in`.dmart.dataprovider.model.orders

import `in`.dmart.dataprovider.model.refundstatus.RefundData
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor on the JVM,
 * and Gson can build an instance and then set each field. Flags, amounts, counts and dates are all
 * kept as raw strings with no parsing or checking here. A caller testing isOrderCancelAllowed must
 * compare the text itself, and one adding grandTotal and totalSavings must first convert both to
 * numbers and handle null or malformed values. As a data class, equals, hashCode, toString and
 * copy cover every property, including the shipments list and nested objects. Since all properties
 * are var, equality and hash results follow their current values.
 */
data class OrderItemV3(
    @field:JsonKey("isAddOnEligible")
    var isAddOnEligible: String? = null,

    @field:JsonKey("orderVersion")
    var orderVersion: String? = null,

    @field:JsonKey("orderType")
    var orderType: String? = null,

    @field:JsonKey("orderDisplayText")
    var orderDisplayText: String? = null,

    @field:JsonKey("totalShippingCharge")
    var totalShippingCharge: String? = null,

    @field:JsonKey("orderFcCode")
    var orderFcCode: String? = null,

    @field:JsonKey("orderId")
    var orderId: String? = null,

    @field:JsonKey("itemPartialCancelAllowed")
    var itemPartialCancelAllowed: String? = null,

    @field:JsonKey("orderStatus")
    var orderStatus: String? = null,

    @field:JsonKey("isArchivalOrder")
    var isArchivalOrder: String? = null,

    @field:JsonKey("isBulkOrder")
    var isBulkOrder: String? = null,

    @field:JsonKey("isRepayEnabled")
    var isRepayEnabled: String? = null,

    @field:JsonKey("paymentType")
    var paymentType: String? = null,

    @field:JsonKey("orderPlacedDate")
    var orderPlacedDate: String? = null,

    @field:JsonKey("orderDeliveredDate")
    var orderDeliveredDate: String? = null,

    @field:JsonKey("orderItemCount")
    var orderItemCount: String? = null,

    @field:JsonKey("orderStoreId")
    var orderStoreId: String? = null,

    @field:JsonKey("deliveryMode")
    var deliveryMode: String? = null,

    @field:JsonKey("isPaymentFailed")
    var isPaymentFailed: String? = null,

    @field:JsonKey("totalProductPrice")
    var totalProductPrice: String? = null,

    @field:JsonKey("isTopUpEligible")
    var isTopUpEligible: String? = null,

    @field:JsonKey("totalSalesTax")
    var totalSalesTax: String? = null,

    @field:JsonKey("digitalInvoiceUrl")
    var digitalInvoiceUrl: String? = null,

    @field:JsonKey("grandTotal")
    var grandTotal: String? = null,

    @field:JsonKey("totalRefundAmount")
    var totalRefundAmount: String? = null,

    @field:JsonKey("isOrderCancelAllowed")
    var isOrderCancelAllowed: String? = null,

    @field:JsonKey("orderCancelHelpTicketEnabled")
    var orderCancelHelpTicketEnabled: String? = null,

    @field:JsonKey("orderOtp")
    var orderOtp: String? = null,

    @field:JsonKey("totalSavings")
    var totalSavings: String? = null,

    @field:JsonKey("dmartSavingAmount")
    var dmartSavingAmount: String? = null,

    @field:JsonKey("isReorderEnabled")
    var isReorderEnabled: String? = null,

    @field:JsonKey("shipments")
    var shipments: List<ShipmentsItem>? = null,

    @field:JsonKey("orderMinThreshold")
    var orderMinThreshold: String? = null,

    @field:JsonKey("orderStatusText")
    var orderStatusText: String? = null,

    @field:JsonKey("orderDate")
    var orderDate: String? = null,

    @field:JsonKey("isOrderItemCancelAllowed")
    var isOrderItemCancelAllowed: String? = null,

    @field:JsonKey("isContactUsEnabled")
    var isContactUsEnabled: String? = null,

    @field:JsonKey("isCodEligible")
    var isCodEligible: String? = null,

    @field:JsonKey("shippingAddress")
    var shippingAddress: ShippingAddress? = null,

    @field:JsonKey("childOrderId")
    var childOrderId: String? = null,

    @field:JsonKey("parentOrderId")
    var parentOrderId: String? = null,

    @field:JsonKey("deliveryChargesIncluded")
    var deliveryChargesIncluded: String? = null,

    @field:JsonKey("modifyOrderTill")
    var modifyOrderTill: String? = null,

    @field:JsonKey("modifyOrderTimeRemain")
    var modifyOrderTimeRemain: String? = null,

    @field:JsonKey("pupIdentifier")
    var pupIdentifier: String? = null,

    @field:JsonKey("oldDeliveryCharges")
    var oldDeliveryCharges: String? = null,

    @field:JsonKey("isDCWaiverEligible")
    var isDCWaiverEligible: String? = null,

    @field:JsonKey("addonOrderMaxThreshold")
    var addonOrderMaxThreshold: String? = null,

    @field:JsonKey("discountAmount")
    var discountAmount: String? = null,

    @field:JsonKey("discountAmountWithoutDC")
    var discountAmountWithoutDC: String? = null,

    @field:JsonKey("refundData")
    var refundData: RefundData? = null,

    @field:JsonKey("isRefundAvailable")
    var isRefundAvailable: String? = null,

    @field:JsonKey("hasFreeGift")
    var hasFreeGift: String? = null,

    @field:JsonKey("isPromoAppliedWithoutDC")
    var isPromoAppliedWithoutDC: String? = null,

    @field:JsonKey("totalWeight")
    var totalWeight: String? = null,

    @field:JsonKey("isOrderRescheduleAllowed")
    var isOrderRescheduleAllowed: String? = null,

    @field:JsonKey("isDelayedOrderCancelAllowed")
    var isDelayedOrderCancelAllowed: String? = null
)
