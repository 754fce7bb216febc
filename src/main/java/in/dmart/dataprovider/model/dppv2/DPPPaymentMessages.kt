/*
 * Gson model pairing a payment method name with its message; missing keys stay null.
 */
package `in`.dmart.dataprovider.model.dppv2

import com.google.gson.annotations.SerializedName

data class DPPPaymentMessages(
    @SerializedName("payMethodName")
    var payMethodName: String? = null,
    @SerializedName("message")
    var message: String? = null
)
