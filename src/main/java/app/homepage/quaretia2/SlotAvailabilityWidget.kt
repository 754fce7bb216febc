/*
 * Shows a card that tells the user whether a delivery slot is free for their pincode. `initialize`
 * must run first with a non-null context, because it builds `binding`. `loadData` then resolves
 * the pincode, maps the given data onto a `SlotAvailabilityModel`, styles the card, hands the view
 * to the callback and asks the server for the earliest slot, with this widget as the
 * `ApiCallback`. `onResponse` chooses the slot-available or slot-full section to fill the labels,
 * background and icon. It stores that section in the header's tag, and `SlotClickListener` reads
 * it back to open the section's link.
 */
package app.homepage.quaretia2

import address.session.DmUiHelper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import api.ApiManager
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.CardBinding
import androidx.viewbinding.ViewBindings.findChildViewById
import app.errors.AppUtils.Companion.getIconsImagePath
import app.text.StringUtils.isNullOrEmpty
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.homepage_nordetra.EarliestSlotModel
import `in`.dmart.dataprovider.model.homepage_nordetra.SlotAvailabilityModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import network.ApiResponse
import network.ApiCallback
import app.errors.AppUtils
import extensions.setGone
import extensions.setVisible
import app.deeplink.DeepLinkRouter
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.SlotAvailableObject
import `in`.dmart.dataprovider.model.homepage_nordetra.SlotFullObject

/**
 * Widget for check Availability slot.
 */
public class SlotAvailabilityWidget() : QuaretiaWidget, ApiCallback {
    /**
     * Stays null until `initialize` succeeds; every other access goes through safe calls, except
     * in `getView`.
     */
    var binding: CardBinding? = null
    /**
     * Kept from `initialize` and used for the margins and for launching the deep link on click.
     */
    private var context: Context? = null
    /**
     * Parsed again on each `loadData`; `onResponse` reads it to choose texts, colours and icons.
     */
    private var availabilityModel: SlotAvailabilityModel? = null
    private var widgetContext: WidgetContext? = null
    private var listener: QuaretiaDataListener? = null
    /**
     * Resolved in order: the saved "pincode" preference, then the common default message, then the
     * string resource, then an empty string.
     */
    var pincode: String? = null
    /**
     * Holds the pincode that the most recent slot request was built with.
     */
    private var savedPincode: String? = null

    override fun getView(): View {
        // Throws `NullPointerException` if `initialize` never ran with a non-null context.
        return binding!!.root
    }

    /**
     * A null context inflates nothing and leaves `binding` null.
     */
    override fun initialize(activityContext: Context?) {
        this.context = activityContext
        if (activityContext != null) {
            // Inflated without a parent; the caller attaches it through `getView` or
            // `onViewReady`.
            val view: View = LayoutInflater.from(activityContext).inflate(R.layout.card, null, false)
            // Bind the inflated layout; the id of the first missing child view is reported.
            var missingId = R.id.iconImage
            // `missingId` is updated before each lookup, so when a lookup returns null it still
            // holds that view's id.
            val iconImage = findChildViewById(view, R.id.iconImage) as ImageView?
            if (iconImage != null) {
                // The root must be a `LinearLayout`, or this cast throws; the root is passed to
                // `CardBinding` both as the root and as the header.
                val headerLayout = view as LinearLayout
                missingId = R.id.detailsLayout
                val detailsLayout = findChildViewById(view, R.id.detailsLayout) as LinearLayout?
                if (detailsLayout != null) {
                    missingId = R.id.leftPanel
                    val leftPanel = findChildViewById(view, R.id.leftPanel) as RelativeLayout?
                    if (leftPanel != null) {
                        missingId = R.id.rightPanel
                        val rightPanel = findChildViewById(view, R.id.rightPanel) as RelativeLayout?
                        if (rightPanel != null) {
                            missingId = R.id.firstLabel
                            val firstLabel = findChildViewById(view, R.id.firstLabel) as TextView?
                            if (firstLabel != null) {
                                missingId = R.id.secondLabel
                                val secondLabel = findChildViewById(view, R.id.secondLabel) as TextView?
                                if (secondLabel != null) {
                                    missingId = R.id.thirdLabel
                                    val thirdLabel = findChildViewById(view, R.id.thirdLabel) as TextView?
                                    if (thirdLabel != null) {
                                        binding = CardBinding(
                                            headerLayout, iconImage, headerLayout, detailsLayout,
                                            leftPanel, rightPanel, firstLabel, secondLabel, thirdLabel
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a failed lookup; for example, a missing `secondLabel` produces a
            // message naming `R.id.secondLabel`.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        // May be null; in that case `loadData` skips the margins and every shadow or curve flag
        // falls back to false.
        this.widgetContext = widgetContext
    }

    override fun bindData(data: Any?) {
        // Data must be an QuaretiaDataListener or null; any other type throws ClassCastException
        // here.
        this.listener = data as QuaretiaDataListener?
    }

    /**
     * Stored so that `refresh` can replay the last call.
     */
    private var lastData: Any? = null
    private var lastCallback: WidgetCallback? = null

    /** Loads the last data again (the pincode changed since). */
    fun refresh() {
        // Does nothing before the first `loadData`.
        lastCallback?.let { loadData(lastData, it) }
    }

    override fun loadData(data: Any?, listener: WidgetCallback) {
        // Stored before parsing, so `refresh` still replays even if this call bails out.
        lastData = data
        lastCallback = listener
        pincode = SharedPrefs.getString("pincode", "pincode", null)
        if (isNullOrEmpty(pincode)) {
            // Used only when no non-empty pincode was saved.
            var defaultPincode = DmUiHelper.getCommonMsg()?.defaultPincode
            if (defaultPincode == null || defaultPincode.length == 0) {
                val appContext = SharedAppState.application
                defaultPincode =
                    if (appContext == null) "" else appContext.getString(R.string.default_pincode)
            }
            pincode = defaultPincode
        }
        // The data is round-tripped through a JSON tree, so any object whose field names match is
        // mapped onto the model.
        val jsonResponse: JsonElement = Gson().toJsonTree(data)
        availabilityModel = Gson().fromJson(jsonResponse, SlotAvailabilityModel::class.java)
        // Null data gives a JSON null tree and a null model; the callback is asked to retry and no
        // view is offered.
        if (availabilityModel == null) {
            listener.onRetry()
            return
        }
        val currentWidgetContext = widgetContext
        val currentContext = context
        if (currentWidgetContext != null && currentContext != null) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val m = AppUtils.getVerticalMargins(currentContext, currentWidgetContext)
            // The side margins are fixed at 5 px; the top and bottom margins come from the pair's
            // first and second values.
            params.setMargins(5, m.first.toInt(), 5, m.second.toInt())
            DmUiHelper.applyHorizontalMargin(context, widgetContext?.setTheme, params)
            binding?.detailsLayout?.setLayoutParams(params)
        }
        ViewHelper.applyCurveShadow(binding?.detailsLayout, widgetContext, null)
        // The view is delivered before the slot request, so the card shows whatever the layout
        // holds until `onResponse` fills it in or hides it.
        listener.onViewReady(binding?.root)
        // With no `sloturl`, no request is sent and the card keeps its layout state.
        if (!isNullOrEmpty(availabilityModel?.sloturl)) {
            var lastOrderShipmode = SharedPrefs.getString(
                "lastOrderShipmode",
                "lastOrderShipmode",
                null
            )
            var lastOrderPUPIdentifier = SharedPrefs.getString(
                "lastOrderPUPIdentifier",
                "lastOrderPUPIdentifier",
                null
            )
            // Nulls become empty strings, so both request arguments are always non-null.
            if (lastOrderShipmode == null) lastOrderShipmode = ""
            if (lastOrderPUPIdentifier == null) lastOrderPUPIdentifier = ""
            // The pincode is appended directly; for example, "/slot/" plus "400001" gives
            // "/slot/400001", which the next step turns into "slot/400001".
            var url = availabilityModel?.sloturl + pincode
            savedPincode = pincode
            // Only one leading slash is removed.
            if (url.startsWith("/")) {
                url = url.substring(1)
            }
            // A URL containing "secure" anywhere goes through `getApi(true)`, and any other URL
            // through `getApi(false)`; both use request id 0.
            if (url.contains("secure")) {
                val call = ApiManager.getApi(true).getEarliestSlot(
                    url,
                    lastOrderShipmode,
                    lastOrderPUPIdentifier
                )
                ApiManager.enqueueCall(call, this, 0)
            } else {
                val call = ApiManager.getApi(false).getEarliestSlot(
                    url,
                    lastOrderShipmode,
                    lastOrderPUPIdentifier
                )
                ApiManager.enqueueCall(call, this, 0)
            }
        }
    }

    /**
     * Only the four containers are hidden; the icon and labels keep their own visibility.
     */
    private fun hideViews() {
        setGone(binding?.detailsLayout)
        setGone(binding?.headerLayout)
        setGone(binding?.leftPanel)
        setGone(binding?.rightPanel)
    }

    /**
     * Returns true when the section must stay hidden, hiding the views as a side effect; only
     * "true" after trimming passes, so null, "", or "TRUE" all hide.
     */
    private fun shouldHideSection(showView: String?): Boolean {
        var isEligibleToLoad = false
        if (showView != null && showView.length > 0 && showView.trim() == "true") {
            isEligibleToLoad = true
        }
        if (!isEligibleToLoad) {
            hideViews()
        }
        return !isEligibleToLoad
    }

    /**
     * Does not touch `iconImage` or the labels.
     */
    private fun showViews() {
        setVisible(binding?.detailsLayout)
        setVisible(binding?.headerLayout)
        setVisible(binding?.leftPanel)
        setVisible(binding?.rightPanel)
    }

    override fun onResponse(response: ApiResponse, requestId: Int) {
        // A response that is not successful changes nothing, whereas `onError` hides the card.
        if (!response.httpResponse.isSuccessful) return
        // Any data type other than `EarliestSlotModel` makes this cast throw.
        val earliestSlotModel = response.data as EarliestSlotModel?
        if ((earliestSlotModel?.isSlotAvailable).equals("true", false)) {
            var showView = availabilityModel?.slotAvailable?.showView
            if (shouldHideSection(showView)) return
            showViews()
            binding?.thirdLabel?.text = availabilityModel?.slotAvailable?.titleText
            var availableSubTxt = availabilityModel?.slotAvailable?.subText
            // `dataToBeReplace` is reserialised into a map; a null value becomes the JSON "null",
            // which parses to null and skips the replacement. For example, "Next slot #date" with
            // {"date":"Mon"} becomes "Next slot Mon"; a non-string value throws on the `String`
            // cast.
            val entryHashMap = Gson().fromJson(
                Gson().toJson(earliestSlotModel?.dataToBeReplace),
                LinkedTreeMap::class.java
            )
            // Replace each "#key" placeholder in the sub text with its value.
            if (entryHashMap != null) {
                for (key in entryHashMap.keys) {
                    if (entryHashMap[key] != null) {
                        availableSubTxt = availableSubTxt?.replace(
                            "#$key",
                            entryHashMap[key] as String
                        )
                    }
                }
            }
            binding?.secondLabel?.text = availableSubTxt
            binding?.firstLabel?.text = availabilityModel?.slotAvailable?.bottomText
            val sectionBgColor = availabilityModel?.slotAvailable?.sectionBgColor
            // Each flag defaults to false when it is missing or cannot be parsed.
            val topShadow = SharedHelpers.toBooleanOrDefault(widgetContext?.topShadow, false)
            val bottomShadow = SharedHelpers.toBooleanOrDefault(widgetContext?.bottomShadow, false)
            val topCurve = SharedHelpers.toBooleanOrDefault(widgetContext?.topCurve, false)
            val bottomCurve = SharedHelpers.toBooleanOrDefault(widgetContext?.bottomCurve, false)
            // The background goes on `leftPanel` only, with two of the flags fixed to false.
            ViewHelper.setShadowBackground(
                binding?.leftPanel, topShadow, bottomShadow, false,
                topCurve, false, bottomCurve, sectionBgColor
            )
            val iconUrl = availabilityModel?.slotAvailable?.iconUrl
            if (!isNullOrEmpty(iconUrl)) {
                // The icon URL is the shared icon path followed by `iconUrl`.
                var url = getIconsImagePath()
                url += iconUrl
                ViewHelper.loadImage(null, null, binding?.iconImage, url)
            } else setGone(binding?.iconImage)
            // The tag carries the section, so a click opens this section's `actionUrl`; each
            // response replaces both the tag and the listener.
            binding?.headerLayout?.tag = availabilityModel?.slotAvailable
            binding?.headerLayout?.setOnClickListener(SlotClickListener())
        } else {
            // Mirrors the available branch, using the `slotFull` fields instead.
            var showView = availabilityModel?.slotFull?.showView
            if (shouldHideSection(showView)) return
            showViews()
            binding?.thirdLabel?.text = availabilityModel?.slotFull?.titleText
            var availableSubTxt = availabilityModel?.slotFull?.subText
            val entryHashMap = Gson().fromJson(
                Gson().toJson(earliestSlotModel?.dataToBeReplace),
                LinkedTreeMap::class.java
            )
            // Replace each "#key" placeholder in the sub text with its value.
            if (entryHashMap != null) {
                for (key in entryHashMap.keys) {
                    if (entryHashMap[key] != null) {
                        availableSubTxt = availableSubTxt?.replace(
                            "#$key",
                            entryHashMap[key] as String
                        )
                    }
                }
            }
            binding?.secondLabel?.text = availableSubTxt
            binding?.firstLabel?.text = availabilityModel?.slotFull?.bottomText
            val sectionBgColor = availabilityModel?.slotFull?.sectionBgColor
            val topShadow = SharedHelpers.toBooleanOrDefault(widgetContext?.topShadow, false)
            val bottomShadow = SharedHelpers.toBooleanOrDefault(widgetContext?.bottomShadow, false)
            val topCurve = SharedHelpers.toBooleanOrDefault(widgetContext?.topCurve, false)
            val bottomCurve = SharedHelpers.toBooleanOrDefault(widgetContext?.bottomCurve, false)
            ViewHelper.setShadowBackground(
                binding?.leftPanel, topShadow, bottomShadow, false,
                topCurve, false, bottomCurve, sectionBgColor
            )
            val iconUrl = availabilityModel?.slotFull?.iconUrl
            if (!isNullOrEmpty(iconUrl)) {
                var url = getIconsImagePath()
                url += iconUrl
                ViewHelper.loadImage(null, null, binding?.iconImage, url)
            } else setGone(binding?.iconImage)
            binding?.headerLayout?.tag = availabilityModel?.slotFull
            binding?.headerLayout?.setOnClickListener(SlotClickListener())
        }
    }

    override fun onError(error: ErrorBody, requestId: Int) {
        // Any request error hides the card's containers.
        hideViews()
    }

    /** Opens the link of the section that was shown (the available or the full one). */
    private fun openLinkView(context: Context?, section: Any?) {
        // A tag of any other type gives a null link, and nothing happens.
        val link = when (section) {
            is SlotAvailableObject -> section.actionUrl
            is SlotFullObject -> section.actionUrl
            else -> null
        }
        if (context == null || isNullOrEmpty(link)) return
        // When the router returns no intent, nothing is launched.
        DeepLinkRouter.resolveIntent(context, link, null)?.let { context.startActivity(it) }
    }

    /**
     * An inner class, so it reads the widget's `context` at the moment of the click.
     */
    private inner class SlotClickListener() : View.OnClickListener {
        override fun onClick(v: View) {
            openLinkView(context, v.getTag())
        }
    }
}
