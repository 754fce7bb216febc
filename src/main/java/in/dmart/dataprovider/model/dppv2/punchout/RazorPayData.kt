/*
 * Razorpay payment outcome sent inside PunchOutRequestV3, with the status, any failure reason and
 * the Razorpay order, payment and signature identifiers.
 */
package `in`.dmart.dataprovider.model.dppv2.punchout

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The razorpay_* snake_case keys map to camelCase properties, so renaming a property leaves its
 * JSON key unchanged.
 */
data class RazorPayData(
    @JsonName(value="orderId") var orderId: String?=null,
    @JsonName(value="paymentStatus") var paymentStatus: String?=null,
    @JsonName(value="failedReason") var failedReason: String?=null,
    @JsonName(value="ppcpayinstid") var ppcpayinstid: String?=null,
    @JsonName(value="razorpay_order_id") var razorPayOrderId: String?=null,
    @JsonName(value="razorpay_signature") var razorPaySignature: String?=null,
    @JsonName(value="razorpay_payment_id") var razorPayPaymentId: String?=null
)
