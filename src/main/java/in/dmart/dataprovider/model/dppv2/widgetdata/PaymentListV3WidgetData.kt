package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.dppv2.DPPPaymentMessages

/**
 * shipModeSelected alone carries no SerializedName key tag, unlike the other properties here.
 */
data class PaymentListV3WidgetData(
    @SerializedName("paymentMessages") var paymentMessages: List<DPPPaymentMessages>? = null,
    @SerializedName("messageTheme") var messageTheme: MessageTheme? = null,
    @SerializedName("paymentOptions") var paymentOptions : ArrayList<PaymentOptionsItem>? = null,
    var shipModeSelected: String? = null,
)
