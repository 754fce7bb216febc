package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property defaults to null, so an absent key leaves its field null, and because all
 * parameters have defaults the JVM also gets a no-argument constructor. Flag-like fields such as
 * hideSavingMeter and showModifyOrderTimer are held as strings, not booleans, so readers must
 * interpret the text themselves. shipmentStatusColorCoding and noSlotsMessage are val and cannot
 * be reassigned after construction; all other fields are var. Data-class equality compares every
 * field listed.
 */
data class OrderPage(
    @b_2("noOrders") var noOrders: String? = null,
    @b_2("orderCancelled") var orderCancelled: String? = null,
    @b_2("cancelOrder") var cancelOrder: String? = null,
    @b_2("cancelParentOrderMessage") var cancelParentOrderMessage: String? = null,
    @b_2("cancelParentOrderConfirmation") var cancelParentOrderConfirmation: String? = null,
    @b_2("changeSlotParentOrderMessage") var changeSlotParentOrderMessage: String? = null,
    @b_2("changeSlotConfirmationMessage") var changeSlotConfirmationMessage: String? = null,
    @b_2("changeSlotParentOrderConfirmation") var changeSlotParentOrderConfirmation: String? = null,
    @b_2("invoiceDownloadNotificationTitle") var invoiceDownloadNotificationTitle: String? = null,
    @b_2("invoiceDownloadNotificationMessage") var invoiceDownloadNotificationMessage: String? = null,
    @b_2("invoiceDownloadFileName") var invoiceDownloadFileName: String? = null,
    @b_2("downloadInvoiceBtnText") var downloadInvoiceBtnText: String? = null,
    @b_2("addItemsBtnText") var addItemsBtnText: String? = null,
    @b_2("codText") var codText: String? = null,
    @b_2("hideSavingsForOrderStatus") var hideSavingsForOrderStatus: String? = null,
    @b_2("hideSavingsForOrderStatusIFC") var hideSavingsForOrderStatusIFC: String? = null,
    @b_2("modifyOrderBtnText") var modifyOrderBtnText: String? = null,
    @b_2("revisedTimeText") var revisedTimeText: String? = null,
    @b_2("revisedTimeBgColor") var revisedTimeBgColor: String? = null,
    @b_2("hideSavingMeter") var hideSavingMeter: String? = null,
    @b_2("modifyOrderTillText") var modifyOrderTillText: String? = null,
    @b_2("showModifyOrderTimer") var showModifyOrderTimer: String? = null,
    @b_2("shipmentStatusColorCoding") val shipmentStatusColorCoding: List<ShipmentStatusColorCodingItem>? = null,
    @b_2("noSlotsMessage") val noSlotsMessage: String? = null,
    @b_2("topBanner") var topBanner: OrderListingPageTopBanner? = null,
    @b_2("showHelpButton") var showHelpButton: String? = null,
    @b_2("helpMenuTitle") var helpMenuTitle: String? = null,
    @b_2("showOrderCancelForHelp") var showOrderCancelForHelp: String? = null,
    @b_2("cancelOrderBtnText") var cancelOrderBtnText: String? = null,
    @b_2("cancelOrderBtnTextColor") var cancelOrderBtnTextColor: String? = null,
    @b_2("cancelOrderForHelpBtnText") var cancelOrderForHelpBtnText: String? = null,
    @b_2("cancelOrderForHelpBtnTextColor") var cancelOrderForHelpBtnTextColor: String? = null,
    @b_2("qrCode") var qrCode: QrCodeModel? = null,
    @b_2("weightQuote") var weightQuote: WeightQuoteModel? = null
)
