/*
 * Gson maps one payment issue from JSON: the payment method name with its error code and message,
 * each nullable.
 */
package `in`.dmart.dataprovider.model.dppv2

import com.google.gson.annotations.SerializedName

data class DPPPaymentRelatedIssues(
        @SerializedName("payMethodName")
        var payMethodName: String? = null,
        @SerializedName("errCode")
        var errCode: String? = null,
        @SerializedName("errMessage")
        var errMessage: String? = null
)
