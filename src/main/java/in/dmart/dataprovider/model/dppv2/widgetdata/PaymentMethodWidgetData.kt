/*
 * Holds one payment method entry read from JSON by Gson; every property is a nullable string that
 * defaults to null.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName

/**
 * isEnabled and androidVersion are strings as well, so callers must compare or parse their text.
 */
data class PaymentMethodWidgetData(
    @SerializedName("payMethodName") var payMethodName: String? = null,
    @SerializedName("androidVersion") var androidVersion: String? = null,
    @SerializedName("infoMsg") var infoMsg: String? = null,
    @SerializedName("isEnabled") var isEnabled: String? = null,
    @SerializedName("mainText") var mainText: String? = null,
    @SerializedName("policyId") var policyId: String? = null,
    @SerializedName("fallback") var fallback: String? = null,
)
