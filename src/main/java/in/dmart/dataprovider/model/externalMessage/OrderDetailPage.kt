/*
 * Holds the text and display settings of an order detail screen as read from JSON by Gson, whose
 * SerializedName annotation is imported under the alias JsonKey. One data class carries every
 * value as a nullable constructor property defaulting to null, so Gson fills only the keys present
 * in the payload and leaves the rest null. Most values are plain strings. The shipment colour
 * list, the QR code and the weight quote are nested objects, parsed with their own model types. No
 * code here reads or checks the values, so callers must handle null on every property.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class OrderDetailPage(
    @field:JsonKey("forwardOrderBtnTxt")
    var forwardOrderBtnTxt: String?=null,
    @field:JsonKey("orderConfirmation")
    var orderConfirmation: String?=null,
    @field:JsonKey("orderConformationText")
    var orderConformationText: String?=null,
    @field:JsonKey("taxAmount")
    var taxAmount: String?=null,
    @field:JsonKey("plasticBagChargeable")
    var plasticBagChargeable: String?=null,
    @field:JsonKey("cancelParentOrderMessage")
    var cancelParentOrderMessage: String?=null,
    @field:JsonKey("cancelParentOrderConfirmation")
    var cancelParentOrderConfirmation: String?=null,
    @field:JsonKey("changeSlotParentOrderMessage")
    var changeSlotParentOrderMessage: String?=null,
    @field:JsonKey("changeSlotParentOrderConfirmation")
    var changeSlotParentOrderConfirmation: String?=null,
    @field:JsonKey("changeSlotConfirmationMessage")
    var changeSlotConfirmationMessage: String?=null,
    @field:JsonKey("paymentUnsuccesful")
    var paymentUnsuccesful: String?=null,
    @field:JsonKey("invoiceDownloadNotificationTitle")
    var invoiceDownloadNotificationTitle: String?=null,
    @field:JsonKey("invoiceDownloadNotificationMessage")
    var invoiceDownloadNotificationMessage: String?=null,
    @field:JsonKey("invoiceDownloadFileName")
    var invoiceDownloadFileName: String?=null,
    @field:JsonKey("contactUsMenuTitle")
    var contactUsMenuTitle: String?=null,
    @field:JsonKey("orderCancelled")
    var orderCancelled: String?=null,
    @field:JsonKey("cancelOrder")
    var cancelOrder: String?=null,

    @field:JsonKey("downloadInvoiceBtnText")
    var downloadInvoiceBtnText: String?=null,

    @field:JsonKey("deliveryChargesTextIfZero")
    var deliveryChargesTextIfZero: String?=null,

    @field:JsonKey("addItemsBtnText")
    var addItemsBtnText: String?=null,

    @field:JsonKey("codText")
    var codText: String?=null,

    @field:JsonKey("changeSavingsTitleForOrderStatus")
    var changeSavingsTitleForOrderStatus: String?=null,

    @field:JsonKey("changeSavingsTitleForOrderStatusIFC")
    var changeSavingsTitleForOrderStatusIFC: String?=null,

    @field:JsonKey("removeItemsBtnText")
    var removeItemsBtnText: String?=null,

    @field:JsonKey("revisedTimeText")
    var revisedTimeText: String?=null,

    @field:JsonKey("revisedTimeBgColor")
    var revisedTimeBgColor: String?=null,

    @field:JsonKey("deliveryChargesInclusiveText")
    var deliveryChargesInclusiveText: String?=null,

    @field:JsonKey("deliveryChargesExclusiveText")
    var deliveryChargesExclusiveText: String?=null,

    @field:JsonKey("shipmentStatusColorCoding")
    val shipmentStatusColorCoding: List<ShipmentStatusColorCodingItem?>? = null,

    @field:JsonKey("getDirectionText")
    val getDirectionText: String? = null,

    @field:JsonKey("navigateToPupEnable")
    val navigateToPupEnable: String? = null,

    @field:JsonKey("orderStatus")
    val orderStatus: String? = null,

    @field:JsonKey("noSlotsMessage")
    val noSlotsMessage: String? = null,

    @field:JsonKey("specialOfferBgColor")
    val specialOfferBgColor: String? = null,

    @field:JsonKey("specialOfferAppliedText")
    val specialOfferAppliedText: String? = null,

    @field:JsonKey("specialOfferAppliedTxtColor")
    val specialOfferAppliedTxtColor: String? = null,

    @field:JsonKey("showOrderCancelForHelp")
    var showOrderCancelForHelp: String?=null,

    @field:JsonKey("cancelOrderBtnText")
    var cancelOrderBtnText: String?=null,

    @field:JsonKey("cancelOrderBtnTextColor")
    var cancelOrderBtnTextColor: String?=null,

    @field:JsonKey("cancelOrderForHelpBtnText")
    var cancelOrderForHelpBtnText: String?=null,

    @field:JsonKey("cancelOrderForHelpBtnTextColor")
    var cancelOrderForHelpBtnTextColor: String?=null,

    @field:JsonKey("qrCode")
    var qrCode: QrCodeModel?=null,

    @field:JsonKey("weightQuote")
    var weightQuote: WeightQuoteModel?=null,

    @field:JsonKey("rescheduleNowBtnText")
    var rescheduleNowBtnText: String?=null,

    @field:JsonKey("cancelShipmentBtnText")
    var cancelShipmentBtnText: String?=null,

    @field:JsonKey("cancelShipmentBtnTextColor")
    var cancelShipmentBtnTextColor: String?=null,

    @field:JsonKey("cancelQuantityMsg")
    var cancelQuantityMsg: String?=null,
    @field:JsonKey("rejectQuantityMsg")
    var rejectQuantityMsg: String?=null,

    @field:JsonKey("removedQuantityMsg")
    var removedQuantityMsg: String?=null,

    @field:JsonKey("undeliveredMsg")
    var undeliveredMsg: String?=null
)
