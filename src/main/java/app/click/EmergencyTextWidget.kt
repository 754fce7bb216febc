/*
 * Renders a homepage widget that shows either an emergency text banner or a last-order card,
 * depending on what the response holds. `setWidgetContext` and `initialize` have to run before
 * `loadData`, which reads the stored context and the `views` binding. `loadData` turns the
 * response into `EmergencyTextWidgetData` and takes the banner path only when the emergency
 * message is complete; otherwise it falls back to the order-status path. Each path reveals its own
 * child views and reports to the callback through `onViewReady`, or through `onRetry` when nothing
 * can be shown. The order id stored at the end of the order path is what `openOrderDetails` later
 * needs to launch the order screen.
 */
package app.click

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.support.v4.media.session.AppViewHelpers
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.ViewHelper
import app.errors.AppUtils as ResourceHelper
import app.text.StringUtils
import app.ui.binding.EmergencyTextWidgetBinding as LayoutBinding
import address.session.DmUiHelper
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.emergencytextwidget.EmergencyTextWidgetData
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.ui.ProportionalImageView
import app.errors.AppUtils

class EmergencyTextWidget : QuaretiaWidget {

    private var widgetContext: WidgetContext? = null
    private var views: LayoutBinding? = null
    private var emergencyData: EmergencyTextWidgetData? = null
    private var orderId: String? = null

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        this.widgetContext = widgetContext
    }

    override fun getView(): View? {
        // Returns null until `initialize` has built the binding.
        return views?.footerView as RelativeLayout?
    }

    override fun initialize(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.emergency_text_widget, null, false)
        // Each required child is looked up in turn; the first one missing is named in the error.
        var missingId = 2131362755
        // Every failed lookup jumps out of this block to the throw below, carrying the id recorded
        // just before it. A complete lookup builds the binding and returns from `initialize`
        // directly.
        run {
            val iconView = app.errors.AppUtils.findChildViewById(view, 2131362755) as ImageView? ?: return@run
            missingId = 2131362701
            val proportionalImageView =
                app.errors.AppUtils.findChildViewById<View>(view, 2131362701) as ProportionalImageView? ?: return@run
            missingId = 2131363806
            app.errors.AppUtils.findChildViewById(view, 2131363806) as LinearLayout? ?: return@run
            val rootLayout = view as RelativeLayout
            missingId = 2131364064
            val firstLayout = app.errors.AppUtils.findChildViewById(view, 2131364064) as RelativeLayout? ?: return@run
            missingId = 2131364427
            val secondLayout = app.errors.AppUtils.findChildViewById(view, 2131364427) as RelativeLayout? ?: return@run
            missingId = 2131364428
            val thirdLayout = app.errors.AppUtils.findChildViewById(view, 2131364428) as RelativeLayout? ?: return@run
            missingId = 2131364570
            val firstText = app.errors.AppUtils.findChildViewById(view, 2131364570) as TextView? ?: return@run
            missingId = 2131365289
            val secondText = app.errors.AppUtils.findChildViewById(view, 2131365289) as TextView? ?: return@run
            missingId = 2131365290
            val thirdText = app.errors.AppUtils.findChildViewById(view, 2131365290) as TextView? ?: return@run
            missingId = 2131365301
            val fourthText = app.errors.AppUtils.findChildViewById(view, 2131365301) as TextView? ?: return@run
            missingId = 2131365305
            app.errors.AppUtils.findChildViewById(view, 2131365305) as TextView? ?: return@run
            missingId = 2131365430
            val fifthText = app.errors.AppUtils.findChildViewById(view, 2131365430) as TextView? ?: return@run
            views = LayoutBinding(
                rootLayout, iconView, proportionalImageView, rootLayout, firstLayout, secondLayout,
                thirdLayout, firstText, secondText, thirdText, fourthText, fifthText
            )
            // The widget starts hidden; only the two bind methods show it again once data has
            // loaded.
            AppUtils.hideView(rootLayout)
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun loadData(responseObject: Any?, callback: WidgetCallback) {
        try {
            emergencyData = if (responseObject is EmergencyTextWidgetData) {
                responseObject
            } else {
                // Round-tripping through JSON converts a loosely typed response, such as a map
                // parsed earlier by Gson, into the typed model. A null response serializes to
                // "null" and comes back null, which leads to the order path and then `onRetry`.
                Gson().fromJson(Gson().toJson(responseObject), object : TypeToken<EmergencyTextWidgetData>() {}) as EmergencyTextWidgetData?
            }
            applyLayoutParams()
            val emergencyMessage = emergencyData?.emergencyMessage
            val emergencyMessageJson = Gson().toJson(emergencyMessage)
            val message = emergencyMessage?.message
            val displayType = emergencyMessage?.displayType
            // The banner is chosen only when the message object serializes to more than "{}" (Gson
            // leaves out null fields), has at least one css entry, and has both message and
            // displayType set. For example, a message with text but an empty css list falls
            // through to the order-status path.
            if (emergencyMessageJson != "{}" && emergencyMessage != null && !emergencyMessage.css.isNullOrEmpty() && message != null && displayType != null) {
                bindEmergencyMessage(callback)
                return
            }
            bindOrderStatus(callback)
        } catch (e: Exception) {
            // Any exception thrown while binding either path, such as a bad colour string, ends
            // here and asks the host to retry.
            callback.onRetry()
        }
    }

    private fun applyLayoutParams() {
        val footerView = views?.footerView as? RelativeLayout
        val context = footerView?.context
        val currentWidgetContext = widgetContext
        // Without a context or a widget context the layout params are left unchanged.
        if (currentWidgetContext != null && context != null) {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val marginValues = ResourceHelper.getMarginValues(context, currentWidgetContext)

            // The first value of the margin pair becomes the top margin and the second becomes the
            // bottom margin. Horizontal margins are then applied on top according to the theme.
            layoutParams.setMargins(0, marginValues.first.toInt(), 0, marginValues.second.toInt())
            DmUiHelper.applyHorizontalMargin(context, widgetContext?.setTheme, layoutParams)
            (views?.relMain as? RelativeLayout)?.let {
                it.layoutParams = layoutParams
            }
        }
    }

    private fun bindOrderStatus(callback: WidgetCallback) {
        val orderStatus = emergencyData?.orderStatus
        val primaryText: String?
        val context = (views?.footerView as? RelativeLayout)?.context
        // A missing order id or a missing context hides the widget and requests a retry instead of
        // showing an empty card.
        if (orderStatus?.orderId == null || context == null) {
            (views?.relMain as? RelativeLayout)?.let {
                AppUtils.hideView(it)
            }
            callback.onRetry()
            return
        }
        val binding = views ?: return
        val relMain = binding.relMain as RelativeLayout
        AppUtils.showView(relMain)
        AppUtils.hideView(binding.listView as RelativeLayout)
        val widgetContext = widgetContext
        // A blank or missing bgColor falls back to white; a set value is trimmed before use.
        val backgroundColor =
            if (ViewHelper.isNotEmpty(widgetContext?.bgColor)) widgetContext?.bgColor?.trim() ?: "#FFFFFF"
            else "#FFFFFF"

        // Only the widget type "cart" gets the action card; every other type gets the
        // image-content layout.
        val isCartWidget = (widgetContext?.widgetType == "cart")
        val actionView = binding.actionView as RelativeLayout
        val imageContentView = binding.contentView as RelativeLayout
        if (isCartWidget) {
            val badgeTextSize = app.errors.AppUtils.scaleToScreenWidth(13, context).toFloat()
            val detailTextSize = app.errors.AppUtils.scaleToScreenWidth(12, context).toFloat()
            AppUtils.hideView(imageContentView)
            AppUtils.showView(actionView)
            try {
                // Failures while colouring the card or setting text sizes are caught here, so the
                // rest of the card is still filled in.
                applyBgIconCard(context, binding)
            } catch (e: Exception) {
            }
            val textPrimary = ResourceHelper.getStringOrDefault(R.string.order_widget_status_message_primary_text, DmUiHelper.getEmergencyWidget()?.cartPage?.header)
            val textSecondary = ResourceHelper.getStringOrDefault(R.string.order_widget_status_message_secondary_text, DmUiHelper.getEmergencyWidget()?.cartPage?.message)
            // Every "$" in the header and message is replaced with the amount, then the text of
            // the orderId string resource is replaced with the id. For example, "Pay $ now" with
            // an amount of 499 becomes "Pay 499 now".
            val updatedPrimaryText = textPrimary.replace("$", orderStatus.orderAmount.toString())
            val updatedSecondaryText = textSecondary.replace("$", orderStatus.orderAmount.toString())
            val primaryTextReplaced = updatedPrimaryText.replace(context.getString(R.string.orderId), orderStatus.orderId.toString())
            val secondaryTextReplaced = updatedSecondaryText.replace(context.getString(R.string.orderId), orderStatus.orderId.toString())
            val badgeView = binding.badgeView as TextView
            badgeView.text = AppViewHelpers.fromHtml(primaryTextReplaced)
            val detailView = binding.detailView as TextView
            detailView.text = AppViewHelpers.fromHtml(secondaryTextReplaced)
            // The button label comes from the cart-page button text, or from the string resource
            // when that text is missing.
            val retryText = ResourceHelper.getStringOrDefault(R.string.order_payment_pending_info_description, DmUiHelper.getEmergencyWidget()?.cartPage?.btnText)
            val inputView = binding.inputView as TextView
            inputView.text = retryText
            try {
                badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, badgeTextSize)
                detailView.setTextSize(TypedValue.COMPLEX_UNIT_SP, detailTextSize)
                inputView.setTextSize(TypedValue.COMPLEX_UNIT_SP, detailTextSize)
            } catch (e: Exception) {
            }
            try {
                emergencyWidgetBinder(binding, context)
            } catch (e: Exception) {
            }
            actionView.setOnClickListener {
                openOrderDetails()
            }
        } else {
            AppUtils.showView(imageContentView)
            AppUtils.hideView(actionView)
            if (ViewHelper.isNotEmpty(widgetContext?.headerIcon)) {
                val iconFullPath: String = app.errors.AppUtils.getIconsImagePath() + widgetContext?.headerIcon
                ViewHelper.loadImage(null, null, binding.root as ImageView?, iconFullPath)
            }
            ViewHelper.applyCurveShadow(imageContentView, widgetContext, backgroundColor)
            primaryText = DmUiHelper.getEmergencyWidget()?.orderWidgetStatusMessage
            // When no remote message is set, the static string is read through the shared
            // application, and an empty string is used if that application is null.
            val statusMessage = if (primaryText == null || StringUtils.length(primaryText) == 0) {
                val appContext = com.bumptech.glide.SharedAppState.application
                appContext?.getString(R.string.static_order_widget_status_message) ?: ""
            } else {
                primaryText
            }
            // The amount and id are wrapped in bold tags before substitution, so they render bold
            // once the HTML is parsed.
            val amount = "<b>${orderStatus.orderAmount}</b>"
            val id = "<b>${orderStatus.orderId}</b>"
            val formattedMessage = statusMessage.replace("$", amount)
            val finalMessage = formattedMessage.replace(context.getString(R.string.orderId), id)

            val spanned = AppViewHelpers.fromHtml(finalMessage)
            binding.subtitleView.setText(spanned)
            imageContentView.setOnClickListener {
                openOrderDetails()
            }
        }
        // The id is stored only after a successful bind, so `openOrderDetails` does nothing before
        // this point.
        orderId = orderStatus.orderId
        callback.onViewReady(binding.footerView as RelativeLayout?)
    }


    private fun bindEmergencyMessage(callback: WidgetCallback) {
        // If the message, binding or context is missing, this returns without calling the callback
        // at all.
        val emergencyMessage = emergencyData?.emergencyMessage ?: return
        val widgetFooterView = views?.footerView as? RelativeLayout ?: return
        val context = widgetFooterView.context ?: return
        views?.let {
            val relMain = it.relMain as RelativeLayout
            AppUtils.showView(relMain)
            AppUtils.hideView(it.contentView as RelativeLayout)
            AppUtils.hideView(it.actionView as RelativeLayout)
            val listView = it.listView as RelativeLayout
            AppUtils.showView(listView)

            // The hyperlink text is appended underlined after the message, and the combined string
            // is parsed as HTML.
            val finalMessage =
                AppViewHelpers.fromHtml("${emergencyMessage.message} <u>${emergencyMessage.hyperlinkText}</u>")
            val titleTextView = it.titleView
            titleTextView.setText(finalMessage)

            val styleList = emergencyMessage.css
            if (!styleList.isNullOrEmpty()) {
                // Only the first css entry is used. An invalid colour string makes `parseColor`
                // throw, and that exception reaches the catch in `loadData`.
                val textColor = styleList[0]?.textColor
                val bgColor = (styleList[0])?.background

                if (ViewHelper.isNotEmpty(textColor)) {
                    titleTextView.setTextColor(Color.parseColor(textColor?.trim()))
                }
                ViewHelper.applyCurveShadow(
                    listView,
                    widgetContext,
                    if (ViewHelper.isNotEmpty(bgColor) && bgColor != null) bgColor.trim() else "#FFFFFF"
                )
                // A TextView must be selected for marquee ellipsizing to scroll.
                titleTextView.isSelected = true
                listView.setOnClickListener(DispatchClickListener(0, emergencyMessage, context))
            }
            // The view is reported ready even when the css list is empty, in which case no styling
            // or click handler is attached.
            callback.onViewReady(it.footerView as RelativeLayout?)
        }
    }

    fun openOrderDetails() {
        val footerView = views?.footerView as RelativeLayout?
        val context = footerView?.context
        // Taps are ignored until a bind has stored an order id and the view has a context.
        if (context == null || orderId == null) {
            return
        }
        // Two events, "Last_Order" and "Retrypayment_Widget_Click", are logged before the order
        // screen opens.
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Last_Order", null, 118)
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Retrypayment_Widget_Click", null, 118)
        val intent = Intent(context, MyOrderDetailsV2Activity::class.java)
            .apply {
                // The extra key is the value of a string resource, so the receiving activity has
                // to read it with that same key.
                putExtra(context.getString(R.string.utils_order_id), orderId)
            }
        context.startActivity(intent)
    }


    override fun bindData(responseObject: Any?) {
    }

    /**
     * Each call creates a new `EmergencyWidgetBinder` over the same binding; the helper on the
     * next line does the same to bind the banner.
     */
    private fun applyBgIconCard(context: Context, binding: LayoutBinding) = EmergencyWidgetBinder(context, binding).bindColors()

    private fun emergencyWidgetBinder(binding: LayoutBinding, context: Context) = EmergencyWidgetBinder(context, binding).bindBanner()
}
