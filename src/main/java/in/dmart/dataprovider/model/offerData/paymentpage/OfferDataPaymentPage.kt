/*
 * Holds one Gson-mapped payment-page setting, left null when the JSON omits it.
 */
package `in`.dmart.dataprovider.model.offerData.paymentpage

import com.google.gson.annotations.SerializedName

data class OfferDataPaymentPage(
    @SerializedName("scrollToBottom") var scrollToBottom: String? = null
)
