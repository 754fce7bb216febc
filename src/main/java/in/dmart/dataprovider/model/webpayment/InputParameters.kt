/*
 * Holds a callback's input parameters, all of them nullable strings.
 */
package `in`.dmart.dataprovider.model.webpayment

import com.google.gson.annotations.SerializedName

/**
 * The JSON key storeid is all lowercase, while the Kotlin property is storeId.
 */
data class InputParameters(
    @SerializedName("orderId")
    var orderId: String? = null,
    @SerializedName("agent")
    var agent: String? = null,
    @SerializedName("storeid")
    var storeId: String? = null,
    @SerializedName("hidePaymentModes")
    var hidePaymentModes: String? = null
)
