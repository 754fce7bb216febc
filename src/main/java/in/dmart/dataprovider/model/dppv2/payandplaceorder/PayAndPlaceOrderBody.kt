/*
 * Request body for paying and placing an order, with the payment details nested as a
 * DPPPaymentInfo.
 */
package `in`.dmart.dataprovider.model.dppv2.payandplaceorder

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Properties default to null and can be set one at a time.
 */
data class PayAndPlaceOrderBody(
    @JsonName(value="orderId") var orderId: String?=null,
    @JsonName(value="userAgent") var userAgent: String?=null,
    @JsonName(value="paymentInfo") var paymentInfo: DPPPaymentInfo?=null,
    @JsonName(value="buildVersion") var buildVersion: String?=null
)
