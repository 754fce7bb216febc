package `in`.dmart.dataprovider.model.webpayment

import com.google.gson.annotations.SerializedName as b_2

/**
 * When callback is null, its event, parameters and meta cannot be read.
 */
data class WebPaymentResponse(
    @b_2("callback")
    var callback: Callback? = null
)
