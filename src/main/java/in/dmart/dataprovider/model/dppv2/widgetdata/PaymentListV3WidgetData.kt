package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName as b_2
import `in`.dmart.dataprovider.model.dppv2.DPPPaymentMessages

/**
 * shipModeSelected alone carries no b_2 key tag, unlike the other properties here.
 */
data class PaymentListV3WidgetData(
    @b_2("paymentMessages") var paymentMessages: List<DPPPaymentMessages>? = null,
    @b_2("messageTheme") var messageTheme: MessageTheme? = null,
    @b_2("paymentOptions") var paymentOptions : ArrayList<PaymentOptionsItem>? = null,
    var shipModeSelected: String? = null,
)
