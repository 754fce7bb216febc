/*
 * Top-level web payment response whose only field is the nested callback object.
 */
package `in`.dmart.dataprovider.model.webpayment

import com.google.gson.annotations.SerializedName

data class WebPaymentResponse(
    @SerializedName("callback")
    var callback: Callback? = null
)
