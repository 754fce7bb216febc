package com.google.android.play.core.appupdate

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkRouter
import app.dispatch2.ActionRunner
import app.homepage.quaretia2.LifecycleWidget
import app.listing.ResultListAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.product.GarveTix

/**
 * The app's shared helpers: analytics events, reading config strings as numbers, flags and
 * colours with a default, banner sizes, widget visibility while scrolling and product
 * announcements.
 */
object SharedHelpers {

    /**
     * Logs [eventName] with [bundle] to Firebase Analytics ([toAnalytics]) and, with
     * [checkNudges], hands the event to the in-app nudges that wait for it. A non-empty
     * [category] or [label] is added to the event as "category" and "label".
     */
    @JvmStatic
    fun logEvent(
        context: Context?,
        category: String? = null,
        label: String? = null,
        eventName: String?,
        bundle: Bundle? = null,
        toAnalytics: Boolean = true,
        checkNudges: Boolean = true
    ) {
        if (context == null || eventName.isNullOrEmpty()) return
        val params = if (bundle != null) Bundle(bundle) else Bundle()
        if (!category.isNullOrEmpty()) params.putString("category", category)
        if (!label.isNullOrEmpty()) params.putString("label", label)
        if (toAnalytics) FirebaseAnalytics.getInstance(context).logEvent(eventName, params)
        if (checkNudges) {
            try {
                ActionRunner(context, eventName, params, 27).invoke()
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * [logEvent] as the compiled callers call it, with the defaults mask of those calls last: their
     * defaulted arguments already arrive as null, and a nudge flag they passed themselves
     * (bit 64 clear) was false.
     */
    @JvmStatic
    @JvmOverloads
    fun logEventWithMask(
        context: Context?,
        category: String? = null,
        label: String? = null,
        eventName: String? = null,
        bundle: Bundle? = null,
        mask: Int = 0
    ) {
        logEvent(context, category, label, eventName, bundle, true, mask == 0 || mask and 64 != 0)
    }

    /** The landing bottom sheet shared by the classification entries (one open at a time). */
    @JvmField
    var landingSheet: app.color.ColorParser? = null

    /** Event name from two parts joined by "_", e.g. a widget template and a banner title. */
    @JvmStatic
    fun joinEventName(first: String?, second: String?): String = "${first.orEmpty()}_${second.orEmpty()}"

    /** Event value for a single part: the text, or "" for null. */
    @JvmStatic
    fun eventValue(text: String?): String = text.orEmpty()

    /** The trimmed value as an Int, or [default] when it is null, blank or not a number. */
    @JvmStatic
    fun toIntOrDefault(default: Int, value: String?): Int = value?.trim()?.toIntOrNull() ?: default

    /** The trimmed value as a Double, or [default] when it is null, blank or not a number. */
    @JvmStatic
    fun toDoubleOrDefault(value: String?, default: Double): Double = value?.trim()?.toDoubleOrNull() ?: default

    /** The trimmed value as a Long, or [default] when it is null, blank or not a number. */
    @JvmStatic
    fun toLongOrDefault(value: String?, default: Long): Long = value?.trim()?.toLongOrNull() ?: default

    /** "true" or "false" (any case) as a Boolean, anything else gives [default]. */
    @JvmStatic
    fun toBooleanOrDefault(value: String?, default: Boolean): Boolean =
        value?.trim()?.lowercase()?.toBooleanStrictOrNull() ?: default

    /** The colour [color] parses to, or [default] parsed when [color] is null or no colour. */
    @JvmStatic
    fun parseColorOrDefault(color: String?, default: String): Int {
        return try {
            Color.parseColor(color?.trim())
        } catch (e: Exception) {
            Color.parseColor(default)
        }
    }

    /** A typed quantity as an Int, or null when it is no number. */
    @JvmStatic
    fun parseQuantity(quantity: String?): Int? = quantity?.trim()?.toIntOrNull()

    /**
     * Height in pixels of a banner of size [size] ("3XS" to "XXL"): the sizes are given for a
     * 750 px wide design and scaled to the screen width. Null or unknown sizes give 0.
     */
    @JvmStatic
    fun bannerHeight(context: Context?, size: String?): Int {
        val width = context?.resources?.displayMetrics?.widthPixels ?: return 0
        val designHeight = when (size?.trim()) {
            "3XS" -> 45; "2XS" -> 60; "1XS" -> 80; "XS" -> 120; "S" -> 160
            "M" -> 250; "L" -> 370; "XL" -> 500; "XXL" -> 620; else -> 0
        }
        return width * designHeight / 750
    }

    /** Gives [layout] the height of the widget's size (see [bannerHeight]); a widget without one keeps its height. */
    @JvmStatic
    fun applyBannerHeight(widgetContext: WidgetContext?, layout: View?) {
        if (layout == null) return
        val height = bannerHeight(layout.context, widgetContext?.height)
        if (height <= 0) return
        val params = layout.layoutParams ?: return
        params.height = height
        layout.layoutParams = params
    }

    /**
     * After a scroll of [scrollView], resumes each widget of [widgets] whose view shows in it and
     * pauses the others, so only widgets on screen play and log their views.
     */
    @JvmStatic
    fun resumeVisibleWidgets(scrollView: View?, widgets: List<*>?) {
        if (scrollView == null || widgets == null) return
        val bounds = Rect()
        scrollView.getHitRect(bounds)
        for (widget in ArrayList(widgets)) {
            if (widget !is LifecycleWidget) continue
            val view = widget.view ?: continue
            if (view.isShown && view.getLocalVisibleRect(bounds)) widget.onResume() else widget.onPause()
        }
    }

    /** The widgets of [widgets] whose context places them at [position] (e.g. "SLOTHD"). */
    @JvmStatic
    fun widgetsAtPosition(position: String, widgets: List<HomePageDataWidgets?>?): List<HomePageDataWidgets> =
        widgets.orEmpty().filterNotNull().filter { it.context?.widgetEligibilityPosition == position }

    /** The widgets of [widgets] that the page shows itself: those placed at no position. */
    @JvmStatic
    fun widgetsWithoutPosition(widgets: List<HomePageDataWidgets?>): List<HomePageDataWidgets?> =
        widgets.filter { it?.context?.widgetEligibilityPosition.isNullOrEmpty() }

    /**
     * Shows the announcements of [product] in [list], one row each, reporting a tapped one to
     * [listener]; the list is hidden when there are none.
     */
    @JvmStatic
    fun showAnnouncements(product: PLPProductResp?, list: RecyclerView?, listener: (Any?) -> Unit) {
        if (list == null) return
        val announcements = product?.garveTix
        if (announcements.isNullOrEmpty()) {
            list.visibility = View.GONE
            return
        }
        list.visibility = View.VISIBLE
        list.layoutManager = LinearLayoutManager(list.context)
        list.adapter = ResultListAdapter(ArrayList<Any?>(announcements), listener, 1)
    }

    /** Sets the font of an announcement label from its textStyle: "bold", "italic" or regular. */
    @JvmStatic
    fun setAnnouncementFont(label: TextView?, announcement: GarveTix?) {
        if (label == null) return
        val font = when (announcement?.textStyle) {
            "italic" -> 2131296264
            "bold" -> 2131296258
            else -> 2131296269
        }
        try {
            label.typeface = ResourcesCompat.getFont(label.context, font)
        } catch (e: Exception) {
        }
    }

    /** Logs a tap on a product announcement with its action, product and term. */
    @JvmStatic
    fun logAnnouncementClick(context: Context?, eventName: String, actionUrl: String?, productName: String?, term: String?) {
        val bundle = Bundle()
        bundle.putString("productName", productName)
        bundle.putString("title", term)
        bundle.putString("actionUrl", actionUrl)
        logEventWithMask(context, null, null, eventName, bundle)
    }

    /** A tap on an announcement of a listed product: logs it and opens the announcement's link. */
    @JvmStatic
    fun openAnnouncement(context: Context?, product: PLPProductResp?, announcement: GarveTix?) {
        logAnnouncementClick(context, "PLP_Product_Announcement_Click", announcement?.actionURL, product?.productName, announcement?.garveTixTerm)
        val intent = DeepLinkRouter.resolveDeepLink(context, announcement?.actionURL, announcement?.actionURLTitle)
        if (intent != null) context?.startActivity(intent)
    }
}
