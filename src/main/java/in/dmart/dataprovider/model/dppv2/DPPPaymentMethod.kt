/*
 * Holds one payment method read from JSON by Gson; every field is a nullable string, including the
 * isEnabled flag.
 */
package `in`.dmart.dataprovider.model.dppv2

import com.google.gson.annotations.SerializedName

data class DPPPaymentMethod(
        @SerializedName("infoMsg")
        var infoMsg: String? = null,
        @SerializedName("isEnabled")
        var isEnabled: String? = null,
        @SerializedName("payMethodName")
        var payMethodName: String? = null,
        @SerializedName("policyId")
        var policyId: String? = null
)
