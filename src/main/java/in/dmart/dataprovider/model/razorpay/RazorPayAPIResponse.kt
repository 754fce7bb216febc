package `in`.dmart.dataprovider.model.razorpay

import com.google.gson.annotations.SerializedName as b_2

/**
 * razorPayOptions is typed Any?, so callers must check its runtime type.
 */
data class RazorPayAPIResponse(
    @b_2("rpKey") var rpKey: String?=null,
    @b_2("ppcpayinstid") var ppcpayinstid: String? = null,
    @b_2("razorPayOptions") var razorPayOptions: Any? = null
)
