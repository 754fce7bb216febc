/*
 * Shows one order and what can be done with it. registerCallback builds the order presenter from
 * the intent extras and calls showLoading, which starts the shimmer and asks the presenter to
 * fetch the order; the activity then receives the result through its OrderDetailView overrides,
 * chiefly onItemLoaded and onError. onItemLoaded passes the order to bindOrder, which fills the
 * action buttons, QR block, price rows, address and shipment list and ends by calling bindSavings;
 * onItemLoaded then adds pickup-point directions, the free-gift badge and the refund section. Most
 * labels, colours and switches come from the page configuration read through DmUiHelper or from
 * the offer response stored in SharedPrefs, with bundled string resources or literal values as
 * fallbacks. The steps share state through fields: orderItem feeds the options menu and contact-us
 * intent, presenter3 feeds the shipment adapter, and returnToHome decides whether leaving goes to
 * a fresh home screen.
 */
package `in`.dmart.orders.v2.activity

import app.dispatch.CallbackDispatcher

import app.net.WidgetHandler

import app.handlers.ClickHandler
import app.handlers.OrderActionHandler as OrderDetailPresenter
import app.handlers.OrderActionView as OrderDetailView

import app.dispatch2.ReorderActionCallback as OrderReloadListener

import adapter.MultiViewAdapter

import app.base.BaseActivity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.toColorInt
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.pref.SharedPrefs
import app.pref.ViewHelper

import address.session.DmUiHelper
import app.errors.AppUtils
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils as CommonUtils
import app.orders.ui.OrderActionClickListener
import app.orders.ui.ActionHandler as OrderActionHandler
import app.orders.ui.OrderActionListener
import app.orders.ui.PupLocationCallback
import app.click.DispatchClickListener
import address.ActivityStubInflater
import api.ApiManager
import app.bundle.Bundles

import databinding.OrderDetailsBinding as ProductDetailBinding2

import app.ui.adapter.ProductListAdapter2
import app.ui.adapter.MultiViewAdapter as RefundHistoryAdapter

import `in`.dmart.R
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.offerData.refund.RefundStatusPage
import `in`.dmart.dataprovider.model.offerData.refund.StatusColorCode
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.orders.ShipmentsItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.savingmeter.SavingMeterResponse
import `in`.dmart.home.HomeActivity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity

import form.AppContextHolder

import banner.BannerListener

import savings.SavingMeterListener

import addons.AddOnAction

/**
 * The imports give one class, app.errors.AppUtils, four names here (AppUtils, AppUtils2, ViewUtils
 * and CommonUtils), so calls through any of them reach the same helpers. The class keeps its
 * screen state in the mutable fields below and redraws from them on each order load.
 */
class MyOrderDetailsV2Activity : BaseActivity(), OrderDetailView, AppContextHolder, BannerListener, SavingMeterListener, AddOnAction {

    /**
     * Every access goes through a safe call, so binding code that runs while this is null does
     * nothing instead of throwing.
     */
    var binding27: ProductDetailBinding2? = null
    /**
     * Set by bindOrder, and a null order never replaces it. onCreateOptionsMenu and openContactUs
     * read it, which is why bindOrder stores it before calling invalidateOptionsMenu.
     */
    @JvmField var orderItem: OrderItemV3? = null
    /**
     * Copy of the last bound order's shipment list, saved just before a new shipment adapter is
     * built from it.
     */
    var shipments: List<ShipmentsItem>? = null
    /**
     * Assigned in registerCallback and passed to the shipment adapter; while it is null,
     * showLoading starts the shimmer but fetches nothing.
     */
    var presenter3: OrderDetailPresenter? = null
    /**
     * Holds the isArchivalOrder intent extra, or "" when it is absent, and travels as the second
     * argument of fetchOrderDetails.
     */
    var orderKey: String = ""
    /**
     * True when the screen was opened after a payment or is the root of its task; onBackPressed
     * and finishAndGoBack then start a fresh home screen instead of the normal back behaviour.
     */
    var returnToHome = false
    @JvmField var dialog: AlertDialog? = null
    /**
     * Loaded from the stored offer response in registerCallback and loaded again each time
     * onItemLoaded shows a refund section, so a later load picks up a newer stored response.
     */
    @JvmField var refundStatusPage: RefundStatusPage? = null
    /**
     * Holds the order_id intent extra, or "" when absent, and is what showLoading hands to the
     * presenter as its message argument.
     */
    @JvmField var cachedStatus = ""

    override fun getScreenName() = "orderDetails"

    /**
     * These listeners are created once with this activity; they are field initializers, so they
     * exist before onCreate runs.
     */
    val reloadListener = OrderReloadListener(this, 1)
    val clickListener = OrderActionHandler(this, 0)
    /**
     * Registering in a field initializer happens during construction, which meets the AndroidX
     * rule that result launchers be registered before the activity reaches STARTED; moving this
     * into a click handler would throw at runtime.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackDispatcher(this, 2)
    )

    companion object {
        const val defaultCode = 0

        // Only the exact, case-sensitive value "COD" is replaced; any other value, null included,
        // is returned unchanged. For example "cod" comes back as "cod", while "COD" becomes the
        // configured or bundled COD text.
        @JvmStatic
        fun getPaymentTypeLabel(paymentTypeLabel: String?): String? {
            if (paymentTypeLabel != "COD")
                return paymentTypeLabel
            val page = DmUiHelper.getOrderDetailPage()
            val codText = page?.codText
            // A non-empty configured COD text wins. Otherwise the bundled string is used, or ""
            // when SharedAppState.application is null.
            return if (codText == null || CommonUtils.textLength(codText) == 0) {
                SharedAppState.application?.getString(2131952810) ?: ""
            } else codText
        }
    }

    /**
     * Puts the screen into its loading look by hiding the review block and starting the shimmer,
     * then asks presenter3 to fetch the order, using the order id from registerCallback as the
     * message. bindOrder makes the review block visible again and onError stops the shimmer.
     */
    fun showLoading(message: String?) {
        binding27?.reviewLayout?.visibility = View.GONE

        binding27?.shimmerLayout?.let {
            it.visibility = View.VISIBLE
            it.startShimmer()
        }
        presenter3?.fetchOrderDetails(message, orderKey, true)
    }

    /**
     * The caller keeps the expanded state and passes it in; this method stores nothing. isExpanded
     * is the state before the tap: true collapses the layout, false expands it over 500 ms and
     * logs an expand event whose section is always "PaymentDetails", whatever layout was passed.
     */
    fun toggleSection(layout: View?, chevron: ImageView?, isExpanded: Boolean) {

        // A missing layout or chevron makes the whole toggle a no-op, with no animation and no
        // event.
        if (layout == null || chevron == null)
            return

        try {
            if (isExpanded) {
                AppUtils2.collapse(layout, 500L)
            } else {
                AppUtils2.expand(layout, 500L)
                val params = Bundle().apply {
                    putString("orderStatus", orderItem?.orderStatusText)
                    putString("section", "PaymentDetails")
                }
                SharedHelpers.logEventWithMask(
                    this,
                    null,
                    null,
                    "Orderdetails_Expand",
                    params,
                    102
                )
            }

            // The chevron is set only after the animation and logging calls return; if any of them
            // throws, the catch below skips this line and the chevron keeps its old image.
            chevron.setImageResource(
                if (isExpanded) R.drawable.arrow_up_grey else R.drawable.arrow_down_grey
            )

        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * onItemLoaded calls this whenever pickup-point directions are not offered; with no binding or
     * address card it does nothing.
     */
    fun hideCard() {
        binding27?.addressCard
            ?.cardView
            ?.let { card ->
                AppViewHelpers.setGone(card)
            }
    }

    /**
     * Logs two analytics events and then opens the help page. The first event carries orderItem's
     * status, while the intent carries the orderStatus argument, so the two can differ.
     */
    fun openContactUs(orderStatus: String?) {
        val bundle = Bundle()
        bundle.putString("orderStatus", orderItem?.orderStatus)
        SharedHelpers.logEventWithMask(
            this,
            null,
            null,
            "Orderdetails_Contact_Us_Event",
            bundle,
            102
        )
        val bundle2 = Bundles.of(
            "comingFrom",
            "orderDetails"
        )
        SharedHelpers.logEventWithMask(
            this,
            null,
            null,
            "HYBRID_HELP_PAGE",
            bundle2,
            102
        )

        // The store id extra is added only when the order has one, and the event extra only when
        // orderStatus is non-null; the order id is always put, even when orderItem is null and the
        // value is null.
        val intent = Intent(this, WebHelpDMartReadyActivity::class.java)
        if (orderItem?.orderStoreId != null) {
            intent.putExtra("intentContactUsStoreId", orderItem?.orderStoreId)
        }
        intent.putExtra("intentContactUsOrderId", orderItem?.orderId)

        if (orderStatus != null) {
            intent.putExtra("intentContactUsOrderEvent", orderStatus)
        }
        startActivity(intent)
    }

    /**
     * Redraws the screen from one order and can run again when the order reloads, which is why
     * each block sets both the shown and the hidden state instead of only showing views. A null
     * order returns at once, leaving the previous screen and orderItem as they were.
     */
    fun bindOrder(orderItemV3: OrderItemV3?) {
        if (orderItemV3 == null) {
            return
        }
        orderItem = orderItemV3
        // A failure while building or logging the load event goes to Crashlytics and does not stop
        // the binding below.
        try {
            val bundle = Bundle()
            bundle.putString("orderStatus", orderItem?.orderStatus)
            SharedHelpers.logEventWithMask(
                this,
                null,
                null,
                "Orderdetails_Load",
                bundle,
                102
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        binding27?.let {
            it.reviewLayout.visibility = View.VISIBLE
        }

        // Rebuilds the options menu now that orderItem is set, so the contact-us item reflects
        // this order.
        invalidateOptionsMenu()

        if (storeId != 9) {
            val widgetHandler = WidgetHandler(this, "orderdetail", this)
            widgetHandler.callback = this
        }

        // The OTP row appears only when the order carries an OTP; otherwise it is hidden, which
        // also clears a row left visible by an earlier order.
        if (AppUtils2.isNullOrEmpty(orderItemV3.orderOtp)) {
            binding27?.otpLayout?.visibility = View.GONE
        } else {
            binding27?.otpText?.text = orderItemV3.orderOtp
            binding27?.otpLayout?.visibility = View.VISIBLE
        }

        // The repay banner needs the exact string "true" in isRepayEnabled and a payment type that
        // is present and not "COD". For example a null payment type or "COD" hides it even when
        // repay is enabled.
        if (orderItemV3.isRepayEnabled == "true"
            && orderItemV3.paymentType != null
            && orderItemV3.paymentType != "COD"
        ) {
            binding27?.bannerLayout?.visibility = View.VISIBLE
        } else {
            binding27?.bannerLayout?.visibility = View.GONE
        }

        // ----------------------------------------------------------
        // CANCEL LOGIC
        // ----------------------------------------------------------

        val isCancelAllowed =
            SharedHelpers.toBooleanOrDefault(orderItemV3.isOrderCancelAllowed, false)

        // Each order flag is a string turned into a Boolean with false as the default, so a
        // missing flag counts as off.
        val hasHelpTicket =
            SharedHelpers.toBooleanOrDefault(orderItemV3.orderCancelHelpTicketEnabled, false)

        val isOrderLevelCancelEnabled =
            SharedHelpers.toBooleanOrDefault(orderItemV3.isDelayedOrderCancelAllowed, false)

        // This switch comes from the page configuration, not the order; a blank value is made
        // empty first and so reads as false.
        val showOrderCancelForHelp =
            SharedHelpers.toBooleanOrDefault(
                AppUtils.emptyIfBlank(DmUiHelper.getOrderDetailPage()?.showOrderCancelForHelp),
                false
            )


        binding27?.orderActions?.let { sectionBinding ->

            val cancelOrderDivider = sectionBinding.cancelOrderDivider
            val cancelShipmentDivider = sectionBinding.cancelShipmentDivider
            val cancelShipmentBtn = sectionBinding.cancelShipmentButton
            val cancelOrderBtn = sectionBinding.cancelOrderButton

            // The cases are tried top to bottom and the first true one wins. For example, with
            // both isCancelAllowed and isOrderLevelCancelEnabled true, only the cancel-order
            // button shows and the shipment button stays hidden.
            when {

                // ---------------------------------------------------
                // CASE 0: Order level cancellation
                // ---------------------------------------------------
                isCancelAllowed -> {

                    ViewUtils.showView(cancelOrderDivider)
                    ViewUtils.showView(cancelOrderBtn)

                    // The button text is the configured text when present, otherwise the bundled
                    // string resource.
                    cancelOrderBtn.text = AppUtils.getStringOrDefault(
                        R.string.order_cancel_btn_text,
                        DmUiHelper.getOrderDetailPage()?.cancelOrderBtnText
                    )
                    val cancelBtnTextColor = AppUtils.getStringOrDefault(
                        R.string.order_cancel_btn_text_color_code,
                        DmUiHelper.getOrderDetailPage()?.cancelOrderBtnTextColor,
                    )
                    // An empty colour string falls back to the orange colour resource. A colour
                    // that fails to parse throws inside toColorInt and is swallowed, so the button
                    // keeps whatever colour it had before.
                    if (cancelBtnTextColor.isNotEmpty())
                        try {
                            cancelOrderBtn.setTextColor(cancelBtnTextColor.toColorInt())
                        } catch (e: Exception) {
                        }
                    else {
                        CommonUtils.setTextColorRes(cancelOrderBtn, R.color.colorOrange)
                    }

                    ViewUtils.hideView(cancelShipmentBtn)
                    ViewUtils.hideView(cancelShipmentDivider)
                }

                // ---------------------------------------------------
                // CASE 1: Shipment level cancellation
                // ---------------------------------------------------
                isOrderLevelCancelEnabled -> {

                    // Despite the flag it reads, this case shows only the shipment-level button
                    // and divider and hides the order-level pair.
                    ViewUtils.showView(cancelShipmentDivider)
                    ViewUtils.showView(cancelShipmentBtn)

                    cancelShipmentBtn.text = AppUtils.getStringOrDefault(
                        R.string.cancel_shipment_btn_text,
                        DmUiHelper.getOrderDetailPage()?.cancelShipmentBtnText
                    )
                    // Unlike the other two cases, the colour here is resolved by
                    // AppUtils.getColorOrDefault and set without a try block.
                    cancelShipmentBtn.setTextColor(
                        AppUtils.getColorOrDefault(
                            R.string.cancel_shipment_btn_text_color_code,
                            DmUiHelper.getOrderDetailPage()?.cancelShipmentBtnTextColor
                        )
                    )

                    ViewUtils.hideView(cancelOrderBtn)
                    ViewUtils.hideView(cancelOrderDivider)
                }

                // ---------------------------------------------------
                // CASE 2: Cancel order through a help ticket
                // ---------------------------------------------------
                hasHelpTicket && showOrderCancelForHelp -> {

                    // Reached only when neither cancel flag is set and both the order's
                    // help-ticket flag and the page's showOrderCancelForHelp are true. It reuses
                    // the cancel-order button and divider, with its own text and colour.
                    ViewUtils.showView(cancelOrderDivider)
                    ViewUtils.showView(cancelOrderBtn)

                    cancelOrderBtn.text = AppUtils.getStringOrDefault(
                        R.string.show_order_cancel_for_help_btn_text,
                        DmUiHelper.getOrderDetailPage()?.cancelOrderForHelpBtnText,
                    )

                    val cancelOrderForHelpBtnTextColor = AppUtils.getStringOrDefault(
                        R.string.show_order_cancel_for_help_btn_text_color_code,
                        DmUiHelper.getOrderDetailPage()?.cancelOrderForHelpBtnTextColor,
                    )
                    if (cancelOrderForHelpBtnTextColor.isNotEmpty())
                        try {
                            cancelOrderBtn.setTextColor(cancelOrderForHelpBtnTextColor.toColorInt())
                        } catch (e: Exception) {
                        }
                    else {
                        CommonUtils.setTextColorRes(cancelOrderBtn, R.color.colorOrange)
                    }

                    ViewUtils.hideView(cancelShipmentBtn)
                    ViewUtils.hideView(cancelShipmentDivider)
                }

                // ---------------------------------------------------
                // CASE 3: No cancellation UI
                // ---------------------------------------------------
                else -> {
                    // With no cancel option, all four cancel views are hidden, clearing any left
                    // visible by an earlier order.
                    ViewUtils.hideView(cancelShipmentBtn)
                    ViewUtils.hideView(cancelShipmentDivider)
                    ViewUtils.hideView(cancelOrderBtn)
                    ViewUtils.hideView(cancelOrderDivider)
                }
            }
        }

        // The invoice button and its divider show only when the order has a digital invoice URL,
        // and the button text is set only in that case.
        if (!AppUtils2.isNullOrEmpty(orderItemV3.digitalInvoiceUrl)) {
            binding27?.orderActions?.downloadInvoiceButton?.text =
                AppUtils.getStringOrDefault(
                    R.string.download_invoice_btn_text,
                    DmUiHelper.getOrderDetailPage()?.downloadInvoiceBtnText
                )
            binding27?.orderActions?.downloadInvoiceButton?.let { ViewUtils.showView(it) }
            binding27?.orderActions?.downloadInvoiceDivider?.let { ViewUtils.showView(it) }
        } else {
            binding27?.orderActions?.downloadInvoiceButton?.let { ViewUtils.hideView(it) }
            binding27?.orderActions?.downloadInvoiceDivider?.let { ViewUtils.hideView(it) }
        }

        // This and the following flags are compared with the exact string "true", so "TRUE" or "1"
        // hides the button.
        if (orderItemV3.isOrderItemCancelAllowed == "true") {
            binding27?.orderActions?.removeItemsButton?.let { ViewUtils.showView(it) }
            binding27?.orderActions?.removeItemsDivider?.let { ViewUtils.showView(it) }
            binding27?.orderActions?.removeItemsButton?.text =
                AppUtils.getStringOrDefault(
                    R.string.cancel_items_btn_text,
                    DmUiHelper.getOrderDetailPage()?.removeItemsBtnText,
                )
        } else {
            binding27?.orderActions?.removeItemsButton?.let { ViewUtils.hideView(it) }
            binding27?.orderActions?.removeItemsDivider?.let { ViewUtils.hideView(it) }
        }

        // The add-items button has no divider of its own, so only the button is toggled.
        if (orderItemV3.isAddOnEligible == "true") {
            binding27?.orderActions?.addItemsButton?.let { ViewUtils.showView(it) }
            binding27?.orderActions?.addItemsButton?.text =
                AppUtils.getStringOrDefault(
                    R.string.add_to_order_text,
                    DmUiHelper.getOrderDetailPage()?.addItemsBtnText,
                )
        } else {
            binding27?.orderActions?.addItemsButton?.let { ViewUtils.hideView(it) }
        }

        if (orderItemV3.isReorderEnabled == "true") {
            binding27?.orderActions?.reorderButton?.let { ViewUtils.showView(it) }
            binding27?.orderActions?.reorderDivider?.let { ViewUtils.showView(it) }
        } else {
            binding27?.orderActions?.reorderButton?.let { ViewUtils.hideView(it) }
            binding27?.orderActions?.reorderDivider?.let { ViewUtils.hideView(it) }
        }

        if (orderItemV3.isOrderRescheduleAllowed == "true") {
            binding27?.orderActions?.rescheduleButton?.let { ViewUtils.showView(it) }
            binding27?.orderActions?.rescheduleButton?.text =
                AppUtils.getStringOrDefault(
                    R.string.reschedule_btn_txt,
                    DmUiHelper.getOrderDetailPage()?.rescheduleNowBtnText,
                )
        } else {
            binding27?.orderActions?.rescheduleButton?.let { ViewUtils.hideView(it) }
        }

        // Listeners are attached whether or not the button is visible. Each one is built from this
        // call's order, so a reload replaces them and later clicks act on the newest order.
        binding27?.orderActions?.cancelOrderButton
            ?.setOnClickListener(OrderActionListener(orderItemV3, this, 5))

        binding27?.orderActions?.cancelShipmentButton
            ?.setOnClickListener(OrderActionListener(orderItemV3, this, 6))

        binding27?.orderActions?.downloadInvoiceButton
            ?.setOnClickListener(OrderActionListener(this, orderItemV3, 7))

        binding27?.orderActions?.removeItemsButton
            ?.setOnClickListener(OrderActionListener(this, orderItemV3, 0))

        binding27?.orderActions?.addItemsButton
            ?.setOnClickListener(OrderActionListener(this, orderItemV3, 1))

        binding27?.orderActions?.reorderButton
            ?.setOnClickListener(OrderActionListener(this, orderItemV3, 2))

        binding27?.actionButton
            ?.setOnClickListener(OrderActionListener(this, orderItemV3, 3))

        binding27?.forwardOrderButton
            ?.setOnClickListener(OrderActionListener(this, orderItemV3, 4))

        // The reschedule listener is built from the activity alone and receives no order object.
        binding27?.orderActions?.rescheduleButton
            ?.setOnClickListener(OrderActionClickListener(this, 0))

        // The QR block first decides from the configured statuses whether to continue, then picks
        // visibility by show type and delivery mode, then fills the QR and info buttons.
        binding27?.let { binding ->

            val page = DmUiHelper.getOrderDetailPage()

            // The configured list is split on commas and empty entries are dropped. For example ""
            // gives an empty list and "A,,B" gives [A, B]; entries are not trimmed, so "A, B"
            // holds " B".
            val qrShowStatuses = AppUtils
                .emptyIfBlank(page?.qrCode?.showQRForOrderStatus)
                .split(",")
                .filter { it.isNotEmpty() }

            // QR is shown when no status filter is configured or any shipment matches it
            val shipments = orderItem?.shipments
            // With an empty list the QR passes this check for any order. With a list, a null
            // shipment list fails it, and one matching shipment is enough to pass.
            val shouldShowQr = qrShowStatuses.isEmpty() || shipments?.any { shipment ->
                qrShowStatuses.contains(shipment?.shipmentStatus)
            } ?: false

            // return@let leaves only this QR block; the blocks after it still run for the same
            // order.
            if (!shouldShowQr) {
                ViewUtils.hideView(binding.qrLayout)
                return@let
            }

            val headerText = AppUtils.emptyIfBlank(page?.qrCode?.pageHeader)
            val actionUrl = AppUtils.emptyIfBlank(page?.qrCode?.actionURL)

            // The info button shows only when the configured or bundled value is exactly "true".
            val showInfo =
                AppUtils.getStringOrDefault(
                    R.string.show_QR_code_info,
                    page?.qrCode?.showQrInfoBtn
                ) == "true"

            val showType =
                AppUtils.emptyIfBlank(page?.qrCode?.showQrCode)

            val deliveryMode = orderItem?.deliveryMode

            // Passing the status check does not by itself show the QR: "all" shows it for any
            // mode, "pup" only for Pickup Point and "hd" only for Home Delivery, and any other
            // value, a blank one included, hides it. The comparisons are case-sensitive.
            when {
                showType.equals("all") ->
                    ViewUtils.showView(binding.qrLayout)

                showType.equals("pup") &&
                        deliveryMode == "Pickup Point" ->
                    ViewUtils.showView(binding.qrLayout)

                showType.equals("hd") &&
                        deliveryMode == "Home Delivery" ->
                    ViewUtils.showView(binding.qrLayout)

                else ->
                    ViewUtils.hideView(binding.qrLayout)
            }

            // Only the two known delivery modes get button text; any other mode gives "", which
            // hides the button below.
            val buttonText = when (deliveryMode) {

                "Pickup Point" ->
                    AppUtils.getStringOrDefault(
                        R.string.show_pick_up_qr,
                        page?.qrCode?.showPupQrBtnText
                    )

                "Home Delivery" ->
                    AppUtils.getStringOrDefault(
                        R.string.show_home_delivery_qr,
                        page?.qrCode?.showHdQrBtnText
                    )
                else ->
                    ""
            }

            binding.showQrButton.apply {
                if (buttonText.isNotEmpty()) {
                    visibility = View.VISIBLE
                    text = buttonText
                } else {
                    visibility = View.GONE
                }

                // The click listener is attached even when the button is hidden.
                setOnClickListener(
                    OrderActionClickListener(
                        this@MyOrderDetailsV2Activity,
                        1
                    )
                )
            }


            // The info button opens the configured action URL with the configured header; both
            // were made empty when blank, and they are attached only when showInfo is true.
            binding.qrInfoButton.let { qrButton ->

                if (showInfo) {
                    ViewUtils.showView(qrButton)
                    qrButton.setOnClickListener(
                        ClickHandler(
                            this@MyOrderDetailsV2Activity,
                            actionUrl,
                            headerText,
                            2
                        )
                    )
                } else {
                    ViewUtils.hideView(qrButton)
                }
            }
        }
        binding27?.let { binding ->
            val forwardOrderPage = DmUiHelper.getOrderDetailPage()
            // A blank or missing configured text leaves the forward-order button with an empty
            // label rather than a bundled string.
            binding.forwardOrderButton.text = forwardOrderPage?.forwardOrderBtnTxt?.takeIf {
                CommonUtils.textLength(it) > 0
            }.orEmpty()

            binding.orderIdRow.labelText.text = getString(R.string.your_order_id)
            binding.orderDisplayRow.labelText.text = getString(R.string.recent_order_date)
            binding.orderDateRow.labelText.text = getString(R.string.amount_to_pay)
            binding.grandTotalRow.labelText.text = getString(R.string.sub_total_price)
            binding.paymentTypeRow.labelText.text = getString(R.string.order_payment_type)

            val isHomeDelivery = orderItemV3.deliveryMode == "Home Delivery"
            val deliveryLabel = binding.addressCard.titleText

            when {
                isHomeDelivery -> {
                    AppViewHelpers.setGone(binding.addressCard.cardView)
                    deliveryLabel.text = getString(R.string.shipping)
                }
                else -> deliveryLabel.text = getString(R.string.pay_at_store)
            }

            binding.paymentModeRow.labelText.text = getString(R.string.order_payment_type)
            binding.transactionAmountRow.labelText.text = getString(R.string.transaction_amount)
            binding.itemsTotalRow.labelText.text = getString(R.string.handling_cost)
            binding.deliveryChargesRow.labelText.text = getString(R.string.delivery_cost)
            binding.refundAmountRow.labelText.text = getString(R.string.payment_txn_id)
        }

        binding27?.let { binding ->

            binding.orderIdRow.valueText.text = orderItemV3.orderId
            binding.orderDisplayRow.valueText.text = orderItemV3.orderDisplayText
            binding.orderDateRow.valueText.text = orderItemV3.orderDate
            binding.grandTotalRow.valueText.text =
                if (presenter != null) AppUtils.formatRupeePrice(orderItemV3.grandTotal) else null

            binding.paymentTypeRow.valueText.text =
                getPaymentTypeLabel(orderItemV3.paymentType)

            val shippingAddress = orderItemV3.shippingAddress

            // Builds the address as name line, street and area line, then city and pin. For
            // example name N, address S, area R, city C and pin P give "N\nS, R\nC - P"; an empty
            // name drops the first line.
            val fullAddress = buildString {

                if (ViewHelper.isNotEmpty(shippingAddress?.name))
                    append(shippingAddress?.name)
                        .append('\n')

                append(shippingAddress?.address)
                    .append(", ")

                append(shippingAddress?.area)
                    .append('\n')

                append(shippingAddress?.city)
                    .append(" - ")

                append(shippingAddress?.pinCode)
            }

            // A non-empty landmark is added on its own line, giving for example "N\nS, R\nC -
            // P\nLandmark: L".
            val finalAddressText = when {

                ViewHelper.isNotEmpty(shippingAddress?.landmark) ->
                    fullAddress + "\nLandmark: " + shippingAddress?.landmark

                else ->
                    fullAddress
            }

            binding.addressCard.addressText.text = finalAddressText

            binding.paymentModeRow.valueText.text =
                getPaymentTypeLabel(orderItemV3.paymentType)

            binding.transactionAmountRow.valueText.text =
                if (presenter != null) AppUtils.formatRupeePrice(orderItemV3.grandTotal) else null

            binding.itemsTotalRow.valueText.text =
                if (presenter != null) AppUtils.formatRupeePrice(orderItemV3.totalProductPrice) else null

            // The delivery-charge row has two looks: a waiver look with the old charge, the new
            // charge and an offer badge, or a plain look with one charge text. Each branch hides
            // the other's views so a reload cannot leave both showing.
            binding27?.let { chargesBinding ->

                val deliveryChargesText =
                    AppUtils.getStringOrDefault(
                        R.string.free_del_charge_text_color_code,
                        DmUiHelper.getOrderDetailPage()?.specialOfferBgColor
                    )

                val freeDeliveryOfferText =
                    AppUtils.getStringOrDefault(
                        R.string.free_del_charge_web,
                        DmUiHelper.getOrderDetailPage()?.specialOfferAppliedText
                    )

                val freeDeliveryOfferTextColor =
                    AppUtils.getStringOrDefault(
                        R.string.color_offer_applied_text,
                        DmUiHelper.getOrderDetailPage()?.specialOfferAppliedTxtColor
                    )

                val fallbackDeliveryText =
                    AppUtils.emptyIfBlank(
                        DmUiHelper.getOrderDetailPage()?.deliveryChargesTextIfZero
                    )

                val shippingCharge = orderItemV3.totalShippingCharge

                // The waiver look needs the old delivery charge to pass ViewHelper.isNonZeroNumber
                // and isDCWaiverEligible to be the exact string "true".
                val isEligible = ViewHelper.isNonZeroNumber(orderItemV3.oldDeliveryCharges)

                val chargesRow = chargesBinding.deliveryChargesRow
                val newPriceTextView = chargesRow.discountedChargeText
                val originalPriceTextView = chargesRow.oldChargeText
                val titleTextView = chargesRow.chargeText
                val badgeTextView = chargesRow.offerBadgeText

                // A waived delivery charge shows the old charge struck through next to the new one
                if (isEligible && orderItemV3.isDCWaiverEligible == "true") {
                    ViewUtils.showView(originalPriceTextView)
                    ViewUtils.showView(newPriceTextView)
                    ViewUtils.showView(badgeTextView)
                    ViewUtils.hideView(titleTextView)

                    // setTextOrHide is used for each waiver text, so a view can still end up
                    // hidden by the helper even after being shown above.
                    ViewHelper.setTextOrHide(
                        originalPriceTextView,
                        AppUtils.formatRupeePrice(orderItemV3.oldDeliveryCharges)
                    )

                    ViewHelper.setTextOrHide(
                        newPriceTextView,
                        AppUtils.formatRupeePrice(orderItemV3.totalShippingCharge)
                    )

                    ViewHelper.setTextOrHide(
                        badgeTextView,
                        freeDeliveryOfferText
                    )

                    ViewHelper.setTextColorOrStyle(
                        badgeTextView,
                        freeDeliveryOfferTextColor,
                        R.color.green_google_pay
                    )

                    // The badge background takes the configured offer background colour, with a
                    // corner size read from resources.
                    ViewHelper.setGradientBackground(
                        badgeTextView,
                        null,
                        deliveryChargesText,
                        resources?.getDimension(R.dimen.space_100)
                    )
                }

                else {
                    ViewUtils.hideView(originalPriceTextView)
                    ViewUtils.hideView(newPriceTextView)
                    ViewUtils.hideView(badgeTextView)

                    ViewUtils.showView(titleTextView)

                    // When ViewHelper.isNonZeroNumber rejects the shipping charge and a fallback
                    // text is configured, the fallback replaces the amount; otherwise the
                    // formatted charge is shown.
                    if (!ViewHelper.isNonZeroNumber(shippingCharge)
                        && ViewHelper.isNotEmpty(fallbackDeliveryText)
                    ) {
                        titleTextView.text = fallbackDeliveryText
                    } else {
                        titleTextView.text =
                            if (presenter != null) AppUtils.formatRupeePrice(orderItemV3.totalShippingCharge) else null
                    }
                }
            }

            binding.refundAmountRow.valueText.text =
                if (presenter != null) AppUtils.formatRupeePrice(orderItemV3.totalRefundAmount) else null

            binding.savingsLayout.totalSavingsValue.text =
                if (presenter != null) AppUtils.formatRupeePrice(orderItemV3.totalSavings) else null

            val salesTax = orderItemV3.totalSalesTax
            val label = binding.taxText

            // The tax line shows only when the order has a sales tax value. The template's
            // "#amount" is replaced by the raw tax string, without rupee formatting, so "Tax
            // #amount" with "12.00" reads "Tax 12.00".
            if (salesTax != null) {

                val template =
                    DmUiHelper.getOrderDetailPage()?.taxAmount.let {
                        if (it == null || CommonUtils.textLength(it) == 0) {
                            SharedAppState.application?.getString(2131952828) ?: ""
                        } else it
                    }

                val text =
                    template.replace("#amount", orderItemV3.totalSalesTax ?: "")

                label.visibility = View.VISIBLE
                label.text = text
            } else {
                label.visibility = View.GONE
            }

            // Right-aligns the value columns of the payment rows so the amounts line up at the end
            // edge.
            binding27?.let { alignBinding ->

                val align = Gravity.END

                alignBinding.paymentModeRow.valueText.gravity = align
                alignBinding.transactionAmountRow.valueText.gravity = align
                alignBinding.itemsTotalRow.valueText.gravity = align
                alignBinding.deliveryChargesRow.chargeText.gravity = align
                alignBinding.refundAmountRow.valueText.gravity = align
                alignBinding.savingsLayout.totalSavingsValue.gravity = align
            }
        }

        binding27?.let { binding ->
            binding.footerSection.titleText
                .text = getString(R.string.prepaid)
        }

        // The footer row gets its own click listener built from the activity alone.
        binding27?.footerSection?.container?.setOnClickListener(
            OrderActionClickListener(this, 6)
        )

        val refundAmount = orderItemV3.totalRefundAmount

        // The refund row is shown only for a parseable, non-zero refund amount
        var showRefundRow = false
        // The refund row shows only for a value that parses as a Double and is not zero. For
        // example "12.5" shows it, "0.00" parses to 0.0 and hides it, and "abc" throws
        // NumberFormatException, which is caught and leaves it hidden.
        if (refundAmount?.isNotEmpty() == true) {

            try {
                val amount = refundAmount.toDouble()

                showRefundRow = amount != 0.0

            } catch (e: Exception) {
            }
        }

        if (showRefundRow) {
            binding27?.refundAmountRow?.container?.visibility = View.VISIBLE
            binding27?.refundDivider?.visibility = View.VISIBLE
        } else {
            binding27?.refundAmountRow?.container?.visibility = View.GONE
            binding27?.refundDivider?.visibility = View.GONE
        }

        // The order display row is hidden when the display text is null or empty, so an order
        // without it shows no empty row.
        if (!orderItemV3.orderDisplayText.isNullOrEmpty()) {
            binding27?.orderDisplayRow?.container?.visibility = View.VISIBLE
        } else {
            binding27?.orderDisplayRow?.container?.visibility = View.GONE
        }


        // A non-empty configured switch wins, else the bundled string, else ""; only the exact
        // value "true" shows the forward-order layout.
        val enableAPISTR = DmUiHelper.getForwardOrderPage()?.forwardOrderEnableAndroid
            ?.takeIf { CommonUtils.textLength(it) != 0 }
            ?: SharedAppState.application?.getString(R.string.temp_str_forwardOrder)
            ?: ""
        if (enableAPISTR == "true") {
            binding27?.forwardOrderLayout?.visibility = View.VISIBLE
        } else {
            binding27?.forwardOrderLayout?.visibility = View.GONE
        }

        // A new adapter is built on every bind with the current shipments, the order, presenter3
        // and this activity, replacing any adapter from an earlier load.
        val shipments = orderItemV3.shipments
        this.shipments = shipments
        val paymentDetailsAdapter: MultiViewAdapter =
            MultiViewAdapter(shipments, orderItemV3, presenter3, this)

        binding27?.shipmentsRecycler?.let { rv ->

            rv.layoutManager = LinearLayoutManager(rv.context)

            rv.adapter = paymentDetailsAdapter
        }

        // Savings are bound last, after the price rows, because bindSavings sets colours on the
        // total savings value that the price section has just filled.
        bindSavings(orderItemV3)

    }

    /**
     * Reads the stored offer response each time it runs and takes the savings texts and colours
     * from its order details page; any missing text or colour falls back to a literal or a bundled
     * string, and every colour parse is wrapped so a bad value leaves the old colour.
     */
    fun bindSavings(orderItem: OrderItemV3) {
        val offersItemResp =
            SharedPrefs.getObject(
                "DMART_PREF",
                "keyOfferResponse",
                OffersItem::class.java
            )

        val orderDetailsPage = offersItemResp?.orderDetailsPage

        binding27?.let { binding ->

            val container = binding.savingsLayout

            val offerDiscountValueTextView = container.discountValue
            val dmartSavingValueTextView = container.dmartSavingValue

            // A configured background that fails to parse is ignored, leaving the container's
            // previous background.
            val bgColor = orderDetailsPage?.savingsBgColor ?: "#fff6ee"
            try {
                container.savingsContainer.setBackgroundColor(bgColor.toColorInt())
            } catch (e: Exception) {
            }
            // The configured status list, or the bundled string when blank, is split on commas
            // without trimming. For example with "A,B" an order in status B gets the missed title
            // and colour, while with "A, B" the entry is " B" and status B does not match.
            val excludedStatus =
                DmUiHelper.getOrderDetailPage()
                    ?.changeSavingsTitleForOrderStatusIFC
                    .let {
                        if (it == null || CommonUtils.textLength(it) == 0) {
                            SharedAppState.application?.getString(2131952806) ?: ""
                        } else it
                    }

            val excludedStatusList = excludedStatus.split(",")

            val isExcludedStatus =
                excludedStatusList.contains(orderItem.orderStatus)

            val totalTxtValue = if (isExcludedStatus) {
                orderDetailsPage?.savingsMissedText
                    ?: getString(R.string.savings_missed)
            } else {
                orderDetailsPage?.totalSavingsText
                    ?: getString(R.string.total_savings_two)
            }

            val totalSavingsTextView = container.totalSavingsTitle
            totalSavingsTextView.text = totalTxtValue
            // The same colour is then applied to both the savings title and the savings value, so
            // the two always match.
            val savingsColor = if (isExcludedStatus) {
                orderDetailsPage?.savingsMissedTextColor ?: "#F9983E"
            } else {
                orderDetailsPage?.totalSavingsTextColor ?: "#F9983E"
            }

            try {
                totalSavingsTextView.setTextColor(savingsColor.toColorInt())
            } catch (e: Exception) {
                // invalid color
            }
            try {
                container.totalSavingsValue.setTextColor(savingsColor.toColorInt())
            } catch (e: java.lang.Exception) {
            }
            // The labels and colours for the store saving and offer discount rows use literal
            // defaults when the offer response does not supply them.
            val dmartTxt = orderDetailsPage?.dmartSavingText ?: "DMart Savings on MRP"

            container.dmartSavingLabel.text = dmartTxt

            try {
                container.dmartSavingLabel.setTextColor(
                    (orderDetailsPage?.dmartSavingTextColor ?: "#878787").toColorInt()
                )
            } catch (e: Exception) {
            }
            try {
                dmartSavingValueTextView.setTextColor(
                    (orderDetailsPage?.dmartSavingTextColor ?: "#878787").toColorInt()
                )
            } catch (e: java.lang.Exception) {
            }


            val couponTxt = orderDetailsPage?.discountText ?: "Offer Discount"

            container.discountLabel.text = couponTxt

            try {
                container.discountLabel.setTextColor(
                    (orderDetailsPage?.discountTextColor ?: "#878787").toColorInt()
                )
            } catch (e: Exception) {
                // invalid color
            }

            try {
                val discountColor = orderDetailsPage?.discountTextColor ?: "#878787"
                offerDiscountValueTextView.setTextColor(discountColor.toColorInt())
            } catch (e: Exception) {
                // invalid color
            }

            // The discount amount is read as a Double with 0.0 as the default; only a value above
            // zero shows the discount rows, so 0 or a negative value hides them.
            val couponAvailedAmountWithoutDC =
                SharedHelpers.toDoubleOrDefault(orderItem.discountAmountWithoutDC, 0.0)

            val offerTextView = container.inclOfferText
            val couponMainLayout = container.discountLayout
            val couponDiscountLayout = container.discountRowLayout
            val couponIcon = container.discountIcon
            val deliveryChargesIncludedOfferTxt =
                (orderDetailsPage?.inclOfOfferDiscountText)

            if (couponAvailedAmountWithoutDC > 0) {
                // show sections
                ViewUtils.showView(couponDiscountLayout)
                ViewUtils.showView(couponMainLayout)
                ViewUtils.showView(couponIcon)
                ViewUtils.showView(offerTextView)

                // The included-offer text is set as given, so a missing configured text leaves the
                // view empty while still visible.
                offerTextView.text = deliveryChargesIncludedOfferTxt

                val colorCode = orderDetailsPage?.inclOfOfferDiscountTextColor
                if (colorCode?.isNotEmpty() == true) {
                    try {
                        offerTextView.setTextColor(colorCode.toColorInt())
                    } catch (e: Exception) {
                    }
                } else {
                    CommonUtils.setTextColorRes(
                        offerTextView,
                        R.color.colorGreenOffers
                    )
                }
                // The amount is passed through Double.toString before formatting, so "25" in the
                // order becomes "25.0" here.
                offerDiscountValueTextView.text =
                    AppUtils.formatRupeePrice(couponAvailedAmountWithoutDC.toString())

                // The store saving amount is written only in this branch; when it is null the
                // value text is set to null.
                dmartSavingValueTextView.text =
                    orderItem.dmartSavingAmount?.let {
                        AppUtils.formatRupeePrice(
                            orderItem.dmartSavingAmount
                        )
                    }
            } else {
                // hide sections
                ViewUtils.hideView(couponDiscountLayout)
                ViewUtils.hideView(couponMainLayout)
                ViewUtils.hideView(couponIcon)
                ViewUtils.hideView(offerTextView)
            }
        }
    }

    /**
     * Does nothing; the savings shown on this screen come from the order in bindSavings.
     */
    override fun onSavingsLoaded(savingMeterResponse: SavingMeterResponse?) {
    }


    /**
     * Back from a payment flow or from the task root goes to a fresh home screen instead of an
     * empty back stack or the payment page.
     */
    override fun onBackPressed() {
        if (returnToHome) {
            onSystemBackPressedTracked()
            navigateToHome()
        } else
            super.onBackPressed()
    }

    /**
     * The stub's inflate listener is attached before setContentView so it is in place when the
     * layout is set.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        viewStub?.setOnInflateListener(ActivityStubInflater(this, 3))

        setContentView(R.layout.my_order_details_v2)
    }

    /**
     * Removes the cart, profile and search items added by the base menu and shows contact-us only
     * for orders that allow it.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.menu_action_cart)
        menu?.removeItem(R.id.menu_action_profile)
        menu?.removeItem(R.id.menu_action_search)
        val contactUsMenuItem = menu?.findItem(R.id.menu_action_contact_us)

        // Before any order loads, orderItem is null, so contact-us is hidden; bindOrder's
        // invalidateOptionsMenu reruns this with the loaded order. Only the exact string "true"
        // shows it.
        if (orderItem?.isContactUsEnabled == "true") {
            contactUsMenuItem?.isVisible = true
            val actionView = contactUsMenuItem?.actionView
            val contactUsTitleHeader =
                actionView?.findViewById<TextView>(R.id.menu_contact_us)
            // The title is the configured text when non-empty, else the bundled contact-us string,
            // else "".
            contactUsTitleHeader?.text =
                DmUiHelper.getOrderDetailPage()?.contactUsMenuTitle?.takeIf { CommonUtils.textLength(it) != 0 }
                    ?: SharedAppState.application?.getString(R.string.contact_us)
                    ?: ""

            actionView?.setOnClickListener(
                OrderActionClickListener(this, 5)
            )
        } else {
            contactUsMenuItem?.isVisible = false
        }

        return true
    }

    /**
     * Mirrors onBackPressed for the toolbar path, using the tracked back call before leaving for
     * home.
     */
    override fun finishAndGoBack() {
        if (returnToHome) {
            onBackPressedTracked()
            navigateToHome()
        } else {
            super.finishAndGoBack()
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK starts home as the only activity in a new task, dropping
     * this screen and anything under it; finish() closes this activity in the same step.
     */
    override fun navigateToHome() {
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        startActivity(intent)
        finish()
    }

    /**
     * bindOrder runs first and fills the main screen; the rest adds the pickup-point card, the
     * free-gift badge and the refund section. A null order still reaches the later blocks, which
     * then hide the card and the refund section.
     */
    override fun onItemLoaded(orderItemV3: OrderItemV3?) {

        bindOrder(orderItemV3)

        if (orderItemV3 != null) {

            val pupIdentifier = orderItemV3.pupIdentifier
            val isHomeDelivery = orderItemV3.deliveryMode == "Home Delivery"

            // String.toBoolean accepts "true" in any letter case, so "TRUE" enables directions
            // while "yes" or "" does not; the other flags in this file compare with == "true" and
            // are case-sensitive.
            val pupAddressEnabled = DmUiHelper.getOrderDetailPage()
                ?.navigateToPupEnable
                .let {
                    if (it == null || CommonUtils.textLength(it) == 0) {
                        SharedAppState.application?.getString(R.string.temp_str_PUPAddress) ?: ""
                    } else it
                }
                .toBoolean()

            // Directions to the pickup point are offered only for shipments in a configured status
            var hasMatchingShipment = false
            // Directions are looked for only for a non-home-delivery order with the switch on and
            // a non-blank pickup-point identifier; otherwise hasMatchingShipment stays false and
            // the card is hidden.
            if (!isHomeDelivery && pupAddressEnabled && !pupIdentifier.isNullOrBlank()) {
                val shipments = orderItemV3.shipments
                if (!shipments.isNullOrEmpty()) {
                    val orderStatus = DmUiHelper.getOrderDetailPage()
                        ?.orderStatus
                        .let {
                            if (it == null || CommonUtils.textLength(it) == 0) {
                                SharedAppState.application?.getString(2131952819) ?: ""
                            } else it
                        }
                    // The configured statuses are split on commas without trimming and compared
                    // exactly. For example "A,B" matches a shipment in status B but "A, B" does
                    // not.
                    val statuses = orderStatus.split(",")
                    hasMatchingShipment = shipments.any { item ->
                        val shipmentStatus = item?.shipmentStatus
                        shipmentStatus != null && !shipmentStatus.isBlank() && statuses.contains(shipmentStatus)
                    }
                }
            }

            if (hasMatchingShipment) {
                binding27?.let { binding ->
                    val getDirectionText = DmUiHelper.getOrderDetailPage()
                        ?.getDirectionText
                        .let {
                            if (it == null || CommonUtils.textLength(it) == 0) {
                                SharedAppState.application?.getString(R.string.get_direction_text) ?: ""
                            } else it
                        }
                    binding.addressCard.directionButton.text = getDirectionText
                }
                if (pupIdentifier != null) {
                    // The pickup-point details are fetched asynchronously; the callback receives
                    // this activity and the order and fills the card when the response arrives.
                    val pupLocationCallback = PupLocationCallback(this, orderItemV3)
                    ApiManager.enqueue(
                        ApiManager.getApiService(true).getPupDetails(pupIdentifier),
                        pupLocationCallback,
                        0
                    )
                } else {
                    hideCard()
                }
            } else {
                hideCard()
            }
        } else {
            hideCard()
        }

        // The free-gift badge needs the order flag to be the exact string "true" and a non-blank
        // message in the stored offer response.
        val hasFreeGift = orderItemV3?.hasFreeGift == "true"

        binding27?.let { binding ->

            val freeGiftBadge = binding.itemsTotalRow.secondaryText

            val offerResponse =
                SharedPrefs.getObject(
                    "DMART_PREF",
                    "keyOfferResponse",
                    OffersItem::class.java
                )

            val orderDetailsPage = offerResponse?.orderDetailsPage

            val message = orderDetailsPage?.freeItemIncludedText

            val isEligible = !message.isNullOrBlank() && hasFreeGift

            if (isEligible) {

                freeGiftBadge.text = message

                val bgColorHex =
                    orderDetailsPage?.freeItemIncludedBgColor ?: "#E8F6EC"

                val textColorHex =
                    orderDetailsPage?.freeItemIncludedTextColor ?: "#25A541"

                // The badge background uses the configured background colour, or the literal
                // default, for both its fill and its stroke.
                freeGiftBadge.background = ViewUtils.createSolidRoundedDrawable(
                    0,
                    4,
                    this,
                    bgColorHex,
                    bgColorHex
                )

                try {
                    freeGiftBadge.setTextColor(textColorHex.toColorInt())
                } catch (ignored: Exception) {
                }

                ViewUtils.showView(freeGiftBadge)

            } else {
                ViewUtils.hideView(freeGiftBadge)
            }
        }

        val isRefundAvailable = orderItemV3?.isRefundAvailable
        val refundData = orderItemV3?.refundData

        // The refund section is built only when the order says a refund is available with the
        // exact string "true" and carries refund data; otherwise the else branch hides it.
        if (isRefundAvailable == "true" && refundData != null) {
            // Reloaded here so the refund section uses the latest stored offer response rather
            // than the copy read in registerCallback.
            refundStatusPage = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java)?.refundStatusPage

            binding27?.let { binding ->

                // ---------------- REFUND SECTION ----------------

                ViewUtils.showView(binding.refundSection)

                // ---------------- REFUND DETAILS HEADER ----------------

                val refundHeaderBinding = binding.refundHeader
                val refundHeaderLayout = refundHeaderBinding.container

                // The header click listener receives the whole binding, not only the header.
                refundHeaderLayout.setOnClickListener(
                    DispatchClickListener(
                        2,
                        binding,
                        this
                    )
                )

                // refundStatusPage comes from the stored offer response. When it is null, every title and colour
                // below uses its literal default.
                val refundHeaderTitle =
                    refundStatusPage?.refundDetailsHeader ?: "Refund Details"

                val refundTitleTextView = refundHeaderBinding.secondaryText
                refundTitleTextView.text = refundHeaderTitle

                try {
                    refundTitleTextView.setTextColor(
                        (refundStatusPage?.refundDetailsTitleHeaderColor?.trim() ?: "#373737")
                            .toColorInt()
                    )
                } catch (ignored: Exception) {
                }

                // ---------------- REFUND STATUS ----------------

                val refundStatusText = refundData.refundStatusText
                val statusTag = refundHeaderBinding.tagLayout

                // A blank status text hides the tag through ViewUtils.setInvisible and skips the
                // colour matching below.
                if (refundStatusText.isNullOrBlank()) {
                    ViewUtils.setInvisible(statusTag)
                } else {

                    ViewUtils.showView(statusTag)

                    val statusText = refundStatusText.trim()

                    val statusTextView = refundHeaderBinding.statusText
                    statusTextView.text = statusText

                    val refundStatus = refundData.refundStatus

                    val statusColors =
                        refundStatusPage?.statusColorCode

                    // Default tag colours, used as they are when the refund status is blank, no
                    // colour list is configured, or no entry matches.
                    val effectiveStatusColor = StatusColorCode().apply {
                        status = ""
                        bgColor = "#e4deff"
                        strokeColor = "#5445bd"
                        textColor = "#373737"
                    }

                    if (!refundStatus.isNullOrBlank() &&
                        !statusColors.isNullOrEmpty()
                    ) {

                        // Matching ignores letter case and surrounding spaces on both sides, and
                        // the first matching entry wins. For example refund status " x " matches
                        // an entry whose status is "X"; all four fields are then copied from that
                        // entry.
                        val matchedStatus =
                            statusColors.firstOrNull {
                                it?.status?.trim()
                                    .equals(
                                        refundStatus.trim(),
                                        true
                                    )
                            }

                        matchedStatus?.let {
                            effectiveStatusColor.status = it.status
                            effectiveStatusColor.bgColor = it.bgColor
                            effectiveStatusColor.strokeColor = it.strokeColor
                            effectiveStatusColor.textColor = it.textColor
                        }
                    }

                    // Color.parseColor throws IllegalArgumentException for a bad colour string,
                    // which is swallowed and leaves the previous text colour.
                    try {
                        statusTextView.setTextColor(
                            Color.parseColor(effectiveStatusColor.textColor)
                        )
                    } catch (ignored: Exception) {
                    }

                    statusTag.background =
                        ViewUtils.createSolidRoundedDrawable(
                            1,
                            20,
                            this,
                            effectiveStatusColor.bgColor,
                            effectiveStatusColor.strokeColor
                        )

                    // The timeline dot uses the stroke colour for both fill and outline, so it
                    // matches the tag's border.
                    val timelineBox =
                        ViewUtils.createCircleDrawable(
                            8,
                            0,
                            this,
                            effectiveStatusColor.strokeColor,
                            effectiveStatusColor.strokeColor
                        )

                    refundHeaderBinding.valueText.background = timelineBox
                }

                // ---------------- REFUND AMOUNT BLOCK ----------------

                val offerRowBinding = binding.refundDetails

                // The four section titles fall back to literal English texts when the refund page
                // configuration lacks them.
                val refundAmountHeader =
                    refundStatusPage?.refundAmountTitle ?: "Refund Amount"

                val refundAmountTitleTextView = offerRowBinding.refundAmountTitle
                refundAmountTitleTextView.text = refundAmountHeader

                val discountAdjustedText =
                    refundStatusPage?.discountAdjusted ?: "Discount Adjusted*"

                val discountAdjustedTextView = offerRowBinding.discountAdjustedTitle
                discountAdjustedTextView.text = discountAdjustedText

                val netRefundText =
                    refundStatusPage?.netRefundAmountTitle ?: "Net Refund Amount"

                val netRefundTextView = offerRowBinding.netRefundTitle
                netRefundTextView.text = netRefundText

                val refundHistoryText =
                    refundStatusPage?.refundStatusTitle ?: "Refund History"

                val refundHistoryTextView = offerRowBinding.refundHistoryTitle
                refundHistoryTextView.text = refundHistoryText

                // Configured colours are trimmed before parsing, so " #878787 " still parses; a
                // value that still fails keeps the previous colour.
                try {
                    refundAmountTitleTextView.setTextColor(
                        (refundStatusPage?.refundAmountTitleTextColor?.trim() ?: "#878787")
                            .toColorInt()
                    )
                } catch (ignored: Exception) {
                }

                try {
                    discountAdjustedTextView.setTextColor(
                        (refundStatusPage?.discountAdjustedTextColor?.trim() ?: "#878787")
                            .toColorInt()
                    )
                } catch (ignored: Exception) {
                }

                try {
                    netRefundTextView.setTextColor(
                        (refundStatusPage?.netRefundAmountTitleTextColor?.trim() ?: "#878787")
                            .toColorInt()
                    )
                } catch (ignored: Exception) {
                }

                try {
                    refundHistoryTextView.setTextColor(
                        (refundStatusPage?.refundStatusTitleColor?.trim() ?: "#373737")
                            .toColorInt()
                    )
                } catch (ignored: Exception) {
                }

                // ---------------- AMOUNT VALUES ----------------

                val refundAmount =
                    AppUtils.formatRupeePrice(refundData.refundAmount)

                offerRowBinding.refundAmountValue.text = refundAmount

                val discountAdjusted =
                    AppUtils.formatRupeePrice(refundData.discountAdjusted)

                offerRowBinding.discountAdjustedValue.text = discountAdjusted

                val netRefundAmount =
                    AppUtils.formatRupeePrice(refundData.netRefundAmount)

                offerRowBinding.netRefundValue.text = netRefundAmount

                // ---------------- INFO TEXT ----------------

                val netRefundInfoText =
                    refundStatusPage?.netRefundInfoText
                        ?: "*Discount availed is adjusted against each item"

                val infoTextColor =
                    refundStatusPage?.netRefundInfoTextColor ?: "#373737"

                val infoBgColor =
                    refundStatusPage?.netRefundInfoBgColor ?: "#FFF7DC"

                // The info background uses the configured colour for both fill and stroke.
                val infoBg =
                    ViewUtils.createSolidRoundedDrawable(
                        1,
                        8,
                        this,
                        infoBgColor,
                        infoBgColor
                    )

                offerRowBinding.infoLayout.background = infoBg

                val infoTextView = offerRowBinding.infoText
                infoTextView.text = netRefundInfoText

                try {
                    infoTextView.setTextColor(infoTextColor.toColorInt())
                } catch (ignored: Exception) {
                }

                // ---------------- RRN + HELP TEXT ----------------

                val viewTypeTextView = offerRowBinding.rrnSummaryText
                // The RRN summary and the need-help text each get a click listener built from the
                // activity alone.
                viewTypeTextView.setOnClickListener(
                    OrderActionClickListener(
                        this,
                        3
                    )
                )

                val needHelpButton = offerRowBinding.needHelpText
                needHelpButton.setOnClickListener(
                    OrderActionClickListener(
                        this,
                        2
                    )
                )

                val rrnText =
                    refundStatusPage?.rrnSummaryText
                        ?: "We work closely with your bank to process all refunds. Banks typically take between 7 to10 days to credit the amount to your account."

                // Both texts are parsed as HTML, so configured values can carry markup such as
                // underline and font colour, as the need-help default does.
                viewTypeTextView.text = AppViewHelpers.fromHtml(rrnText)

                val needHelpText =
                    refundStatusPage?.needHelpText
                        ?: "<u><font color='#25a541'>Still Need Help?</font></u>"

                needHelpButton.text = AppViewHelpers.fromHtml(needHelpText)

                // ---------------- REFUND LIST ----------------

                val refundList = refundData.refundList

                // Null entries are dropped; an empty result hides the history title, the RRN text
                // and the history layout together.
                val refundItems =
                    refundList?.mapNotNull { it }
                        ?.toCollection(ArrayList()) ?: ArrayList()

                if (refundItems.isEmpty()) {

                    ViewUtils.hideView(refundHistoryTextView)
                    ViewUtils.hideView(viewTypeTextView)
                    ViewUtils.hideView(offerRowBinding.refundHistoryLayout)

                } else {

                    ViewUtils.showView(refundHistoryTextView)
                    ViewUtils.showView(viewTypeTextView)
                    ViewUtils.showView(offerRowBinding.refundHistoryLayout)

                    val refundAdapter =
                        RefundHistoryAdapter(
                            0,
                            this,
                            refundItems
                        )

                    // A new adapter is set on each load; nested scrolling is turned off so the
                    // list scrolls with the page.
                    binding27?.refundDetails?.refundHistoryRecycler?.apply {
                        adapter = refundAdapter
                        layoutManager = LinearLayoutManager(this@MyOrderDetailsV2Activity)
                        isNestedScrollingEnabled = false
                        setHasFixedSize(true)
                    }
                }

                // ---------------- REFUND PRODUCTS ----------------

                val products: MutableList<PLPProductResp> =
                    refundData.refundItems?.let { list ->
                        try {
                            list.toMutableList()
                        } catch (ignored: Exception) {
                            ArrayList()
                        }
                    } ?: ArrayList()

                // A missing refund item list becomes an empty list and follows the empty path
                // below.
                if (products.isEmpty()) {

                    ViewUtils.hideView(offerRowBinding.refundedItemsRecycler)
                    ViewUtils.hideView(offerRowBinding.refundedItemsTitle)

                    ViewUtils.hideView(offerRowBinding.freeGiftBadge)

                    // let is inline, so this returns from onItemLoaded itself; as the refund block
                    // is its last step, only the refunded-items views and badge below are skipped.
                    return
                }

                ViewUtils.showView(offerRowBinding.refundedItemsRecycler)
                ViewUtils.showView(offerRowBinding.refundedItemsTitle)

                // The title picks the plural text for more than one product and adds the count.
                // For example with the defaults, 3 products give "Refunded Items (3)" and 1 gives
                // "Refunded Item (1)".
                val productTitle =
                    if (products.size > 1) {
                        "${refundStatusPage?.refundedItemMultipleTitle ?: "Refunded Items"} (${products.size})"
                    } else {
                        "${refundStatusPage?.refundedItemSingleTitle ?: "Refunded Item"} (${products.size})"
                    }

                try {
                    binding27?.refundDetails?.refundedItemsTitle?.setTextColor(
                        (refundStatusPage?.refundedItemTitleTextColor?.trim() ?: "#373737")
                            .toColorInt()
                    )
                } catch (ignored: Exception) {
                }

                binding27?.refundDetails?.refundedItemsTitle?.text = productTitle

                val productsAdapter =
                    ProductListAdapter2(
                        0,
                        products
                    )

                binding27?.refundDetails?.refundedItemsRecycler?.apply {
                    adapter = productsAdapter
                    layoutManager = LinearLayoutManager(this@MyOrderDetailsV2Activity)
                    isNestedScrollingEnabled = false
                    setHasFixedSize(true)
                }

                // The refund badge shows when any refunded product's default SKU, as chosen by
                // ViewHelper.selectDefaultSku, has isFreeGift equal to the exact string "true".
                val hasFreeGiftItem =
                    products.any {
                        ViewHelper.selectDefaultSku(it)?.isFreeGift == "true"
                    }

                binding27?.let { giftBinding ->

                    val freeGiftBadge = giftBinding.refundDetails.freeGiftBadge

                    // The stored offer response is read again here for the badge text and colours,
                    // the same way the order-level free-gift badge reads it.
                    val offerResponse =
                        SharedPrefs.getObject(
                            "DMART_PREF",
                            "keyOfferResponse",
                            OffersItem::class.java
                        )

                    val orderDetailsPage =
                        offerResponse?.orderDetailsPage

                    val isEligible =
                        !orderDetailsPage?.freeItemIncludedText.isNullOrBlank() && hasFreeGiftItem

                    if (isEligible) {

                        freeGiftBadge.text =
                            orderDetailsPage?.freeItemIncludedText

                        val bgColor =
                            orderDetailsPage?.freeItemIncludedBgColor
                                ?: "#E8F6EC"

                        val textColor =
                            orderDetailsPage?.freeItemIncludedTextColor
                                ?: "#25A541"

                        freeGiftBadge.background =
                            ViewUtils.createSolidRoundedDrawable(
                                0,
                                4,
                                this,
                                bgColor,
                                bgColor
                            )

                        try {
                            freeGiftBadge.setTextColor(
                                textColor.toColorInt()
                            )
                        } catch (ignored: Exception) {
                        }

                        ViewUtils.showView(freeGiftBadge)

                    } else {
                        ViewUtils.hideView(freeGiftBadge)
                    }
                }

            }

        } else {

            // Reached without refund data, including when the order itself is null; hiding the
            // section clears one left by an earlier order.
            binding27?.let {
                ViewUtils.hideView(it.refundSection)
            }
        }

    }

    /**
     * Registers this activity as the presenter's view, which also starts the first load.
     */
    override fun registerCallbacks() {
        registerCallback(this)
    }

    /**
     * Undoes both loading looks: the shimmer started by showLoading and the progress dialog shown
     * in onLoadingStarted.
     */
    override fun onError() {
        binding27?.shimmerLayout?.let {
            it.stopShimmer()
            it.visibility = View.GONE
        }
        hideProgressDialog()
    }

    /** The details binding, as the pick-up point callback reads it. */
    val binding: ProductDetailBinding2? get() = binding27

    /** The store the user shops from (the customer feedback widget is not offered for store 9). */
    val storeId: Int get() = SharedHelpers.toIntOrDefault(0, SharedAppState.getStoreId())

    /** The layout is in place: the screen registers with its presenter and the order loads. */
    override fun onBaseLayoutReady() {
        // The title is set before registerCallbacks, which starts the order fetch.
        setToolbarTitle(getString(R.string.order_details))
        registerCallbacks()
    }

    /**
     * The order presenter reports to [view]; the order the intent names (order_id,
     * isArchivalOrder) loads. Opened after a payment, or as the first screen of its task, back
     * leads to a fresh home screen.
     */
    fun registerCallback(view: OrderDetailView) {
        // The presenter gets its context before it is stored and before showLoading calls it.
        val handler = OrderDetailPresenter(view, false)
        handler.context = this
        presenter3 = handler
        cachedStatus = intent.getStringExtra("order_id") ?: ""
        orderKey = intent.getStringExtra("isArchivalOrder") ?: ""
        // Either condition is enough; for example a screen opened normally from the order list but
        // restored as the root of its task still returns home.
        returnToHome = intent.getBooleanExtra("comingFromPaymentPage", false) || isTaskRoot
        // Read here so a refund page is available from the start; onItemLoaded reads it again
        // before building the refund section.
        refundStatusPage = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java)?.refundStatusPage
        showLoading(cachedStatus)
    }

    /**
     * Shows a progress dialog on top of the shimmer; onError hides it.
     */
    override fun onLoadingStarted() {
        showProgressDialog()
    }

    /** Adding items to this order: the user shops from home; the cart offers to add them to the order. */
    override fun start() {
        // CLEAR_TOP with SINGLE_TOP reuses an existing home activity in the back stack and
        // finishes the screens above it, this one included; without one in the stack, a new home
        // is placed on top.
        val intent = Intent(this, HomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }
}
