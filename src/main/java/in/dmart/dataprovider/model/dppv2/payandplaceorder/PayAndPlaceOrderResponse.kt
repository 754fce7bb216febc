/*
 * Reply to a pay-and-place-order call, with both outcome flags carried as strings rather than
 * booleans.
 */
package `in`.dmart.dataprovider.model.dppv2.payandplaceorder

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The key PaymentSuccess is capitalized, and Gson matches keys case-sensitively.
 */
data class PayAndPlaceOrderResponse(
    @JsonName(value="eligibleForPayment") var eligibleForPayment: String?=null,
    @JsonName(value="PaymentSuccess") var paymentSuccess: String?=null

)
