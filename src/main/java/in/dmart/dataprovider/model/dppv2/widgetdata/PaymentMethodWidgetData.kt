package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field, including isEnabled and androidVersion, is a nullable String that defaults to null.
 */
data class PaymentMethodWidgetData(
    @b_2("payMethodName") var payMethodName: String? = null,
    @b_2("androidVersion") var androidVersion: String? = null,
    @b_2("infoMsg") var infoMsg: String? = null,
    @b_2("isEnabled") var isEnabled: String? = null,
    @b_2("mainText") var mainText: String? = null,
    @b_2("policyId") var policyId: String? = null,
    @b_2("fallback") var fallback: String? = null,
)
