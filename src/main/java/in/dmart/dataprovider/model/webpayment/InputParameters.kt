package `in`.dmart.dataprovider.model.webpayment

import com.google.gson.annotations.SerializedName as b_2

/**
 * The storeId property carries the lower-case tag "storeid"; keep that spelling.
 */
data class InputParameters(
    @b_2("orderId")
    var orderId: String? = null,
    @b_2("agent")
    var agent: String? = null,
    @b_2("storeid")
    var storeId: String? = null,
    @b_2("hidePaymentModes")
    var hidePaymentModes: String? = null
)
