/*
 * Carries order-level values such as id, status and totals beside shipment-level values such as
 * slot and revised dates in one flat record, each a nullable String that defaults to null.
 */
package `in`.dmart.dataprovider.model.activeorderdata

/**
 * Flags like isPaymentFailed and amounts like totalAmount are stored as text, so any reader must
 * parse them; generated equality and copy cover all twenty fields.
 */
data class CustomActiveOrderFlatModel(
    val orderId: String? = null,
    val orderStatus: String? = null,
    val orderDate: String? = null,
    val orderStatusText: String? = null,
    val deliveryMode: String? = null,
    val isPaymentFailed: String? = null,
    val isArchivalOrder: String? = null,
    val orderOtp: String? = null,
    val totalAmount: String? = null,
    val totalSavings: String? = null,
    val addOnEligible: String? = null,
    val shipmentId: String? = null,
    val shipmentName: String? = null,
    val shipmentStatus: String? = null,
    val shipmentStatusText: String? = null,
    val newDeliveryTime: String? = null,
    val revisedDeliveryDate: String? = null,
    val revisedShipmentSlotTime: String? = null,
    val shipmentSlotDate: String? = null,
    val shipmentSlotTime: String? = null
)
