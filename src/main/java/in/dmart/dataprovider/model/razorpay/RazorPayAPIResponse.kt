/*
 * Gson model of a payment setup response; razorPayOptions is untyped, so its JSON arrives as
 * Gson's generic maps, lists or primitives.
 */
package `in`.dmart.dataprovider.model.razorpay

import com.google.gson.annotations.SerializedName

data class RazorPayAPIResponse(
    @SerializedName("rpKey") var rpKey: String?=null,
    @SerializedName("ppcpayinstid") var ppcpayinstid: String? = null,
    @SerializedName("razorPayOptions") var razorPayOptions: Any? = null
)
