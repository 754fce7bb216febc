/*
 * Builds and drives a home-page widget that shows the earliest delivery or pickup slot for the
 * saved pincode, or an active-order, "slots full" or default card when no slot is shown.
 * initialize inflates the layout and builds the binding. loadData then converts the widget data,
 * starts either the slot request or the active-order request, applies margins to the footer and
 * hands the root view to the callback. resolveSelectedSlot turns a slot answer into the slot to
 * show, using the companion's resolveShipMode, and the visibility methods switch between slot
 * details, the slots-full card and the default view. Flags on the instance carry state between
 * loads and taps, and most methods do nothing while binding is still null.
 */
package app.activeorders.ui

import api.ApiManager
import app.banner.HeadersBuilder
import app.base.BaseActivity
import app.callback2.CallbackDispatcher
import databinding.EarliestSlotWidgetBinding as ListItemBinding2
import app.dispatch3.ActionDispatcher
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import extensions.hideView
import extensions.showView
import com.google.gson.Gson
import orderstatus.util.OrderStatusUtils
import app.pref.SharedPrefs
import app.activeorders.ui.setShapeBackground
import address.session.DmUiHelper as UiHelper
import app.errors.AppUtils
import androidx.viewbinding.ViewBindings as ViewLookup
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.earliestSlotData.EarliestSlotResponse
import `in`.dmart.dataprovider.model.earliestSlotData.SlotResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.EarliestSlotWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageHeaderTheme
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.pincode.v2.PinCodeV2Activity
import `in`.dmart.pupinfo.activity.PupListMapActivity

/**
 * Acts as both the widget and the click listener for its own views, so one instance keeps one
 * binding and its flags across reloads.
 */
class EarliestSlotWidget : QuaretiaWidget, View.OnClickListener {

    /**
     * Set in initialize; the pincode tap casts it to BaseActivity to start a screen for a result,
     * so it must be one for that tap to work.
     */
    var context: Context? = null
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * Set by loadData; its switches are strings, and the code treats them as on only when they
     * equal "true".
     */
    var widgetData: EarliestSlotWidgetData? = null
    /** widgetData under the name the order cards' indicator styling reads. */
    val earliestSlotData: EarliestSlotWidgetData? get() = widgetData
    /**
     * Null until initialize runs.
     */
    var binding: ListItemBinding2? = null
    var adapter: EarliestSlotAdapter? = null
    /**
     * Written by resolveSelectedSlot and shown by updateSlotVisibility; it is empty when the
     * chosen mode has no slot, and it keeps its old value when the mode is NO_SLOTS.
     */
    var timeSlotText: String? = null
    /**
     * Set by showDefaultView and cleared when the slots-full card shows; it picks which event the
     * pincode tap logs.
     */
    var defaultViewShown = false

    /**
     * Used only as a non-null guard, so the icon and gradient calls run only after loadData has
     * set it.
     */
    var imageLoader: OrderStatusUtils? = null
    /**
     * True when the last load sent no slot request; while true, updateSlotVisibility never shows
     * the slots-full card.
     */
    var slotRequestSkipped = false
    /**
     * When true, updateSlotVisibility leaves the current view in place instead of falling back to
     * the default view.
     */
    var unavailableShown = false
    /**
     * Supplies the status-bar extras for the pincode screen; when null, the colour extra is null
     * and the dark-text extra is false.
     */
    var headerTheme: HomePageHeaderTheme? = null
    /**
     * Set after the pincode screen is launched; taps on the pincode row are ignored until
     * refreshSlotView clears it, so the screen can't open twice.
     */
    var pinCodeOpening = false
    // The slot the user picked; a new slot answer clears it.
    var selectedSlot: String? = null

    /**
     * Must run before loadData, because loadData reads the binding this builds.
     */
    override fun initialize(context: Context) {
        this.context = context
        // The layout is inflated without a parent, so the XML root's layout params are not applied
        // here.
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_2, null, false)
        // findView throws with the resource name when an id is missing, so a layout without any of
        // these views fails at this point.
        findView<ConstraintLayout>(view, 2131362239)
        val headerLayout = findView<RelativeLayout>(view, 2131362273)
        val contentLayout = findView<LinearLayout>(view, 2131362374)
        // The root must be a LinearLayout; it is passed as both the first and the fourth binding
        // argument.
        val root = view as LinearLayout
        // The arguments are positional and must match the binding's constructor order; swapping
        // two views of the same class would compile but bind the wrong views.
        binding = ListItemBinding2(
            root,
            headerLayout,
            contentLayout,
            root,
            findView<RelativeLayout>(view, 2131362376),
            findView<ImageView>(view, 2131362891),
            findView<ImageView>(view, 2131362901),
            findView<ImageView>(view, 2131362986),
            findView<ImageView>(view, 2131363054),
            findView<ImageView>(view, 2131363073),
            findView<LinearLayout>(view, 2131363113),
            findView<LottieAnimationView>(view, 2131363537),
            findView<LottieAnimationView>(view, 2131363538),
            findView<LottieAnimationView>(view, 2131363539),
            findView<LinearLayout>(view, 2131363766),
            // the layout 2131363907 must be present too, though the binding does not keep it
            findView<RelativeLayout>(view, 2131363770).also { findView<LinearLayout>(view, 2131363907) },
            findView<LinearLayout>(view, R.id.pinCodeArrowLayout),
            findView<RecyclerView>(view, 2131364224),
            findView<RelativeLayout>(view, 2131364449),
            findView<TextView>(view, R.id.pupOptionsLayout),
            findView<TextView>(view, 2131364753),
            findView<TextView>(view, 2131364754),
            findView<TextView>(view, 2131364755),
            findView<TextView>(view, 2131364756),
            findView<TextView>(view, 2131365056),
            findView<TextView>(view, 2131365057),
            findView<TextView>(view, 2131365218),
            findView<TextView>(view, 2131365224)
        )
    }

    /**
     * loadData passes this value to applyWidgetTheme, so it must be set before loadData for the
     * footer margins to use it.
     */
    override fun setWidgetContext(widgetContext: WidgetContext) {
        this.widgetContext = widgetContext
    }

    /**
     * Any exception in the conversion, the request setup, the theming or the listener wiring
     * reports onRetry instead of onViewReady.
     */
    override fun loadData(widgetData: Any?, callback: WidgetCallback) {
        imageLoader = OrderStatusUtils

        try {
            val widgetData1: EarliestSlotWidgetData?
            if (widgetData is EarliestSlotWidgetData) {
                widgetData1 = widgetData
            } else
                widgetData1 = Gson().fromJson(
                    Gson().toJson(widgetData),
                    object : TypeToken<EarliestSlotWidgetData>() {}
                )
            // Stored before loadEarliestSlot runs, because that method reads its switches from
            // this field rather than from its parameter.
            this.widgetData = widgetData1

            loadEarliestSlot(widgetData1)
            applyWidgetTheme(widgetContext)

            binding?.pupOptionsButton?.setOnClickListener(this)

            binding?.titleText?.setOnClickListener(this)

            // The root is handed over only after the listeners are set, and it is null if
            // initialize never ran.
            callback.onViewReady(binding?.layoutRoot)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    override fun bindData(data: Any?) {
    }

    override fun getView(): View? {
        return binding?.layoutRoot
    }


    fun loadEarliestSlot(widgetData: EarliestSlotWidgetData?) {
        // The pincode header is refreshed first, whichever branch follows.
        updatePincodeText()

        val pincode = getPincode()
        val slotUrl = widgetData?.slotUrl
        // Reset on each load, so a previous skipped load can't keep blocking the slots-full card.
        slotRequestSkipped = false

        // A slot request needs both showEarliestTimeSlotView equal to "true" and a non-empty slot
        // URL.
        if (this.widgetData?.showEarliestTimeSlotView == "true" && !slotUrl.isNullOrEmpty()) {
            // The stored coordinates are strings, and 0.0 is the fallback when they are missing or
            // can't be read.
            val lat = SharedHelpers.toDoubleOrDefault(
                SharedPrefs.getString("DMART_PREF", "keyPinCodeLatitude", null), 0.0
            )
            val lng = SharedHelpers.toDoubleOrDefault(
                SharedPrefs.getString("DMART_PREF", "keyPinCodeLongitude", null), 0.0
            )
            // Coordinates are sent only as a pair: with latitude 12.5 and longitude 0.0, both are
            // sent as null.
            val lastlat = if (lat != 0.0 && lng != 0.0) lat.toString() else null
            val lastlng = if (lat != 0.0 && lng != 0.0) lng.toString() else null

            // Every "#pincode" in the URL is replaced, so "slots?pin=#pincode" with pincode 560001
            // becomes "slots?pin=560001".
            val url = slotUrl.replace("#pincode", pincode)
            // The answer goes to a CallbackDispatcher holding this widget.
            ApiManager.enqueue(
                ApiManager.getApi(true).getEarliestSlots(url, lastlat, lastlng),
                CallbackDispatcher(this, 18),
                0
            )
        } else {
            // Without a slot request, the skip flag makes later "no slot" calls show the default
            // view instead of the slots-full card.
            unavailableShown = false
            slotRequestSkipped = true
            // Active orders are fetched only when activeOrderStatusEnableV2 is "true" and login
            // data is stored; otherwise the default view shows at once.
            if (this.widgetData?.activeOrderStatusEnableV2 == "true" &&
                SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null
            ) {
                ApiManager.enqueue(
                    ApiManager.getApi(true).getActiveOrder("mobile"),
                    ActionDispatcher(this, 22),
                    0
                )
            } else {
                showDefaultView()
            }
        }
    }

    /**
     * Chooses a ship mode first, then the slot for that mode; it returns null for NO_SLOTS.
     */
    fun resolveSelectedSlot(slotResponse: EarliestSlotResponse?): SlotResponse? {
        // The last order's mode overrides preferredShipMode only when shouldPickUserPrefs reads as
        // true (case ignored) and the stored mode is exactly "PUP" or "SHP".
        val lastOrderShipMode = SharedPrefs.getString("lastOrderShipmode", "lastOrderShipmode", null)
        val shouldPickUserPreferences = widgetData?.shouldPickUserPrefs?.toBoolean() ?: false
        val hideShipMode = widgetData?.hideShipMode ?: ""
        val preferredShipMode = widgetData?.preferredShipMode ?: ""

        // The chosen mode still goes through resolveShipMode, so a hidden or empty mode falls back
        // to the other one or to NO_SLOTS.
        val shipMode = if (shouldPickUserPreferences && (lastOrderShipMode == "PUP" || lastOrderShipMode == "SHP")) {
            resolveShipMode(hideShipMode, lastOrderShipMode, slotResponse)
        } else {
            resolveShipMode(hideShipMode, preferredShipMode, slotResponse)
        }

        var result: SlotResponse? = null

        when (shipMode) {
            "SHP" -> {
                // Takes the first SHP slot; if there is none, the text becomes empty.
                result = slotResponse?.slots?.firstOrNull { it.type == "SHP" }
                timeSlotText = result?.timeSlot ?: ""
            }
            "PUP" -> {
                // For pickup, the point the last order used wins; otherwise the first point is
                // used. With points [A, B], stored id B gives B, and stored id C gives A.
                val slotPup = slotResponse?.slots?.firstOrNull { it.type == "PUP" }
                try {
                    // The PUP slot must exist and list at least one pickup point.
                    if (null != slotPup && slotPup.pupData?.size ?: 0 > 0) {
                        val lastOrderPupIdentifier = SharedPrefs.getString("lastOrderPUPIdentifier", "lastOrderPUPIdentifier", null)
                        result = slotPup.pupData?.find { it.pupIdentifier == lastOrderPupIdentifier }
                        if (result == null) result = slotPup.pupData?.getOrNull(0)
                        // The chosen pickup entry takes its type from the PUP slot, which changes
                        // the response object that was passed in.
                        result?.type = slotPup.type
                    }
                } catch (e: Exception) { }

                // Any exception in the lookup is swallowed, so the result may stay null, and the
                // text is then empty.
                timeSlotText = result?.timeSlot ?: ""
            }
            else -> result = null
        }

        return result
    }

    // With a slot the slot details show, without one the "slots full" or default view.
    fun setExpanded(hasSlot: Boolean) = updateSlotVisibility(hasSlot)

    // A slot answer arrived: the header shows the current pincode again and the pincode row takes
    // taps again (a pincode change reloads the slots).
    fun refreshSlotView() {
        pinCodeOpening = false
        updatePincodeText()
    }

    /**
     * true shows the slot details; false shows the slots-full card, the default view, or nothing
     * new.
     */
    fun updateSlotVisibility(isEmpty: Boolean) {
        val binding = this.binding ?: return
        // Returns without changes if the binding or its context is missing.
        val viewContext = binding.layoutRoot.context ?: return

        if (isEmpty) {
            binding.detailText.showView()
            binding.titleText.showView()

            // The zero-duration animations reset any offset and fade, so the slot views appear
            // fully in place.
            binding.detailText.animate().translationX(0f).alpha(1f).setDuration(0)
            binding.slotOptionsLayout.animate().translationX(0f).alpha(1f).setDuration(0)

            binding.availableSlotLabel.animate().translationX(0f).alpha(1f).setDuration(0)
            binding.arrowImage.animate().translationX(0f).alpha(1f).setDuration(0)
            binding.titleText.animate().translationX(0f).alpha(1f).setDuration(0)

            // The label shows the text from the last resolveSelectedSlot, which is empty if that
            // call found no slot.
            binding.availableSlotLabel.text = timeSlotText
            binding.titleText.text = widgetData?.availablePUPOptionsTxt
        } else {
            binding.detailText.hideView()
            binding.titleText.hideView()
            // The slots-full card needs showUnavailable equal to "true" and a slot request in this
            // load. Otherwise the default view shows, unless unavailableShown is set.
            if (widgetData?.showUnavailable == "true" && !slotRequestSkipped) {
                defaultViewShown = false
                binding.topBar.hideView()
                // The scale is set back to full width.
                binding.activeOrderLayout.animate()?.scaleX(1.0f)
                binding.noSlotLayout.hideView()
                binding.pupOptionsLayout.showView()
                binding.recyclerView.hideView()
                binding.indicatorLayout.hideView()
                binding.activeOrderLayout.showView()

                // The card's texts and icon come from the "slotsFull" status entry; if there is no
                // such entry, they are set from nulls.
                val statusUpdate = widgetData?.activeOrderStatusLookup?.firstOrNull { it.orderStatus == "slotsFull" }

                if (imageLoader != null) OrderStatusUtils.setStatusIcon(viewContext, binding.statusIcon, null, statusUpdate?.orderStatusIcon)

                if (imageLoader != null) {
                    OrderStatusUtils.setBackgroundGradient(viewContext, binding.statusIcon, statusUpdate?.orderStatusBgColor)
                }

                binding.progressView.text = statusUpdate?.orderStatusTxt
                binding.orderDescriptionText.text = statusUpdate?.orderStatusDescriptionTxt
                // Selecting the text view lets a marquee ellipsize, if the layout sets one,
                // scroll.
                binding.orderDescriptionText.isSelected = true

            } else if (!unavailableShown) {
                showDefaultView()
            }
        }
    }

    /**
     * Dots show only for more than one shipment with showPageIndicator equal to "true"; an
     * exception leaves the indicator as it was.
     */
    fun updateIndicator(item: ActiveOrderListItem?, bannerUtils: HeadersBuilder) {
        try {
            val showIndicator = (item?.shipments?.size ?: 0) > 1 && widgetData?.showPageIndicator == "true"

            if (showIndicator) {
                binding?.indicatorLayout?.showView()
                bindShipmentIndicators(item?.shipments, bannerUtils)
            } else {
                binding?.indicatorLayout?.hideView()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The pickup-options title shows only when the option is on, PUP is not hidden and the PUP
     * slot lists at least one pickup point.
     */
    fun updatePupOptionsView(slotResponse: EarliestSlotResponse?) {
        val showAvailablePUPOptionsView = widgetData?.showAvailablePUPOptionsView?.toBoolean()
        val slotPup = slotResponse?.slots?.firstOrNull { it.type == "PUP" }
        if (showAvailablePUPOptionsView == true && widgetData?.hideShipMode != "PUP" && !slotPup?.pupData.isNullOrEmpty()) {
            binding?.titleText?.showView()
        } else {
            binding?.titleText?.hideView()
        }
    }

    fun showDefaultView() {
        // The flag is set even when the binding is null and the method returns.
        defaultViewShown = true
        val binding = this.binding ?: return
        binding.titleText.hideView()
        binding.noSlotLayout.hideView()
        binding.pupOptionsLayout.showView()
        binding.recyclerView.hideView()
        binding.indicatorLayout.hideView()
        binding.activeOrderLayout.hideView()
        binding.topBar.showView()

        // A blank or whitespace-only text falls back to the constant title, and the description
        // below follows the same rule.
        val title = widgetData?.defaultView?.text
        if (!title.isNullOrBlank()) {
            binding.defaultTitleText.text = widgetData?.defaultView?.text
        } else {
            binding.defaultTitleText.text = DEFAULT_TITLE
        }

        val description = widgetData?.defaultView?.descriptionText
        if (!description.isNullOrBlank()) {
            binding.defaultDescriptionText.text = widgetData?.defaultView?.descriptionText
        } else {
            binding.defaultDescriptionText.text = DEFAULT_DESCRIPTION
        }
        binding.defaultDescriptionText.isSelected = true

        if (imageLoader != null) {
            // ic_check is passed along with the configured icon path, and this call uses the
            // stored context rather than the view's.
            OrderStatusUtils.setStatusIcon(context, binding.thumbnail, R.drawable.ic_check, widgetData?.defaultView?.iconPath)
        }

        if (imageLoader != null) {
            OrderStatusUtils.setBackgroundGradient(context, binding.thumbnail, widgetData?.defaultView?.bgColor)
        }
    }


    /**
     * Stores the shipments on bannerUtils, then draws one grey dot per shipment; with one shipment
     * or none, the row is emptied, set to zero height and hidden.
     */
    fun bindShipmentIndicators(shipments: ArrayList<ActiveOrderShipmentsItem>?, bannerUtils: HeadersBuilder) {
        val layout = binding?.indicatorLayout
        bannerUtils.shipments = shipments
        if ((shipments?.size ?: 0) <= 1) {
            layout?.removeAllViews()
            layout?.layoutParams?.height = 0
            layout?.hideView()
        } else {
            // The height is restored to wrap content, since an earlier call may have set it to 0.
            layout?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val context = layout?.context
            if (layout != null && context != null) {
                // Old dots are removed first, so repeated calls don't stack dots.
                layout.removeAllViews()
                bannerUtils.shipments?.map {
                    val dot = ImageView(layout.context)
                    val layoutParam = LinearLayout.LayoutParams(
                        context.resources.getDimensionPixelSize(
                            R.dimen.indicator_dot_size
                        ), context.resources.getDimensionPixelSize(
                            R.dimen.indicator_dot_size
                        )
                    )
                    // A 20dp radius is converted to pixels and cut to a whole number, so on a
                    // 2.625 density, 52.5 becomes 52.
                    val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources?.displayMetrics).toInt().toFloat()
                    dot.setShapeBackground(
                        GradientDrawable.OVAL,
                        "",
                        "#D3D3D3",
                        radius, radius, radius, radius, radius, radius, radius, radius
                    )
                    // Each dot gets dp5 on both sides, so neighbouring dots sit two margins apart.
                    layoutParam.setMargins(
                        context.resources.getDimensionPixelSize(R.dimen.dp5),
                        0,
                        context.resources.getDimensionPixelSize(R.dimen.dp5),
                        0
                    )
                    dot.setScaleType(ImageView.ScaleType.FIT_CENTER)
                    dot.setLayoutParams(layoutParam)
                    layout.addView(dot)
                }
            }
        }
        // Runs on both paths, with index 0 and the configured colours or their built-in defaults.
        HeadersBuilder.styleIndicatorDots(
            binding?.indicatorLayout,
            0,
            widgetData?.selectedIndicatorBg ?: "#25a541",
            widgetData?.unselectedIndicatorBg ?: "#cec6ac"
        )
    }

    /**
     * With a saved formatted address, the area goes in priceText and the address in subtitleText;
     * without one, the pincode goes in priceText and the area in subtitleText.
     */
    fun updatePincodeText() {
        // The empty-string fallback means a missing address takes the pincode branch.
        val savedAddress = SharedPrefs.getString("DMART_PREF", "pinCodeFormattedAddressKey", "")

        binding?.subtitleText?.isSelected = true

        if (!savedAddress.isNullOrBlank()) {
            val pincodeArea = getPincodeArea()
            binding?.apply {
                priceText.text = pincodeArea ?: ""
                subtitleText.text = savedAddress
            }
        } else {
            val pincode = getPincode()
            val pincodeArea = getPincodeArea()
            binding?.apply {
                priceText.text = pincode
                subtitleText.text = pincodeArea ?: ""
                subtitleText.showView()
            }
        }
    }

    /**
     * Replaces the footer's layout params with full-width, wrap-content params carrying the
     * theme's margins.
     */
    fun applyWidgetTheme(widgetContext: WidgetContext?) {
        val binding = binding ?: return
        val ctx = binding.layoutRoot.context ?: return
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The result is cast to a Pair; a value of any other type throws, which loadData turns
        // into onRetry.
        val (mTop, mBottom) = AppUtils.getVerticalMargins(ctx, widgetContext) as Pair<Float, Float>
        // Margins are cut to whole pixels, so 12.7 becomes 12.
        params.setMargins(0, mTop.toInt(), 0, mBottom.toInt())
        // Horizontal margins are added to the same params object before it is assigned.
        UiHelper.applyHorizontalMargin(ctx, widgetContext?.setTheme, params)
        binding.footerLayout.layoutParams = params
    }

    /**
     * The cast is unchecked, so a view of a different class fails where the result is used, not
     * inside this method.
     */
    private fun <T : View> findView(view: View, id: Int): T {
        @Suppress("UNCHECKED_CAST")
        return ViewLookup.findChildViewById(view, id) as T? ?: missingView(view, id)
    }

    private fun missingView(view: View, id: Int): Nothing {
        // The message names the missing view's resource by its id.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    /**
     * Handles taps by view id; ids other than the two listed are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.pinCodeArrowLayout -> {
                // While the pincode screen is opening, further taps do nothing.
                if (pinCodeOpening) return
                // The event name tells whether the tap came from the default view or from the slot
                // view.
                if (defaultViewShown)
                    SharedHelpers.logEventWithMask(context, null, null, "No_Slot_Change_Pincode_Click", null, 118)
                else
                    SharedHelpers.logEventWithMask(context, null, null, "Earliest_Slot_Change_Pincode_Click", null, 118)

                // The pincode screen is started for a result, so the activity receives the new
                // pincode back.
                val i = Intent(
                    context as Context,
                    PinCodeV2Activity::class.java
                ).putExtra("statusBarColor", headerTheme?.statusBarColor)
                // Dark status-bar text is requested only when the theme's value is exactly "true".
                i.putExtra("statusBarDarkText", headerTheme?.statusBarDarkText == "true")
                (context as BaseActivity).startActivityForResult(i, 3)
                pinCodeOpening = true
            }

            R.id.pupOptionsLayout -> {
                SharedHelpers.logEventWithMask(context, null, null, "Available_PUP_Options_Click", null, 118)
                // The pickup map opens with the current pincode, or its fallback, as its search
                // key.
                val i = Intent(context, PupListMapActivity::class.java).putExtra("pup_search_key", getPincode())
                context?.startActivity(i)
            }
        }

    }

    companion object {
        private const val DEFAULT_TITLE = "Low Prices Every Day!"
        private const val DEFAULT_DESCRIPTION = "Huge savings on every order you place."

        /**
         * Hides the progress dialog only when the widget's view context is a BaseActivity, and it
         * swallows any exception.
         */
        fun hideProgress(widget: EarliestSlotWidget) {
            val context = widget.binding?.layoutRoot?.context
            try {
                if (context is BaseActivity) {
                    (context).hideProgressDialog()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * A hidden mode forces the other mode, or NO_SLOTS. Otherwise the preferred mode wins if
         * it has slots, then SHP, then PUP. SHP counts as available with a non-empty timeSlot, and
         * PUP with at least one pickup point.
         */
        fun resolveShipMode(hideShipMode: String, preferredShipMode: String?, slotResponse: EarliestSlotResponse?): String {
            val slotPup = slotResponse?.slots?.firstOrNull { it.type == "PUP" }
            val slotShip = slotResponse?.slots?.firstOrNull { it.type == "SHP" }

            // Hiding PUP leaves only SHP: with an empty SHP time slot, the result is NO_SLOTS even
            // if pickup points exist.
            if (hideShipMode == "PUP") {
                return if (!slotShip?.timeSlot.isNullOrEmpty()) {
                    "SHP"
                } else {
                    "NO_SLOTS"
                }
            }
            if (hideShipMode == "SHP") {
                return if (slotPup?.pupData.isNullOrEmpty().not()) {
                    "PUP"
                } else {
                    "NO_SLOTS"
                }
            }

            // The same lookups are repeated here and return the same slots as above.
            val slotPup2 = slotResponse?.slots?.firstOrNull { it.type == "PUP" }
            val slotShip2 = slotResponse?.slots?.firstOrNull { it.type == "SHP" }

            val finalResult = when {
                // With no preferred mode, only SHP is tried at this step, and PUP is left to the
                // fallback below.
                preferredShipMode.isNullOrEmpty() -> {
                    if (!slotShip2?.timeSlot.isNullOrEmpty()) {
                        "SHP"
                    } else {
                        null
                    }
                }
                preferredShipMode == "SHP" && !slotShip2?.timeSlot.isNullOrEmpty() -> "SHP"
                preferredShipMode == "PUP" && !slotPup2?.pupData.isNullOrEmpty() -> "PUP"
                else -> null
            }

            // For example, a preferred "PUP" with no pickup points and SHP "10-12" ends here as
            // "SHP".
            val secondResult = if (finalResult == null && !slotShip2?.timeSlot.isNullOrEmpty()) {
                "SHP"
            } else {
                finalResult
            }

            // PUP is the last choice, and NO_SLOTS results only when neither mode has slots.
            return secondResult ?: if (slotPup2?.pupData.isNullOrEmpty().not()) {
                "PUP"
            } else {
                "NO_SLOTS"
            }
        }

        /**
         * Uses the stored pincode, then the configured default pincode, then a string resource,
         * then "". A stored empty string is returned as is, since only null falls back.
         */
        fun getPincode(): String {
            val pincode = SharedPrefs.getString("pincode", "pincode", null)
            if (pincode == null) {
                val defaultPincode = UiHelper.getCommonMsg()?.defaultPincode ?: ""
                return if (defaultPincode.isNullOrEmpty().not()) defaultPincode else SharedAppState.application?.getString(
                    R.string.bangaluru_area_code
                ) ?: ""
            }
            return pincode
        }

        /**
         * Which fallback runs depends on whether a pincode is stored, not on whether an area is
         * stored.
         */
        fun getPincodeArea(): String? {
            val pincode = SharedPrefs.getString("pincode", "pincode", null)
            if (pincode == null) {
                val defaultPincodeArea = UiHelper.getCommonMsg()?.defaultPincodeArea ?: ""
                return if (defaultPincodeArea.isNullOrEmpty().not()) defaultPincodeArea else SharedAppState.application?.getString(
                    R.string.bangaluru_area_pincode
                ) ?: ""
            }
            // With a pincode stored, the area comes from its own key and may be null, which
            // callers show as "".
            return SharedPrefs.getString("pincodearea", "pincodearea", null)
        }
    }
}
