/*
 * An abstract base activity keeps per-page lists of widgets, video binders, player views,
 * carousels and banners, and drives them through the Android lifecycle. initLists must run first:
 * most later calls use safe calls, so they do nothing while a list is null. loadDynamicWidgets
 * reads a JSON config from shared preferences. It inserts text widgets into the caller's list when
 * the page matches the concrete subclass, the current time is inside the configured window and the
 * user's store or pincode matches. Scroll, resume and scheduled refreshes hand the scroll
 * container and video binders to the header tracker, and onDestroy and resetState release players.
 */
package app.dynamic

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Player as VideoPlayer
import address.session.DmUiHelper
import app.banner3.VideoItemBinder
import app.base.BaseActivity
import address.listing.callbacks.ModuleStaticInitializer
import app.remoteconfig.RemoteConfigAction
import app.entry.WidgetEntry
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.home.banner.BannerWidget
import com.google.gson.Gson
import app.layout.ViewSpec
import app.plp.widget.ProductCarouselWidget
import app.pref.SharedPrefs
import app.remoteconfig.RemoteConfigFetcher
import app.dorromex.adapter.ActionDispatcher
import app.widget.actions.DynamicLinkLambda
import app.text.StringUtils
import app.view.LayoutPairRunnable
import android.view.Menu
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dppv2.widgetdata.Android
import `in`.dmart.dataprovider.model.dppv2.widgetdata.DynamicTextWidgetData
import `in`.dmart.dataprovider.model.dppv2.widgetdata.DynamicTextWidgetUiData
import `in`.dmart.dataprovider.model.dynamicwidget.DynamicWidgetCreationData
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.doc.DynamicOrderConfirmationActivityKT
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import android.support.v4.media.session.AppViewHelpers
import java.util.ArrayList

abstract class DynamicWidgetActivity : BaseActivity() {

    /**
     * Each entry pairs a widget with its source data and position, so onResume can call loadData
     * on every entry again.
     */
    var widgetEntries: ArrayList<WidgetEntry?>? = null
    var lifecycleWidgets: ArrayList<LifecycleWidget?>? = null
    /**
     * Video binders: releasePlayers releases them, and visibility checks on scroll, resume and
     * refresh receive them.
     */
    var releasables: ArrayList<VideoItemBinder?>? = null
    /**
     * Player views are stopped, rewound, released and detached in releasePlayers, and then the
     * list is replaced.
     */
    var playerViews: ArrayList<StyledPlayerView?>? = null
    var impressionItems: ArrayList<ProductCarouselWidget?>? = null
    var visibilityItems: ArrayList<BannerWidget?>? = null
    /**
     * Stays null until initLists runs, and onPause and onResume skip their banner calls while it
     * is null.
     */
    var tracker: HeaderBannerViews? = null

    /* Under the names the page's scroll callback (R.MultiCallback) reads. */
    val headerController get() = tracker
    val scrollSyncTarget get() = releasables
    val scrollTrackerTarget get() = impressionItems
    val scrollCallbackTarget get() = lifecycleWidgets
    val scrollStateTarget get() = visibilityItems

    /**
     * A null container makes attachScrollListener and scheduleLayoutRefresh do nothing.
     */
    abstract fun getScrollContainer(): NestedScrollView?

    open fun initLists() {
        widgetEntries = ArrayList()
        lifecycleWidgets = ArrayList()
        releasables = ArrayList()
        playerViews = ArrayList()
        tracker = HeaderBannerViews()
        impressionItems = ArrayList()
        visibilityItems = ArrayList()
    }

    fun initTracking() {
        val callback = ModuleStaticInitializer(10)
        RemoteConfigFetcher.fetchConfig(ActionDispatcher(2, this, callback), DynamicLinkLambda(10))
    }

    /**
     * The entry is silently dropped if initLists has not run, because widgetEntries is still null
     * then.
     */
    fun addWidgetEntry(homePageData: HomePageDataWidgets, position: Int, widget: QuaretiaWidget?) {
        val entry = WidgetEntry()
        entry.homePageData = homePageData
        entry.position = position
        entry.widget = widget
        widgetEntries?.add(entry)
    }

    /**
     * A widget can go into lifecycleWidgets and into one of the other two lists. Only
     * lifecycleWidgets is created on demand, so carousels and banners registered before initLists
     * are dropped. A widget that is both a carousel and a banner goes only into impressionItems.
     */
    fun registerLifecycleItem(item: QuaretiaWidget?) {
        if (item is LifecycleWidget) {
            if (lifecycleWidgets == null) {
                lifecycleWidgets = ArrayList()
            }
            lifecycleWidgets?.add(item)
        }
        if (item is ProductCarouselWidget) {
            impressionItems?.add(item)
        } else if (item is BannerWidget) {
            visibilityItems?.add(item)
        }
    }

    /**
     * Mutates widgetList in place. A missing, blank or unparsable config leaves the list
     * unchanged.
     */
    fun loadDynamicWidgets(widgetList: ArrayList<HomePageDataWidgets?>) {
        var config: DynamicWidgetCreationData? = try {
            val json = SharedPrefs.getString("DMART_PREF", "keyDynamicWidgetConfig", "")
            val normalized = json?.trim()
            if (normalized.isNullOrBlank()) {
                null
            } else {
                Gson().fromJson(normalized, DynamicWidgetCreationData::class.java)
            }
        } catch (ignored: Exception) {
            null
        }

        val widgets = config?.widgets?.toMutableList()
        // Prefix and suffix come from the config's top-level uiData and are copied into every
        // injected widget.
        val cart = config?.uiData?.android?.wrapperPrefix?.trim()
        val cart2 = config?.uiData?.android?.wrapperSuffix?.trim()
        if (widgets != null && widgets.isNotEmpty()) {
            for (dynamicWidget in widgets) {
                // A null entry is skipped too, since a null template never equals the string.
                if ("DynamicTextWidget" != dynamicWidget?.template) {
                    continue
                }
                try {
                    val content = dynamicWidget.message
                    // A position below 0 or past the last index makes the widget go at the end of
                    // the list.
                    val position = SharedHelpers.toIntOrDefault(-1, dynamicWidget.position?.trim())

                    // The page is matched by the runtime type of the subclass, so a widget
                    // configured for another page is skipped here.
                    val isVc = this is DynamicViewCartActivityKT && "cart" == dynamicWidget.page
                    val isShpMode = this is DynamicSlotSelectionActivity && "shipmode" == dynamicWidget.page
                    val isPayment = this is DynamicPaymentPageActivity && "payment" == dynamicWidget.page
                    val isOC = this is DynamicOrderConfirmationActivityKT && "orderConfirm" == dynamicWidget.page

                    if (!isVc && !isShpMode && !isPayment && !isOC) {
                        continue
                    }

                    val startDt = dynamicWidget.startDateTime
                    val endDt = dynamicWidget.endDateTime
                    var isValidTime = false
                    // Both bounds must be present, or isValidTime stays false and the widget is
                    // hidden. The range is inclusive: with start 100 and end 200, a now of 200
                    // shows the widget and 201 hides it. A non-numeric bound throws, the exception
                    // is caught, and the widget is hidden.
                    if (!startDt.isNullOrBlank() && !endDt.isNullOrBlank()) {
                        try {
                            // start and end are epoch seconds
                            val start = startDt.toLong()
                            val end = endDt.toLong()
                            val now = System.currentTimeMillis() / 1000
                            isValidTime = now in start..end
                        } catch (ignored: Exception) {
                        }
                    }

                    val isValidLocation = matchesLocation(dynamicWidget.storeIds, dynamicWidget.pinCodes)
                    
                    if (isValidTime && isValidLocation) {
                        // Builds a HomePageDataWidgets shaped like server data, so the page
                        // renders it like any other widget.
                        val step1 = HomePageDataWidgets()
                        val widgetData = WidgetContext()
                        widgetData.template = "DynamicTextWidget"
                        
                        step1.context = widgetData
                        
                        val data = DynamicTextWidgetData()
                        data.message = content
                        
                        val android = Android()
                        android.wrapperPrefix = cart
                        android.wrapperSuffix = cart2
                        
                        val uiData2 = DynamicTextWidgetUiData()
                        uiData2.android = android
                        
                        data.uiData = uiData2
                        step1.widgetData = data

                        // indices runs from 0 to size-1. For a list of size 3, position 1 inserts
                        // before the old second item and shifts the rest. Position 3 falls outside
                        // and takes the add-at-end branch, which has the same effect.
                        if (position in widgetList.indices) {
                            widgetList.add(position, step1)
                        } else {
                            widgetList.add(step1)
                        }
                    }

                } catch (e: Exception) {
                    // The failure is reported, and the loop goes on with the next widget, so one
                    // bad entry does not block the others.
                    try {
                        FirebaseCrashlytics.getInstance().recordException(Exception("Dynamic Widget Injection Error [04]: " + e.message))
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    fun attachScrollListener() {
        val scroll = getScrollContainer()
        if (scroll != null) {
            // Scroll offsets are ignored: every scroll change rechecks the visibility of the video
            // binders against the container.
            scroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { scrollView, scrollX, scrollY, oldX, oldY ->
                tracker?.checkVisible(scroll, releasables)
            } as NestedScrollView.OnScrollChangeListener?)
        }
    }

    /**
     * Binders are released first. Then each player view's player is stopped, rewound to 0,
     * released and detached, so the view no longer holds it. A second call finds playerViews
     * empty.
     */
    fun releasePlayers() {
        releasables?.forEach { v ->
            v?.releasePlayer()
        }
        val views = playerViews
        if (views != null) {
            for (v2 in views) {
                if (v2 != null) {
                    (v2.player as VideoPlayer?)?.stop()
                }
                if (v2 != null) {
                    (v2.player as Player?)?.seekTo(0L)
                }
                if (v2 != null) {
                    (v2.player as VideoPlayer?)?.release()
                }
                if (v2 != null) {
                    v2.player = null
                }
            }
        }
        playerViews?.clear()
        playerViews = ArrayList()
    }

    fun scheduleLayoutRefresh() {
        val scroll = getScrollContainer()
        if (scroll != null) {
            // The check is deferred to a later UI-thread message, and the container is looked up
            // again when it runs.
            scroll.post(Runnable {
                tracker?.checkVisible(getScrollContainer(), releasables)
            })
        }
    }

    /**
     * Every page except the cart removes the search, save-shop and cart items after super builds
     * the menu, and returns true so the menu is shown. The cart page returns super's result
     * unchanged.
     */
    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return if (this !is DynamicViewCartActivityKT) {
            super.onCreateOptionsMenu(menu)
            menu?.removeItem(R.id.action_search)
            menu?.removeItem(R.id.SaveShop)
            menu?.removeItem(R.id.action_cart)
            true
        } else {
            super.onCreateOptionsMenu(menu)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayers()
    }

    /**
     * Final, so subclasses cannot reorder these steps. Lifecycle widgets get onPause, and banners
     * reload.
     */
    final override fun onPause() {
        super.onPause()
        if (tracker != null) {
            HeaderBannerViews.onBannersResumed(releasables)
        }
        lifecycleWidgets?.forEach { it?.onPause() }
        visibilityItems?.forEach { it?.reloadBanners() }
    }

    /**
     * Every entry reloads its data on each resume, not just the first one. After that, banners
     * refresh and visible widgets in both lists are resumed against the scroll container.
     */
    override fun onResume() {
        super.onResume()
        if (tracker != null) {
            HeaderBannerViews.updateVisibleBanners(getScrollContainer(), releasables)
        }
        widgetEntries?.forEach { widgetEntry ->
            widgetEntry?.widget?.loadData(widgetEntry.homePageData.widgetData, ViewSpec(3))
        }
        visibilityItems?.forEach { it?.refresh() }
        SharedHelpers.resumeVisibleWidgets(getScrollContainer(), lifecycleWidgets)
        AppViewHelpers.resumeVisibleWidgets(getScrollContainer(), visibilityItems)
    }

    /**
     * Players are released before the lists are emptied. The list objects and tracker are kept, so
     * widgets can be registered again without calling initLists.
     */
    fun resetState() {
        releasePlayers()
        widgetEntries?.clear()
        lifecycleWidgets?.clear()
        releasables?.clear()
        impressionItems?.clear()
        visibilityItems?.clear()
    }

    companion object {
        @JvmStatic
        fun matchesLocation(storeIds: String?, pinCodes: String?): Boolean {
            try {
                var pincode = SharedPrefs.getString("pincode", "pincode", null)
                if (pincode == null) {
                    val msg = DmUiHelper.getCommonMsg()
                    pincode = msg?.defaultPincode
                    if (pincode.isNullOrBlank()) {
                        val appContext = SharedAppState.application
                        pincode = if (appContext == null) "" else appContext.getString(R.string.savePfrencesDefaultPincode)
                    }
                }
                val userPin = pincode.trim()

                var storeId = if (DmartApplication.instance == null) {
                    null
                } else {
                    SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                }
                if (storeId == null) {
                    val msg = DmUiHelper.getCommonMsg()
                    val defaultStore = msg?.defaultStoreID
                    if (defaultStore != null && StringUtils.length(defaultStore) != 0) {
                        storeId = defaultStore
                    } else {
                        val appContext = SharedAppState.application
                        storeId = if (appContext == null) "" else appContext.getString(R.string.savePfrencesDefaultStoreId)
                    }
                }
                val userStore = storeId!!.trim()

                var storeMatch: String? = null
                if (storeIds != null) {
                    // List items are not trimmed, only the user values. With storeIds "101, 102"
                    // and user store "102", no match is found, because the item is " 102".
                    val stores = storeIds.split(",").toTypedArray()
                    storeMatch = stores.firstOrNull { it == userStore }
                }
                
                var pinMatch: String? = null
                if (pinCodes != null) {
                    val pins = pinCodes.split(",").toTypedArray()
                    pinMatch = pins.firstOrNull { it == userPin }
                }

                // With both lists blank or null, every location matches. Otherwise one non-blank
                // list containing the user's value is enough. For example, pinCodes "111,222" with
                // user pin 222 matches whatever the store list holds.
                val storeEmpty = storeIds == null || storeIds.isBlank()
                val pinEmpty = pinCodes == null || pinCodes.isBlank()
                
                return (storeEmpty && pinEmpty) || 
                       (storeIds != null && !storeIds.isBlank() && (storeMatch != null && !storeMatch.isBlank())) || 
                       (pinCodes != null && !pinCodes.isBlank() && (pinMatch != null && !pinMatch.isBlank()))
            } catch (ignored: Exception) {
                // Any exception hides the widget.
                return false
            }
        }

        @JvmStatic
        fun attachLayout(layout: LinearLayout?, layout1: LinearLayout?) {
            // Does nothing unless both layouts are non-null, and the runnable is deferred to the
            // first layout's message queue.
            if (layout1 != null && layout != null) {
                layout.post(LayoutPairRunnable(1, layout, layout1))
            }
        }

        @JvmStatic
        fun initPlugins() {
            RemoteConfigFetcher.fetchConfig(RemoteConfigAction(18), DynamicLinkLambda(10))
        }
    }
}
