/*
 * Wraps a nullable list of payment method entries, read by Gson from the paymentMethods key.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName

data class PaymentListV2WidgetData(

    @SerializedName("paymentMethods") var paymentMethods: List<PaymentMethodWidgetData>? = null
)
