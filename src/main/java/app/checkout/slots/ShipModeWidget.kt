/*
 * Drives the checkout slot step. loadData parses the payload, records the prices of the HD and PUP
 * modes and picks a starting mode. selectShipMode then points the views and the addressId and
 * checkoutMode fields at that mode, and fetchSlots asks for its shipments. The widget is its own
 * ApiCallback, so the slots, confirm and add-on replies all return to onResponse and are told
 * apart by the request codes in the companion. The shipment list from the slots reply is shared
 * state: ShipmentAdapter draws it, slot chip taps go to ShipmentSelectionHelper.selectTimeSlot,
 * and the confirm button and confirmSlots read it.
 */
package app.checkout.slots

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.dynamic.DynamicWidgetActivity
import app.errors.AppUtils
import app.homepage.quaretia2.WidgetCallback
import app.orders.ui.ActionRunner
import app.ui.binding.ShipModeBinding
import app.widgets.WidgetDataMapper
import cart.adapters.CartListAdapter
import cart.adapters.ShipModeAdapter
import com.google.gson.Gson
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.addonorder.ValidateAddOnBody
import `in`.dmart.dataprovider.model.addonorder.ValidateAddOnResponse
import `in`.dmart.dataprovider.model.slotSelection.ShipModeData
import `in`.dmart.dataprovider.model.slotSelection.checkoutMigrate.CheckoutMigrateBody
import `in`.dmart.dataprovider.model.slotSelection.confirmCheckout.ConfirmCheckoutBody
import `in`.dmart.dataprovider.model.slotSelection.confirmCheckout.ConfirmCheckoutResponse
import `in`.dmart.dataprovider.model.slotSelection.confirmCheckout.SlotInfo
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.CheckoutSlotsResponse
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot
import `in`.dmart.dataprovider.model.slotSelection.widgetData.ShipModesWidgetData
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import network.ApiCallback
import network.ApiResponse

/**
 * Checkout widget of the slot page: shows the chosen delivery mode (home delivery or pick-up) with
 * its address, reads the shipments of that mode with their delivery slots, lets the user pick one
 * slot per shipment and confirms them. The host (the slot screen, an ICheckoutWidgetCallbacks)
 * hears about the address changes, the prices of the mode, the confirmed shipments and, once the
 * checkout has moved to the chosen address, that the payment page may open.
 */
class ShipModeWidget : WidgetDataMapper(), ApiCallback {
    /**
     * Null until initialize runs; each view update checks it first and does nothing while it is
     * null.
     */
    @JvmField
    var binding: ShipModeBinding? = null
    /**
     * Set by loadData; selectShipMode, the mode dialog, openAddressSelection and every request
     * body read the mode lists, orderId and parentOrderId from it.
     */
    @JvmField
    var widgetData: ShipModesWidgetData? = null
    /**
     * Set by initialize; selectionHelper, showModeDialog and updateConfirmButton all return early
     * while it is null.
     */
    var context: Context? = null

    /** The host screen and the callbacks it implements. */
    var owner: Any? = null
    /**
     * Holds the same object as owner when that object is a DynamicWidgetActivity, and is null
     * otherwise; it is used to hide the progress dialog after replies and errors.
     */
    @JvmField
    var host: DynamicWidgetActivity? = null

    /** The shipments of the chosen mode; shipments is the same list for the host. */
    var shipment: List<Shipment>? = null
    @JvmField
    var shipments: Any? = null
    /**
     * Created on the first slots reply and reused after that, so setSlotConfirmed cannot redraw
     * rows before slots have arrived.
     */
    var adapter2: RecyclerView.Adapter<*>? = null
    var helper: CartListAdapter? = null
    @JvmField
    var dialog: AppCompatDialog? = null

    /**
     * openAddressSelection branches on whether this equals "PUP". updateDeliveryAddress can
     * overwrite it with whatever mode it receives.
     */
    var deliveryType: String? = null
    /**
     * Written by selectShipMode, refreshAddressView and updateDeliveryAddress, and sent in the
     * slot and confirm request bodies.
     */
    var addressId: String? = null
    /**
     * The shipModeId of the shown mode, sent with fetchSlots and confirmSlots.
     */
    var checkoutMode: String? = null
    var hdShipMode: ShipModeData? = null
    /**
     * confirmSlots stores only the slot key of the first shipment here.
     */
    var selctedSlotId: String? = null
    /**
     * Starts from the payload's isAddOnEligible flag and becomes true after a successful ADD_ON
     * reply. It chooses kind 1 or 0 for CheckoutCallbacks on CONFIRM.
     */
    @JvmField
    var addOnEligible = false
    /**
     * While this is true, the confirm button is disabled; only setSlotConfirmed changes it.
     */
    var slotConfirmed = false

    /** Prices of the two modes for the host's price summary (ActionRunner kind 2). */
    var homeDeliveryCharges: String? = null
    var homeOldDeliveryCharges: String? = null
    var homeDcWaiverEligible: String? = null
    var pupDeliveryCharges: String? = null
    var pupOldDeliveryCharges: String? = null
    var pupDcWaiverEligible: String? = null
    var savingMessage: String? = null
    var cartTotalAmount: String? = null
    var dmartSavingAmount: String? = null

    /**
     * Each read builds a new ShipmentSelectionHelper over this widget, so every click gets its own
     * instance; it is null before initialize.
     */
    private val selectionHelper: ShipmentSelectionHelper?
        get() = context?.let { ShipmentSelectionHelper(this, it) }

    /**
     * Must run before loadData: loadData stores the prices without views, but it stops before
     * binding or calling back if binding is null.
     */
    override fun initialize(context: Context?) {
        this.context = context
        binding = ShipModeBinding.inflate(LayoutInflater.from(context), null)
        binding?.shipmentsList?.layoutManager = LinearLayoutManager(context)
    }

    /**
     * The host passes itself here. owner keeps it for the ICheckoutWidgetCallbacks casts, and host
     * keeps it only when it is a DynamicWidgetActivity.
     */
    override fun bindData(data: Any?) {
        owner = data
        host = data as? DynamicWidgetActivity
    }

    override fun getView(): View? = binding?.root

    override fun loadData(data: Any?, callback: WidgetCallback?) {
        try {
            // A payload that is not already ShipModesWidgetData goes through a Gson JSON round
            // trip; a parse failure is caught below and reported as onRetry.
            val modes = if (data is ShipModesWidgetData) data else Gson().fromJson(Gson().toJson(data), ShipModesWidgetData::class.java)
            widgetData = modes
            // A null flag and a false flag both give false.
            addOnEligible = modes.isAddOnEligible == true
            val api = modes.apiResponse
            cartTotalAmount = api?.cartTotalAmount
            dmartSavingAmount = api?.dmartSavingAmount
            savingMessage = api?.savingAmount
            // Only the first HD entry is used, and its shippingTotalCharges win over
            // shippingCharges when both are set.
            modes.shipModes?.firstOrNull { it.type == "HD" }?.let {
                hdShipMode = it
                homeDeliveryCharges = it.shippingTotalCharges ?: it.shippingCharges
                homeOldDeliveryCharges = it.oldDeliveryCharges
                homeDcWaiverEligible = it.isDCWaiverEligible
            }
            // If there is no PUP entry, the PUP price fields keep their previous values; the same
            // holds for HD above.
            modes.shipModes?.firstOrNull { it.type == "PUP" }?.let {
                pupDeliveryCharges = it.shippingTotalCharges ?: it.shippingCharges
                pupOldDeliveryCharges = it.oldDeliveryCharges
                pupDcWaiverEligible = it.isDCWaiverEligible
            }
            // From here on the views are needed; without binding the method returns with no
            // callback at all.
            val binding = binding ?: return
            binding.titleText.text = modes.deliveryModeTitleText
            toggleTitleVisibility(!modes.deliveryModeTitleText.isNullOrEmpty())
            binding.changeModeButton.text = modes.deliveryModeSwitchTxt
            binding.changeModeButton.setOnClickListener { showModeDialog() }
            binding.changeAddressButton.text = modes.changeAddressBtnTxt
            binding.changeAddressButton.setOnClickListener { openAddressSelection() }
            binding.inputView.text = modes.confirmTimeSlotBtnTxt
            binding.inputView.setOnClickListener { confirmSlots() }
            // The mode of the last order is taken again, else the first enabled one.
            val enabled = modes.shipModes?.filter { it.isEnabled != "false" && it.isHidden != "true" }
            // Example: with HD hidden, PUP enabled and selectedShipMode "HD", HD is filtered out
            // and PUP is chosen as the first enabled mode.
            val selected = enabled?.firstOrNull { it.type == modes.selectedShipMode } ?: enabled?.firstOrNull()
            // When no mode is left, the type is null and selectShipMode returns at once, so no
            // slots are read.
            selectShipMode(selected?.type, false, true)
            callback?.onViewReady(binding.root)
        } catch (e: Exception) {
            callback?.onRetry()
        }
    }

    /** Shows the mode [type] with its address and prices and reads its shipments and slots. */
    fun selectShipMode(type: String?, userAction: Boolean, restoring: Boolean) {
        // A null or unknown type leaves all fields and views unchanged.
        val mode = widgetData?.shipModes?.firstOrNull { it.type == type } ?: return
        val binding = binding ?: return
        // fetchSlots at the end of this method reads these fields, so they must be set before it
        // runs.
        deliveryType = mode.type
        checkoutMode = mode.shipModeId
        addressId = mode.defaultShippingData?.addressId
        val display = widgetData?.shipModeDisplayData?.firstOrNull { it.type == mode.type }
        // The display entry's title wins; without one, a fixed label is chosen by type.
        binding.modeTitleText.text = display?.titleText ?: if (mode.type == "PUP") "Pick up from store" else "Home delivery"
        updateShippingCharges(this, mode.shippingTotalCharges ?: mode.shippingCharges)
        refreshAddressView(mode.defaultShippingData?.shipmentAddress, addressId, mode.defaultShippingData?.addressTag, null)
        // Switching mode clears any confirmation. The confirm button is recomputed against the
        // previous shipment list until the new slots reply replaces it.
        setSlotConfirmed(false, userAction)
        // The server's widgets for this mode's address and slot sections.
        val pickUp = mode.type == "PUP"
        HomeWidgetRenderer.renderWidgets(context, if (pickUp) widgetData?.addressPupWidgets else widgetData?.addressHdWidgets, binding.addressWidgets, null)
        HomeWidgetRenderer.renderWidgets(context, if (pickUp) widgetData?.slotPupWidgets else widgetData?.slotHdWidgets, binding.slotWidgets, null)
        ActionRunner(2, this, mode.type).invoke()
        // Runs last so the request carries the new addressId and checkoutMode.
        fetchSlots()
    }

    fun fetchSlots() {
        val body = CheckoutMigrateBody(widgetData?.orderId, widgetData?.parentOrderId, addressId, checkoutMode)
        // The reply comes back to onResponse under SLOTS.
        ApiManager.enqueueCall(ApiManager.getApi(true).getCheckoutSlots(body), this, SLOTS)
    }

    /**
     * Shows the display entries of every mode in a list inside an AlertDialog, routes row taps to
     * a fresh ShipmentSelectionHelper and keeps the dialog in the field.
     */
    fun showModeDialog() {
        val context = context ?: return
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        val adapter = ShipModeAdapter(ArrayList(widgetData?.shipModeDisplayData ?: emptyList()), widgetData?.shipModes, false, 100, null)
        adapter.listener = selectionHelper
        list.adapter = adapter
        dialog = AlertDialog.Builder(context).setTitle(widgetData?.popUpSelectDeliveryModeTxt).setView(list).create()
        dialog?.show()
    }

    /**
     * Returns at once while owner is null. For pick-up, the host gets the first PUP entry's
     * pupIdentifier; any other type sends the current addressId to onPaymentSelected.
     */
    fun openAddressSelection() {
        val callbacks = owner as ICheckoutWidgetCallbacks? ?: return
        val data = widgetData
        if (deliveryType == "PUP") {
            callbacks.onAddressConfirmed(checkoutMode, data?.orderId, data?.shipModes?.firstOrNull { it.type == "PUP" }?.defaultShippingData?.pupIdentifier, 1, deliveryType, deliveryType, false)
        } else {
            callbacks.onPaymentSelected(checkoutMode, data?.orderId, addressId, deliveryType, deliveryType, false)
        }
    }

    /** The address chosen on the address or pick-up screen; its slots are read again. */
    fun updateDeliveryAddress(addressId: String?, name: String?, addressLine: String?, handover: String?, mode: String?) {
        // Only the id and the mode change here; checkoutMode stays as it was, so the slots are
        // read again for the new address under the same mode id.
        this.addressId = addressId
        deliveryType = mode
        fetchSlots()
    }

    /**
     * The text shows the name above the handover line, with nulls dropped. selectShipMode passes a
     * null name, so it shows only the shipment address.
     */
    fun refreshAddressView(handover: String?, addressId: String?, addressLine: String?, name: String?) {
        this.addressId = addressId
        binding?.addressText?.text = listOfNotNull(name, handover).joinToString("\n")
    }

    fun toggleTitleVisibility(visible: Boolean) {
        binding?.titleText?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Every shipment has a slot chosen. */
    fun isConfirmEnabled(): Boolean = !slotConfirmed && noValidShipment(shipment)

    /**
     * Marks each shipment as well, and ShipmentAdapter reads that mark to hide the slot chips. A
     * confirmed state also hides the confirm button and the detail text.
     */
    fun setSlotConfirmed(confirmed: Boolean, editing: Boolean) {
        slotConfirmed = confirmed
        shipment?.forEach { it.timeSlotConfirmed = confirmed }
        val binding = binding ?: return
        binding.inputView.visibility = if (confirmed) View.GONE else View.VISIBLE
        binding.detailView.visibility = if (confirmed) View.GONE else View.VISIBLE
        // Does nothing until the first slots reply has created adapter2.
        adapter2?.notifyDataSetChanged()
        updateConfirmButton()
    }

    /**
     * The enabled state, background and text colour all follow isConfirmEnabled. That needs
     * slotConfirmed to be false and every shipment in a non-empty list to have an updated or
     * preselected slot.
     */
    fun updateConfirmButton() {
        val context = context ?: return
        val button = binding?.inputView ?: return
        val enabled = isConfirmEnabled()
        button.isEnabled = enabled
        button.setBackgroundResource(if (enabled) R.drawable.dmart_button else R.drawable.border_disabled_gray_btn)
        button.setTextColor(ContextCompat.getColor(context, if (enabled) R.color.white else R.color.color_style_gray))
    }

    fun confirmSlots() {
        // No request is sent until a slots reply has set the list.
        val shipments = shipment ?: return
        // The user's choice wins over the preselected slot. A shipment with neither is still sent,
        // with null slot fields.
        val info = shipments.map { s ->
            val slot = s.updatedSelectedSlot ?: s.preSelectedSlot
            SlotInfo(s.fcId, s.ifcCode, s.slotRevisionId, slot?.stdDate, slot?.endTime, slot?.slotId, slot?.startTime, s.shipmentType)
        }
        selctedSlotId = info.firstOrNull()?.slotKey
        (context as? Activity)?.let { (it as? app.base.BaseActivity)?.showProgressDialog() }
        val body = ConfirmCheckoutBody(addressId, widgetData?.orderId, widgetData?.parentOrderId, checkoutMode, info, "true")
        // The reply is handled under CONFIRM.
        ApiManager.enqueueCall(ApiManager.getApi(true).confirmCheckout(body), this, CONFIRM)
    }

    /** An add-on order checks with the server that it may join the parent order, then pays. */
    fun checkAddOnEligibility(activity: Activity, orderId: String?) {
        (activity as? app.base.BaseActivity)?.showProgressDialog()
        // The ADD_ON reply decides whether the payment page opens.
        val body = ValidateAddOnBody(orderId, widgetData?.parentOrderId)
        ApiManager.enqueueCall(ApiManager.getApi(true).addOnCheckoutValidate(body), this, ADD_ON)
    }

    /**
     * A context that is not an Activity does nothing.
     */
    fun notifySelection(context: Context, orderId: String?) {
        if (context is Activity) checkAddOnEligibility(context, orderId)
    }

    /**
     * Sends the shipment count as a string, which is "0" when no slots have been read.
     */
    fun openPaymentPage(activity: Activity?) {
        (owner as ICheckoutWidgetCallbacks?)?.onUpiVerified(widgetData?.orderId, deliveryType, (shipment?.size ?: 0).toString())
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val activity = host
        when (requestCode) {
            SLOTS -> {
                // A null body gives an empty list, which keeps the confirm button disabled.
                val slots = response?.body as CheckoutSlotsResponse?
                val list = slots?.shipments ?: emptyList()
                // Seeding updatedSelectedSlot makes the adapter, the confirm button and
                // confirmSlots all treat the server's preselection as the current choice.
                list.forEach { if (it.updatedSelectedSlot == null) it.updatedSelectedSlot = it.preSelectedSlot }
                shipment = list
                // Both fields point at the same list object.
                shipments = list
                if (adapter2 == null) {
                    adapter2 = ShipmentAdapter()
                    binding?.shipmentsList?.adapter = adapter2
                }
                adapter2?.notifyDataSetChanged()
                // When the reply carries a shipment error message, it replaces the edit-slot
                // button text.
                binding?.detailView?.text = slots?.shipmentErrorMessage ?: widgetData?.editTimeSlotBtnTxt
                updateConfirmButton()
                (owner as ICheckoutWidgetCallbacks?)?.onOffersLoaded(list, false)
            }
            CONFIRM -> {
                activity?.hideProgressDialog()
                // CheckoutCallbacks takes over with kind 1 for an add-on order and kind 0
                // otherwise.
                val confirm = response?.body as ConfirmCheckoutResponse?
                CheckoutCallbacks(context!!, this, confirm, if (addOnEligible) 1 else 0).onSlotConfirmed()
            }
            ADD_ON -> {
                activity?.hideProgressDialog()
                val result = response?.body as ValidateAddOnResponse?
                if (result?.isSuccess == "true") {
                    addOnEligible = true
                    openPaymentPage(activity)
                } else {
                    AppUtils.showToast(result?.message, 0)
                }
            }
            // The checkout moved to the chosen address and mode (the host's proceed button).
            else -> openPaymentPage(activity)
        }
    }

    /**
     * Every request code fails the same way: the progress dialog is hidden and the shared handler
     * reports the error.
     */
    override fun onError(body: ErrorBody?, requestCode: Int) {
        host?.hideProgressDialog()
        AppUtils.handleApiErrorDefault(context, body, requestCode)
    }

    /** One row per shipment: its name, items, chosen slot and the slots of each day. */
    inner class ShipmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Reads the outer shipment list, so replacing that list needs notifyDataSetChanged to show
         * the new rows.
         */
        override fun getItemCount(): Int = shipment?.size ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ship_mode_shipment, parent, false)) {}

        /**
         * Each bind clears and rebuilds the day labels and slot chips of the row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = shipment?.getOrNull(position) ?: return
            val view = holder.itemView
            val size = item.products?.size ?: 0
            view.findViewById<TextView>(R.id.shipment_name).text = item.shipmentName
            view.findViewById<TextView>(R.id.shipment_items).apply {
                // The plural follows the count: 3 gives "3 items", while 1 and 0 give "1 item" and
                // "0 item".
                text = if (size > 1) "$size items" else "$size item"
                setOnClickListener { selectionHelper?.showItemsDialog(item) }
            }
            val chosen = item.updatedSelectedSlot
            // With no chosen slot, the shipment's slot error message is shown instead.
            view.findViewById<TextView>(R.id.shipment_selected_slot).text = chosen?.displayDateTime ?: item.slotErrorMessage
            val slotsView = view.findViewById<LinearLayout>(R.id.shipment_slots)
            slotsView.removeAllViews()
            // Slots disappear once they are confirmed and return when setSlotConfirmed(false)
            // redraws the rows.
            slotsView.visibility = if (item.timeSlotConfirmed) View.GONE else View.VISIBLE
            item.availableSlots?.forEach { day ->
                val dayLabel = TextView(view.context)
                // Joins the weekday and the date with a comma and skips whichever is null.
                dayLabel.text = listOfNotNull(day?.dayOfTheWeek, day?.slotDate).joinToString(", ")
                dayLabel.setPadding(0, 12, 0, 4)
                slotsView.addView(dayLabel)
                val row = LinearLayout(view.context)
                row.orientation = LinearLayout.HORIZONTAL
                day?.timeSlots?.forEach { slot -> row.addView(slotChip(view.context, item, slot, chosen, holder)) }
                slotsView.addView(row)
            }
        }

        private fun slotChip(context: Context, item: Shipment, slot: TimeSlot, chosen: TimeSlot?, holder: RecyclerView.ViewHolder): TextView {
            val chip = TextView(context)
            chip.text = slot.slotText
            chip.setPadding(16, 10, 16, 10)
            // Zero width with weight 1 splits each day's row equally among its chips.
            val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            params.setMargins(4, 4, 4, 4)
            chip.layoutParams = params
            // Slots are matched by slotId, so a null slotId on both sides also counts as chosen.
            val isChosen = chosen?.slotId == slot.slotId
            chip.setBackgroundColor(Color.parseColor(if (isChosen) widgetData?.timeSlotSelectedBgColor ?: "#1B8A3A" else widgetData?.timeSlotNotSelectedBgColor ?: "#EEEEEE"))
            chip.setTextColor(if (isChosen) Color.WHITE else Color.parseColor("#212121"))
            // A null or zero availability disables the chip, so it takes no taps.
            chip.isEnabled = (slot.availability ?: 0) > 0
            // The position is read when the chip is tapped, so it matches the row's place at that
            // moment.
            chip.setOnClickListener { selectionHelper?.selectTimeSlot(item, slot, holder.bindingAdapterPosition) }
            return chip
        }
    }

    companion object {
        /**
         * These request codes are passed to enqueueCall and matched again in onResponse.
         */
        const val SLOTS = 16
        const val CONFIRM = 17
        const val ADD_ON = 18

        /** True when there are shipments and each has a slot chosen. */
        @JvmStatic
        fun noValidShipment(shipments: List<Shipment>?): Boolean =
            !shipments.isNullOrEmpty() && shipments.all { (it.updatedSelectedSlot ?: it.preSelectedSlot) != null }

        /**
         * Null charges give empty text. "0", "0.00" and any text that does not parse as a number
         * give "Free delivery". "40" gives "Delivery charges " followed by formatRupeePrice's
         * output.
         */
        @JvmStatic
        fun updateShippingCharges(widget: ShipModeWidget, charges: String?) {
            widget.binding?.modeChargesText?.text = when {
                charges == null -> ""
                (charges.toDoubleOrNull() ?: 0.0) == 0.0 -> "Free delivery"
                else -> "Delivery charges " + AppUtils.formatRupeePrice(charges)
            }
        }
    }
}
