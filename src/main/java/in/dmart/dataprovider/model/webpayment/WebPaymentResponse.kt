package `in`.dmart.dataprovider.model.webpayment

import I3.b_2

/**
 * When callback is null, its event, parameters and meta cannot be read.
 */
data class WebPaymentResponse(
    @b_2("callback")
    var callback: Callback? = null
)
