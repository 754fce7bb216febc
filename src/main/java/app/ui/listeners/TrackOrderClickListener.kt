/*
 * Click handling for the active order widget, where one listener class serves two roles chosen by
 * its constructor. The constructor sets mode and fills the same untyped fields, and onClick casts
 * those fields back to the types that mode stored. In mode 0 a shipment's tracking button expands
 * its action template, dismisses the shared dialog, logs the click and opens the resulting deep
 * link. In mode 1 the listener logs the click, gets or creates the SessionTracker kept in
 * SharedAppState, and inflates and binds the dialog layout. It then fills the header, the shipment
 * strip and the order view, and shows a non-cancelable dialog while hiding the widget container.
 * The tracker is state shared across clicks: it holds the binding, config, first order, adapter
 * and dialog that later steps and other handlers read.
 */
package app.ui.listeners

import android.content.Context
import app.activeorder.SessionTracker
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import androidx.core.content.ContextCompat as ColorResolver
import app.click.DispatchClickListener
import app.deeplink.DeepLinkRouter
import app.handlers.ClickDispatcher
import app.home.HomePageFragment
import app.pref.ViewHelper
import app.ui.adapter.MultiViewTypeAdapter
import app.databinding.HomePageBinding as DetailRowBinding
import app.ui.binding.ProductCardBinding3
import app.errors.AppUtils
import app.errors.AppUtils as ViewVisibility

import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers

import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderResponse
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.activeorderdata.ActiveOrderConfigResponse
import `in`.dmart.dataprovider.model.activeorderdata.ActiveOrderStatusModel
import `in`.dmart.dataprovider.model.activeorderdata.CustomActiveOrderFlatModel
import `in`.dmart.dataprovider.model.activeorderdata.ShipmentsUIModel
import `in`.dmart.util.CenterLayoutManager

/**
 * Click listener of the active order widget.
 *
 * Mode 0 dismisses the dialog and opens the deep link of a shipment's tracking button.
 * Mode 1 builds and shows the active order dialog.
 */
class TrackOrderClickListener : View.OnClickListener {

    /**
     * Set only by the constructors: 1 for the dialog constructor and 0 for the shipment button
     * constructor; onClick sends 0 to the button branch and any other value to the dialog branch.
     */
    private val mode: Int
    /**
     * Nullable because the mode 0 constructor accepts a null context; the mode 1 constructor
     * always passes a non-null one.
     */
    private val context: Context?
    private val orderItem: ActiveOrderListItem?
    private val data: Any?
    private val extra: Any?
    private val host: Any?
    private val target: Any?


    constructor(
        context: Context,
        orderData: ActiveOrderResponse,
        shipmentList: ArrayList<ActiveOrderShipmentsItem>,
        screen: HomePageFragment,
        container: DetailRowBinding,
        activeOrderListItem: ActiveOrderListItem?
    ) {
        // Mode 1 stores the response, shipment list, fragment and widget binding in data, extra,
        // host and target; the dialog branch casts them back as ActiveOrderResponse, ArrayList of
        // shipments, HomePageFragment and DetailRowBinding.
        mode = 1
        this.context = context
        data = orderData
        extra = shipmentList
        host = screen
        target = container
        orderItem = activeOrderListItem
    }

    /**
     * Mode 0 stores its arguments as ActiveOrderStatusModel, CustomActiveOrderFlatModel,
     * SessionTracker and ActiveOrderShipmentsItem, which is the order branch 0 casts them back in.
     */
    constructor(
        activeOrderListItem: ActiveOrderListItem?,
        orderStatusModel: ActiveOrderStatusModel?,
        shipmentsPageBinding: CustomActiveOrderFlatModel?,
        screenNavigationHelper: SessionTracker,
        context: Context?,
        shipmentsItem: ActiveOrderShipmentsItem?
    ) {
        mode = 0
        orderItem = activeOrderListItem
        data = orderStatusModel
        extra = shipmentsPageBinding
        host = screenNavigationHelper
        this.context = context
        target = shipmentsItem
    }

    /**
     * Each branch trusts the field types its constructor stored, so a field set with a different
     * type would throw ClassCastException here.
     */
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The expanded button template is both the analytics title and the deep link that
                // gets opened, so both always carry the same string.
                val btnLabel: Spanned?
                if (orderItem?.addOnEligible == "true") {
                    // For add-on eligible orders btnActionUrlAddOn is the template; a null
                    // template leaves the label null.
                    val statusModel = data as ActiveOrderStatusModel?
                    btnLabel = statusModel?.btnActionUrlAddOn?.let {
                        ViewHelper.toSpannedFromTemplate(extra as CustomActiveOrderFlatModel?, it)
                    }
                } else {
                    // Otherwise btnActionUrl is expanded against the same flat model.
                    val statusModel = data as ActiveOrderStatusModel?
                    btnLabel = statusModel?.btnActionUrl?.let {
                        ViewHelper.toSpannedFromTemplate(extra as CustomActiveOrderFlatModel?, it)
                    }
                }

                (host as SessionTracker).dismissDialog()

                // The shared dialog has already been dismissed by the previous line, before
                // anything is logged or launched.
                val analyticsBundle = Bundle()
                // A null shipment puts null values under uniqueId and optionName instead of
                // skipping the keys.
                val shipment = target as ActiveOrderShipmentsItem?
                analyticsBundle.putString("uniqueId", shipment?.shipmentId)
                analyticsBundle.putString("optionName", shipment?.shipmentStatusText)
                analyticsBundle.putString("title", btnLabel?.toString())
                // The event is logged before navigation, so it is recorded even when no deep link
                // resolves.
                SharedHelpers.logEventWithMask(context, null, null, "Track_Order_CTA_Click", analyticsBundle, 102)

                // When the resolver returns null, or the context is null, no activity starts and
                // the click only closes the dialog.
                DeepLinkRouter.resolveDeepLink(context, btnLabel?.toString(), "")?.let {
                    context?.startActivity(it)
                }
            }

            else -> {
                // The dialog branch logs Track_Order_Click with the order id before any other
                // checks, so it is logged even when no dialog is shown afterwards.
                val analyticsBundle = Bundle()
                analyticsBundle.putString("uniqueId", orderItem?.orderId)
                SharedHelpers.logEventWithMask(context, null, null, "Track_Order_Click", analyticsBundle, 102)

                // A SessionTracker is created only when none is stored yet, so repeated clicks
                // share one helper and its dialog state.
                if (SharedAppState.activeOrderTracker == null) {
                    // The new tracker is stored in SharedAppState, so every later click in any
                    // widget reuses it and its dialog state.
                    SharedAppState.activeOrderTracker = SessionTracker(0)
                }
                // Reads the stored tracker back as a non-null local for the rest of the branch.
                val orderHelper: SessionTracker = SharedAppState.activeOrderTracker ?: return

                // These casts rely on the mode 1 constructor having stored the fragment, widget
                // binding and shipment list.
                val config = (host as HomePageFragment).activeOrderConfig
                val container = (target as DetailRowBinding).container
                @Suppress("UNCHECKED_CAST")
                val shipments = extra as ArrayList<ActiveOrderShipmentsItem>
                // A null context ends the click here, after logging and tracker creation have
                // already happened.
                val ctx = context ?: return
                // A dialog is built only when the tracker's current dialog is absent or hidden, so
                // clicks while it is showing only log the event.
                if (orderHelper.primary?.isShowing != true) {
                    val dialogBuilder = AlertDialog.Builder(ctx)
                    // Inflated with no parent and without attaching, so the dialog receives the
                    // root view directly.
                    val rootView = LayoutInflater.from(ctx).inflate(2131558428, null, false)

                    // Looks up every required view of the dialog layout; the id of the first missing one is reported
                    var missingViewId = 0
                    // Before each lookup missingViewId is set to that view's id, so when a lookup
                    // returns null the block returns null and the exception below names the
                    // resource that failed.
                    val binder = run bind@{
                        missingViewId = 2131362236
                        val constraintLayout1 = AppUtils.findChildViewById(rootView, missingViewId) as ConstraintLayout? ?: return@bind null
                        missingViewId = 2131362241
                        val constraintLayout2 = AppUtils.findChildViewById(rootView, missingViewId) as ConstraintLayout? ?: return@bind null
                        missingViewId = 2131362243
                        val constraintLayout3 = AppUtils.findChildViewById(rootView, missingViewId) as ConstraintLayout? ?: return@bind null
                        missingViewId = 2131362250
                        val constraintLayout4 = AppUtils.findChildViewById(rootView, missingViewId) as ConstraintLayout? ?: return@bind null
                        missingViewId = 2131362869
                        // This view is required to exist even though it is not passed to the
                        // binding.
                        AppUtils.findChildViewById(rootView, missingViewId) as ImageView? ?: return@bind null
                        missingViewId = 2131362973
                        val imageView1 = AppUtils.findChildViewById(rootView, missingViewId) as ImageView? ?: return@bind null
                        missingViewId = 2131362976
                        val imageView2 = AppUtils.findChildViewById(rootView, missingViewId) as ImageView? ?: return@bind null
                        missingViewId = 2131362977
                        val imageView3 = AppUtils.findChildViewById(rootView, missingViewId) as ImageView? ?: return@bind null
                        missingViewId = 2131363005
                        val imageView4 = AppUtils.findChildViewById(rootView, missingViewId) as ImageView? ?: return@bind null
                        missingViewId = 2131363261
                        val linearLayout1 = AppUtils.findChildViewById(rootView, missingViewId) as LinearLayout? ?: return@bind null
                        missingViewId = 2131363280
                        val relativeLayout1 = AppUtils.findChildViewById(rootView, missingViewId) as RelativeLayout? ?: return@bind null
                        missingViewId = 2131363375
                        // Checked only for presence, like the two lookups that follow.
                        AppUtils.findChildViewById(rootView, missingViewId) as LinearLayout? ?: return@bind null
                        missingViewId = 2131364091
                        AppUtils.findChildViewById(rootView, missingViewId) as LinearLayout? ?: return@bind null
                        missingViewId = 2131364092
                        AppUtils.findChildViewById(rootView, missingViewId) as LinearLayout? ?: return@bind null
                        missingViewId = 2131364093
                        val linearLayout2 = AppUtils.findChildViewById(rootView, missingViewId) as LinearLayout? ?: return@bind null
                        missingViewId = 2131364094
                        val linearLayout3 = AppUtils.findChildViewById(rootView, missingViewId) as LinearLayout? ?: return@bind null
                        missingViewId = 2131364095
                        val linearLayout4 = AppUtils.findChildViewById(rootView, missingViewId) as LinearLayout? ?: return@bind null
                        missingViewId = 2131364131
                        val relativeLayout2 = AppUtils.findChildViewById(rootView, missingViewId) as RelativeLayout? ?: return@bind null
                        missingViewId = 2131364225
                        val recyclerView1 = AppUtils.findChildViewById(rootView, missingViewId) as RecyclerView? ?: return@bind null
                        missingViewId = 2131364255
                        val recyclerView2 = AppUtils.findChildViewById(rootView, missingViewId) as RecyclerView? ?: return@bind null
                        missingViewId = 2131364629
                        val textView1 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364852
                        val textView2 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364897
                        val textView3 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364898
                        val textView4 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364899
                        val textView5 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364900
                        val textView6 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364902
                        val textView7 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364903
                        val textView8 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364904
                        val textView9 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364905
                        val textView10 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364906
                        val textView11 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364907
                        val textView12 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364908
                        val textView13 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364909
                        val textView14 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364910
                        val textView15 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364911
                        val textView16 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131364994
                        val textView17 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131365307
                        val textView18 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131365308
                        val textView19 = AppUtils.findChildViewById(rootView, missingViewId) as TextView? ?: return@bind null
                        missingViewId = 2131365565
                        // The last view is looked up as a plain View, since the binding needs no
                        // narrower type for it.
                        val trailingView = AppUtils.findChildViewById<View>(rootView, missingViewId) ?: return@bind null
                        // The layout root must be a LinearLayout; otherwise this cast throws
                        // ClassCastException after every lookup has succeeded.
                        ProductCardBinding3(
                            rootView as LinearLayout,
                            constraintLayout1, constraintLayout2, constraintLayout3, constraintLayout4,
                            imageView1, imageView2, imageView3, imageView4,
                            linearLayout1, relativeLayout1,
                            linearLayout2, linearLayout3, linearLayout4,
                            relativeLayout2, recyclerView1, recyclerView2,
                            textView1, textView2, textView3, textView4, textView5,
                            textView6, textView7, textView8, textView9, textView10,
                            textView11, textView12, textView13, textView14, textView15,
                            textView16, textView17, textView18, textView19,
                            trailingView
                        )
                    } ?: throw NullPointerException(
                        "Missing required view with ID: " + rootView.resources.getResourceName(missingViewId)
                    )

                    // The binding is stored on the shared tracker first, so bindOrderView and the
                    // click dispatchers set up below all work on this same binding.
                    orderHelper.activeOrderDialogBinding = binder
                    dialogBuilder.setView(binder.root)
                    // The tracker keeps the config; slots holds only the first order of the
                    // response, or null when the list is null or empty.
                    orderHelper.pending = config
                    orderHelper.slots = (data as ActiveOrderResponse).orderList?.getOrNull(0)

                    // The binding and config are read back from the tracker rather than from the
                    // locals, so this code uses whatever the tracker holds.
                    val dialogBinding = orderHelper.activeOrderDialogBinding
                    val cfg = orderHelper.pending as ActiveOrderConfigResponse?
                    val bindingCtx = dialogBinding.headerLayout.context

                    // The flat model combines the first order with the first shipment and supplies
                    // the values that the config templates expand.
                    val flatModel = SessionTracker.buildFlatModel(orderHelper.slots, shipments.getOrNull(0))
                    val headerTitle = flatModel.orderId
                    val labelText = cfg?.orderIdText
                    // The label is the configured orderIdText, coloured or styled from
                    // orderIdTextColor, with the given resource as fallback.
                    dialogBinding.priceText.apply {
                        setText(labelText)
                        ViewHelper.setTextColorOrStyle(this, cfg?.orderIdTextColor, 2131100633)
                    }

                    val templateText = cfg?.orderIdValueText
                    // The value text is expanded only when both config and template exist;
                    // otherwise the field is set to null and shows nothing.
                    val expandedText = if (cfg != null && templateText != null) {
                        ViewHelper.toSpannedFromTemplate(flatModel, templateText)
                    } else {
                        null
                    }
                    dialogBinding.originalPriceText.apply {
                        setText(expandedText)
                        ViewHelper.setTextColorOrStyle(this, cfg?.orderIdValueColor, 2131100633)
                    }

                    // Toolbar clicks are forwarded with code 5 and the shared tracker, so that
                    // handler acts on this same dialog state.
                    dialogBinding.toolbar.setOnClickListener(
                        DispatchClickListener(5, bindingCtx, orderHelper)
                    )

                    // The arrow icon name from config is appended to the icons image path.
                    val imgPath = AppUtils.getIconsImagePath() + cfg?.arrowIcon
                    ViewHelper.loadImage(
                        null, null, dialogBinding.closeIcon, imgPath
                    )
                    try {
                        // Tint the arrow with the order id colour, or make it transparent if that colour is invalid
                        val orderIdValueColor = cfg?.orderIdValueColor
                        // A colour that parses is used as the tint, and a null or unparsable one
                        // gives fully transparent. For example "#FF0000" tints the arrow red,
                        // while "abc" hides it.
                        val tint = when {
                            orderIdValueColor != null && try {
                                Color.parseColor(orderIdValueColor)
                                true
                            } catch (e: Exception) {
                                false
                            } -> Color.parseColor(orderIdValueColor)
                            else -> Color.parseColor("#00000000")
                        }
                        // SRC_IN keeps the icon's shape and replaces its colours with the tint.
                        dialogBinding.closeIcon.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                    } catch (e: Exception) {
                        // swallow
                    }

                    dialogBinding.priceText.text = cfg?.orderIdText

                    // Bind secondary shipment list
                    val boundDialogBinding = orderHelper.activeOrderDialogBinding
                    val secondaryBinding = boundDialogBinding

                    // The shipment strip appears only for more than one shipment. With three
                    // shipments it is shown and only the first is marked selected; with one it is
                    // hidden.
                    if (shipments.size > 1) {
                        ViewVisibility.showView(secondaryBinding.secondaryList)
                        val shipmentsUI: ShipmentsUIModel? = cfg?.shipmentsUI
                        // Every selection flag is cleared first, so a selection left from an
                        // earlier dialog cannot remain alongside the first item.
                        shipments.map { it.isSelected = false }
                        shipments.getOrNull(0)?.isSelected = true

                        // The adapter is kept on the tracker as flags, where other tracker code
                        // can reach it.
                        orderHelper.flags = MultiViewTypeAdapter(
                            shipments,
                            shipmentsUI,
                            orderHelper.secondary,
                            1
                        )
                        secondaryBinding.secondaryList.layoutManager =
                            CenterLayoutManager(0, false)
                        secondaryBinding.secondaryList.adapter = orderHelper.flags

                        val bgColor: String? = shipmentsUI?.bgColor
                        // A null or empty bgColor falls back to the md_fff colour resource; an
                        // unparsable value leaves the background unchanged.
                        if (bgColor.isNullOrEmpty()) {
                            secondaryBinding.secondaryList.setBackgroundColor(
                                ColorResolver.getColor(secondaryBinding.secondaryList.context, R.color.md_fff)
                            )
                        } else {
                            try {
                                secondaryBinding.secondaryList.setBackgroundColor(
                                    Color.parseColor(bgColor)
                                )
                            } catch (e: Exception) {
                                // swallow
                            }
                        }
                    } else {
                        ViewVisibility.hideView(secondaryBinding.secondaryList)
                    }

                    // Bind orders list
                    orderHelper.bindOrderView(
                        orderHelper.slots,
                        shipments.getOrNull(0),
                        dialogBinding,
                        cfg
                    )

                    // bindOrderView has just filled the order view for the first order and
                    // shipment; content clicks are then routed to the tracker with code 3.
                    dialogBinding.contentLayout.setOnClickListener(
                        ClickDispatcher(orderHelper, 3)
                    )

                    // Not cancelable, so back presses and outside touches do not close the dialog,
                    // and closing depends on the click handlers.
                    dialogBuilder.setCancelable(false)
                    val alertDialog = dialogBuilder.create()
                    // Storing the dialog as primary is what the isShowing check above tests on the
                    // next click.
                    orderHelper.primary = alertDialog
                    // A transparent window background lets the layout's own background and shape
                    // show.
                    alertDialog.window?.setBackgroundDrawableResource(
                        android.R.color.transparent
                    )
                    orderHelper.primary?.show()
                    // The widget container is hidden while the dialog is up, and the same
                    // container is handed to the dismiss listener.
                    ViewVisibility.hideView(container)

                    // The dismiss listener is attached after show and receives the widget
                    // container.
                    orderHelper.primary?.setOnDismissListener(
                        LayoutDismissListener(container)
                    )
                }
            }
        }
    }
}
