/*
 * Top-level Gson wrapper whose only field is the dynamic payment page.
 */
package `in`.dmart.dataprovider.model.dppv2

import com.google.gson.annotations.SerializedName

data class DPPResponseModel(
        @SerializedName("dynamicPaymentPage")
        var dynamicPaymentPage: DynamicPaymentPage? = null
)
