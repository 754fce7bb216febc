/*
 * Payment details nested under paymentInfo in a pay-and-place-order request.
 */
package `in`.dmart.dataprovider.model.dppv2.payandplaceorder

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Unset fields stay null, and Gson leaves them out of the JSON by default.
 */
data class DPPPaymentInfo(
    @JsonName(value="paymentMethod") var paymentMethod: String?=null,
    @JsonName(value="method") var method: String?=null,
    @JsonName(value="timeRemain") var timeRemain: String?=null

)
