/*
 * Holds display strings and one flag that Gson reads from JSON. Every property defaults to null,
 * so a missing key simply stays null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * isOrderConfBannerEnabled is a String rather than a Boolean, so callers must interpret its text.
 * Gson matches each SerializedName value against the JSON key exactly, so keys like
 * orderConformationText and orderFailureTextText must stay as written or those fields stop
 * filling.
 */
data class OrderConfirmationPage(
    @SerializedName("orderConformationText")
    var orderConformationText: String? = null,

    @SerializedName("isOrderConfBannerEnabled")
    var isOrderConfBannerEnabled: String? = null,

    @SerializedName("changeSlotParentOrderConfirmation")
    var changeSlotParentOrderConfirmation: String? = null,

    @SerializedName("paymentDeclinedMessageText")
    var paymentDeclinedMessageText: String? = null,

    @SerializedName("payAlternatePaymentOptionMessageText")
    var payAlternatePaymentOptionMessageText: String? = null,

    @SerializedName("thankuMessageText")
    var thankuMessageText: String? = null,

    @SerializedName("orderFailureTextText")
    var orderFailureTextText: String? = null,

    @SerializedName("cardCashOnDelivery")
    var cardCashOnDelivery: String? = null,

    @SerializedName("processingTitle")
    var processingTitle: String? = null,

    @SerializedName("processingDesc")
    var processingDesc: String? = null

)
