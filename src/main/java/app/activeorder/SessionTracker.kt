package app.activeorder

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductCardBinding3
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.activeorderdata.ActiveOrderConfigResponse
import `in`.dmart.dataprovider.model.activeorderdata.CustomActiveOrderFlatModel

/**
 * The track-order dialog of the home page's active-order strip (one shared instance, SharedAppState.activeOrderTracker): the
 * dialog, its binding, the active order shown and the list of its shipments.
 */
class SessionTracker(val kind: Int) {
    var primary: AlertDialog? = null
    lateinit var activeOrderDialogBinding: ProductCardBinding3
    var pending: Any? = null
    var slots: ActiveOrderListItem? = null

    /** The active order the dialog shows (the order id tap reads it). */
    val activeOrder: ActiveOrderListItem? get() = slots
    var flags: RecyclerView.Adapter<*>? = null
    var secondary: ArrayList<Any?>? = null

    fun dismissDialog() {
        primary?.dismiss()
    }

    /** A tap on the track-order dialog's outer layout (ClickDispatcher kind 3) closes it. */
    fun notifyCart() = dismissDialog()

    /** On the home page's resume: a dialog that was closed meanwhile is dropped, so the next tap builds it afresh. */
    fun track() {
        if (primary?.isShowing != true) primary = null
    }

    /** The order's shipment in the dialog: its status, its slot and how it is delivered. */
    fun bindOrderView(order: ActiveOrderListItem?, shipment: ActiveOrderShipmentsItem?, binding: ProductCardBinding3, config: ActiveOrderConfigResponse?) {
        val model = buildFlatModel(order, shipment)
        binding.titleText.text = model.shipmentStatusText ?: model.orderStatusText
        binding.subtitleText.text = listOfNotNull(model.shipmentSlotDate, model.shipmentSlotTime).joinToString(" ")
        binding.deliveryText.text = model.deliveryMode
    }

    companion object {
        /** One flat record of the order and its shipment, for the dialog's text templates. */
        @JvmStatic
        fun buildFlatModel(order: ActiveOrderListItem?, shipment: ActiveOrderShipmentsItem?) = CustomActiveOrderFlatModel(
            orderId = order?.orderId,
            orderStatus = order?.orderStatus,
            orderDate = order?.orderDate,
            orderStatusText = order?.orderStatusText,
            deliveryMode = order?.deliveryMode,
            isPaymentFailed = order?.isPaymentFailed,
            isArchivalOrder = order?.isArchivalOrder,
            orderOtp = order?.orderOtp,
            totalAmount = order?.totalAmount,
            totalSavings = order?.totalSavings,
            addOnEligible = order?.addOnEligible,
            shipmentId = shipment?.shipmentId,
            shipmentName = shipment?.shipmentName,
            shipmentStatus = shipment?.shipmentStatus,
            shipmentStatusText = shipment?.shipmentStatusText,
            newDeliveryTime = shipment?.newDeliveryTime,
            revisedDeliveryDate = shipment?.revisedDeliveryDate,
            revisedShipmentSlotTime = shipment?.revisedShipmentSlotTime,
            shipmentSlotDate = shipment?.shipmentSlotDate,
            shipmentSlotTime = shipment?.shipmentSlotTime
        )

        @JvmStatic
        fun toFlatModel(order: ActiveOrderListItem?, shipment: ActiveOrderShipmentsItem?) = buildFlatModel(order, shipment)
    }
}
