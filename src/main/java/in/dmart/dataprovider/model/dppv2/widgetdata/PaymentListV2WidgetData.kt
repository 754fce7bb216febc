package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName as b_2

/**
 * The paymentMethods list may be null or empty, and both are allowed.
 */
data class PaymentListV2WidgetData(

    @b_2("paymentMethods") var paymentMethods: List<PaymentMethodWidgetData>? = null
)
