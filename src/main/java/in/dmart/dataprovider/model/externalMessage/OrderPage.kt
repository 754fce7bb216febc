/*
 * Holds order-page settings parsed from JSON by Gson. These are display texts, colors, show/hide
 * flags and nested banner, QR-code and weight-quote objects. Each @SerializedName key matches its
 * property name, so renaming a Kotlin property keeps the same JSON key as long as the annotation
 * stays. Every field is nullable and defaults to null, so a payload missing any key still parses.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

/**
 * Because every constructor parameter has a default, Kotlin also generates a no-argument
 * constructor. Gson can use it, so keys absent from the JSON stay null rather than failing. Flags
 * such as hideSavingMeter and showModifyOrderTimer are typed as String, not Boolean, so callers
 * must compare text, and a null flag has to be treated as unset. The two val fields cannot be
 * reassigned from code after construction. Being a data class, equals, hashCode and copy cover all
 * 36 fields, including the nested objects and the color-coding list.
 */
data class OrderPage(
    @SerializedName("noOrders") var noOrders: String? = null,
    @SerializedName("orderCancelled") var orderCancelled: String? = null,
    @SerializedName("cancelOrder") var cancelOrder: String? = null,
    @SerializedName("cancelParentOrderMessage") var cancelParentOrderMessage: String? = null,
    @SerializedName("cancelParentOrderConfirmation") var cancelParentOrderConfirmation: String? = null,
    @SerializedName("changeSlotParentOrderMessage") var changeSlotParentOrderMessage: String? = null,
    @SerializedName("changeSlotConfirmationMessage") var changeSlotConfirmationMessage: String? = null,
    @SerializedName("changeSlotParentOrderConfirmation") var changeSlotParentOrderConfirmation: String? = null,
    @SerializedName("invoiceDownloadNotificationTitle") var invoiceDownloadNotificationTitle: String? = null,
    @SerializedName("invoiceDownloadNotificationMessage") var invoiceDownloadNotificationMessage: String? = null,
    @SerializedName("invoiceDownloadFileName") var invoiceDownloadFileName: String? = null,
    @SerializedName("downloadInvoiceBtnText") var downloadInvoiceBtnText: String? = null,
    @SerializedName("addItemsBtnText") var addItemsBtnText: String? = null,
    @SerializedName("codText") var codText: String? = null,
    @SerializedName("hideSavingsForOrderStatus") var hideSavingsForOrderStatus: String? = null,
    @SerializedName("hideSavingsForOrderStatusIFC") var hideSavingsForOrderStatusIFC: String? = null,
    @SerializedName("modifyOrderBtnText") var modifyOrderBtnText: String? = null,
    @SerializedName("revisedTimeText") var revisedTimeText: String? = null,
    @SerializedName("revisedTimeBgColor") var revisedTimeBgColor: String? = null,
    @SerializedName("hideSavingMeter") var hideSavingMeter: String? = null,
    @SerializedName("modifyOrderTillText") var modifyOrderTillText: String? = null,
    @SerializedName("showModifyOrderTimer") var showModifyOrderTimer: String? = null,
    @SerializedName("shipmentStatusColorCoding") val shipmentStatusColorCoding: List<ShipmentStatusColorCodingItem>? = null,
    @SerializedName("noSlotsMessage") val noSlotsMessage: String? = null,
    @SerializedName("topBanner") var topBanner: OrderListingPageTopBanner? = null,
    @SerializedName("showHelpButton") var showHelpButton: String? = null,
    @SerializedName("helpMenuTitle") var helpMenuTitle: String? = null,
    @SerializedName("showOrderCancelForHelp") var showOrderCancelForHelp: String? = null,
    @SerializedName("cancelOrderBtnText") var cancelOrderBtnText: String? = null,
    @SerializedName("cancelOrderBtnTextColor") var cancelOrderBtnTextColor: String? = null,
    @SerializedName("cancelOrderForHelpBtnText") var cancelOrderForHelpBtnText: String? = null,
    @SerializedName("cancelOrderForHelpBtnTextColor") var cancelOrderForHelpBtnTextColor: String? = null,
    @SerializedName("qrCode") var qrCode: QrCodeModel? = null,
    @SerializedName("weightQuote") var weightQuote: WeightQuoteModel? = null
)
