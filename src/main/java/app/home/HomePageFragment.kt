/*
 * Builds and runs the home page screen. It fetches a paged home-page response and queues its
 * widgets in pendingWidgets, then renders the queue in batches into the widget container. Around
 * that it manages the tab strip, header theming, the earliest-slot header widget, an active-order
 * or offers strip, in-app nudges and one-shot deep links. Paging state lives in pageNumber,
 * widgetCount (-10 means not yet read), loadStep and allWidgetsLoaded. resetState and clearWidgets
 * must run before a fresh loadHomePage, as callWidgetsApi does. readyToShow, set after login or
 * config results arrive, gates nudges and deep links. onCreate wires view-model observers,
 * onCreateView builds the binding once, and onResume re-fetches data that depends on the pincode.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.TrackOrderClickListener as ActiveOrderClickListener
import app.activeorder.SessionTracker
import app.base.BaseActivity as MainActivity
import network.ApiCallback
import app.banner3.VideoItemBinder as BannerController
import app.listing2.HomeBaseFragment
import androidx.viewbinding.ViewBindings as ViewBindingUtil
import app.quaretia.view.WidgetHelper as CffCallback
import app.banner4.PaymentFailedBanner as CartState
import com.bumptech.glide.ListingProductHelper
import app.errors.AppUtils as AppState
import androidx.core.content.ContextCompat as DrawableLoader
import app.databinding.HomeHeaderBinding
import app.databinding.HomeLogoBinding
import app.databinding.HomePageBinding
import app.deeplink.DeepLinkRouter as DeepLinkResolver
import app.pincode.PincodeConfirmDialog as HomeDialogHelper
import cart.callback.RefreshListener
import address.session.DmUiHelper
import app.callbacks3.MultiCallback as ActiveOrderCallback
import app.callbacks3.HomeUiHelper as HomeUtils
import retrofit2.Call as ApiCall
import network.ApiResponse
import address.DefaultValueProvider as ImageCallback
import app.base.UpdateDialogHandler as BottomNavExpiryHandler
import minicart.MiniCartWidget as GridWidget
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import cart.callback.RefreshListener as ActionListener
import app.notification2.NotificationPermissionHelper as LoginPromptHelper
import app.widget.actions.ViewUpdateTask as HeaderAction
import api.ApiManager as ApiClient
import callbacks2.SwitchFunction as SimpleCallback
import app.emergency.EmergencyOrderCallback as RepeatOrderHelper
import cart.callback.RetryListener as PincodeListener
import app.result.ActivityResultHandler
import R.MultiCallback as ScrollListener
import app.plp.widget.ProductCarouselWidget as ScrollAwareWidget
import app.errors.AppUtils as HomeSettings
import app.activeorders.ui.EarliestSlotWidget
import app.homepage.quaretia.HomeTabsAdapter as TabAdapter
import app.text.StringUtils
import app.home.banner.BannerWidget as RefreshableWidget
import app.home.banner.TooltipCallbacks
import app.banner2.ParentTouchInterceptListener as TouchInterceptor
import app.errors.AppUtils as UiHelper
import app.pref.SharedPrefs
import app.pref.ViewHelper as ViewUtil
import app.pdp.ImageVideoSliderWidget as VideoWidget
import app.errors.AppUtils as ViewExt
import app.homepage.quaretia2.HeaderBannerViews as BannerScrollHelper
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.LifecycleWidget as PausableWidget
import app.homepage.quaretia2.SlotAvailabilityWidget as PincodeWidget
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.RemoteConfigInAppNudgeModel
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderResponse
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.activeorderdata.ActiveOrderConfigResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.EarliestSlotWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePage
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageHeaderTheme
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudge
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigItem
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.firebase.HomePageWidgetApiException
import `in`.dmart.home.HomeActivity
import `in`.dmart.pincode.v2.PinCodeV2Activity
import `in`.dmart.brametix.BrameTixActivity
import app.ui.listeners.findStatusModel
import app.orders.ui.ActionHandler as ObjectAction
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigModel
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import java.util.LinkedList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomePageFragment : HomeBaseFragment(), ApiCallback, ActionListener, QuaretiaDataListener, PincodeListener, app.config.ConfigFeaturesListener {

    /**
     * Created in onCreate and passed to LogoAnimation by loadDmartLogo.
     */
    var adapter: TooltipCallbacks? = null
    /**
     * Cleared whenever showNextBatch finds nothing left to render, and by resetState. loadNextPage
     * only starts a batch while this is false.
     */
    @JvmField
    var loading = false
    /**
     * Number of the last page requested. fetchPage advances it before each paged request, and
     * continueLoading compares widgetCount against apiPageSize times this value to decide whether
     * another page is needed.
     */
    @JvmField
    var pageNumber = 0
    var batchIndex = 0
    /**
     * Set by continueLoading once the requested pages cover widgetCount. Both loadNextPage and
     * addBottomLine wait for it, so batches triggered by scrolling and the footer line only appear
     * after paging has finished.
     */
    @JvmField
    var allWidgetsLoaded = false
    /**
     * Consumed by flushPending at the end of paging: when true it is cleared and one more batch is
     * shown.
     */
    var pendingRefresh = false
    /**
     * Holds the performance trace that startLoadTrace creates and starts.
     */
    var loadTrace: Trace? = null
    var mainHandler: Handler? = null
    var layoutRunnable: HomeDeferredTask? = null
    var scrollRunnable: HomeDeferredTask? = null
    var scrollHandler: Handler? = null
    var inAppNudge: InAppNudge? = null
    /**
     * Counts nudges whose conditions are still being resolved. decrementNudgeCounter
     * pre-decrements it, so only the call that lands exactly on 0 stores the nudge object and
     * marks it pending. For example, from 3 the third decrement triggers, and any later decrement
     * below zero does nothing.
     */
    var nudgeCountdown = 0
    /**
     * tryShowNudge only launches the nudge task when this and readyToShow are both true, and it
     * clears this flag so a nudge is launched once per countdown.
     */
    var nudgePending = false
    @JvmField
    var readyToShow = false
    @JvmField
    var selectedTabFileName: String? = null
    var bannerManager: ArrayList<BannerController?>? = null
    var tabAdapter: TabAdapter? = null
    var bannerScrollHelper: BannerScrollHelper? = null
    /**
     * The most recent paged home-page call made by fetchPage.
     */
    var homePageCall: ApiCall<HomePage>? = null
    var videoPlayers: ArrayList<StyledPlayerView?>? = null
    @JvmField
    var earliestSlotData: EarliestSlotWidgetData? = null
    var pincodeWidget: PincodeWidget? = null
    /**
     * Becomes true the first time addWidget binds a widget with inline data. refreshWidgets and
     * addBottomLine do nothing until it is set.
     */
    var hasWidgets = false
    var nudgeTimer: CountDownTimer? = null
    /**
     * The page being shown. onHomeFlowResolved appends widgets from later pages to this object's
     * widget list, so it grows as pages arrive.
     */
    @JvmField
    var homePage: HomePage? = null
    /**
     * True between onResume and onPause. loadDmartLogo requires it together with logoShown.
     */
    var resumed = false
    /**
     * Widgets that are user-specific or use the SlotAvailabilityWidget or BrameTixWidget
     * templates. refreshWidgets binds each of them again with its stored data.
     */
    var slotWidgets: ArrayList<SlotWidgetHolder?>? = null
    var logoShown = false
    /**
     * Url-backed widgets whose url contains "secure". refreshWidgets hides them for guests, and
     * for logged-in users shows them and re-requests their data.
     */
    var secureWidgetHolders: ArrayList<SecureWidgetHolder?>? = null
    var pausableWidgets: ArrayList<PausableWidget>? = null
    var activeOrderConfig: ActiveOrderConfigResponse? = null
    var lifecycleWidgets: ArrayList<VideoWidget?>? = null
    var activeOrderItem: ActiveOrderListItem? = null
    var scrollWidgets: ArrayList<ScrollAwareWidget?>? = null
    @JvmField
    var binding: HomePageBinding? = null
    var gridWidget: GridWidget? = null
    var viewModel: HomeViewModel? = null
    var refreshableWidgets: ArrayList<RefreshableWidget?>? = null
    var offerItem: OffersItem? = null
    var pendingViews: ArrayList<PromotionsObj>? = null
    var alertHelper: AccountAlertHelper? = null
    var dialogHelper: HomeDialogHelper? = null
    var introSequencer: IntroSequencer? = null
    @JvmField
    val homeUtils = HomeUtils()
    /**
     * Lets handleDeepLink act once. It is cleared on use, and onResume sets it again when it
     * re-requests the feature config.
     */
    var canAutoOpen = true
    var initialLoad = true
    /**
     * -10 means the widget count has not been read for this load. onHomeFlowResolved sets it once
     * from the first response, and resetState restores the sentinel.
     */
    var widgetCount = -10
    /**
     * While true, fetchPage advances pageNumber before each paged request.
     */
    @JvmField
    var firstPage = true
    /**
     * Starts at -1. showNextBatch pre-increments it, so only the first batch after resetState sees
     * 0; that batch hides progress and clears the container before new widgets arrive.
     */
    var loadStep = -1
    /**
     * Replaced in onCreate with 250dp converted to pixels. For example, at density 3.0 it becomes
     * (750 + 0.5) truncated to 750. It is also read through loadMoreThreshold.
     */
    var minHeightPx = 500
    /**
     * Page size for home-page requests, taken from config in onViewCreated with 10 as the
     * fallback. Any value below 1 makes loadHomePage use the unpaged request.
     */
    var apiPageSize = 10
    /**
     * Number of queued widgets handed over per batch. showNextBatch caps it at the queue length.
     */
    var batchSize = 10
    @JvmField
    var canLoadMore = true
    /**
     * FIFO queue of widgets waiting to be rendered. Pages add to its tail and showNextBatch
     * removes from its head.
     */
    val pendingWidgets = LinkedList<HomePageDataWidgets?>()
    /**
     * The list the tab adapter displays. updateTabs clears and refills it.
     */
    @JvmField
    val tabs = ArrayList<Tab>()
    /**
     * Header widget showing the earliest delivery slot. Its text starts empty until
     * updateEarliestSlot binds data. onCreateView inserts its view at the top of the earliest-slot
     * container.
     */
    val earliestSlotView: EarliestSlotWidget = EarliestSlotWidget().apply { timeSlotText = "" }
    /**
     * Base delay for nudges. startNudgeTimer runs its timer for three times this value, 600 ms.
     */
    @JvmField
    val nudgeDelayMs = 200L
    /**
     * Top-container scroll config read in onViewCreated.
     */
    @JvmField
    var scrollConfig = ""
    /**
     * Lets startNudgeTimer start its countdown only once; the first start disarms it.
     */
    @JvmField
    var nudgeArmed = true
    /**
     * Makes onStart run the logo intro only on the fragment's first start. Later starts just
     * restart the intro sequencer.
     */
    var firstStart = true
    /**
     * Pincode seen at view creation or at the last change. onResume compares the stored pincode
     * against it to decide whether the view model must refresh.
     */
    var lastPincode = ""
    /**
     * Launcher for the runtime-permission contract. LoginPromptHelper uses it to ask for
     * notification permission.
     */
    val loginLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(7))
    val retryListener = FocusSlideCallback(this, 0)
    val refreshListener = ObjectAction(this, 20)

    /* Under the names the home page's callbacks use. */
    @JvmField
    var pendingCount = 0
    /**
     * Forwards the requested permission string straight to loginLauncher.
     */
    @JvmField
    val permissionLauncher = app.permission.PermissionCallback { loginLauncher.launch(it) }
    val detailBinding: HomePageBinding? get() = binding
    var activeOrder: ActiveOrderListItem? = null
    val offersItem: OffersItem? get() = offerItem
    /**
     * pendingCallbacks, mediaBanner, bannerViews and scrollSyncTarget are computed getters over
     * bannerManager. They always return whatever list bannerManager holds at the time of the call,
     * including the fresh list clearWidgets puts in place.
     */
    val pendingCallbacks get() = bannerManager

    /** The page's video banners, under the names a banner video's tap (ProductClickListener kind 2) pauses them by. */
    val mediaBanner get() = bannerManager
    val bannerViews get() = bannerManager
    val headerController get() = bannerScrollHelper
    val scrollSyncTarget get() = bannerManager
    val scrollTrackerTarget get() = scrollWidgets
    val scrollCallbackTarget get() = pausableWidgets
    val scrollStateTarget get() = refreshableWidgets
    var isNearBottom = false
    val loadMoreThreshold get() = minHeightPx
    var badgeTask: Runnable? = null
    var badgeHandler: Handler? = null
    var indicatorTask: Runnable? = null
    var indicatorHandler: Handler? = null

    /**
     * Reads and writes the same loading flag. From Java its setter is named setLoadingAlias.
     */
    var isLoading: Boolean
        get() = loading
        @JvmName("setLoadingAlias") set(value) {
            loading = value
        }
    /** Set on start; the first widget batch after a start marks the page visible (setUserVisible, once per start). */
    var isStarted = false

    /** A nudge whose content is at hand: its condition is checked, then it counts as done. */
    fun showNudge(item: InAppNudgeConfigItem, endpoint: String?, position: Int, cached: InAppNudgeConfigItem?) {
        // The nudge's own notificationType is used as its type. checkNudgeCondition then either
        // requests the condition data or counts the nudge down straight away.
        checkNudgeCondition(item, item.notificationType, position, cached)
    }

    /** A nudge that needs nothing more counts as done. */
    fun dismissNudge() {
        decrementNudgeCounter()
    }

    /** Near the end of the list: the next batch of widgets, when all pages are in. */
    fun loadNextPage() {
        // Renders more of the queue only after every page has arrived and no batch is rendering,
        // so scrolling cannot start a batch while pages are still being appended.
        if (allWidgetsLoaded && !loading) showNextBatch()
    }

    /** Before the pincode confirmation: the page keeps its place (no refresh of the widgets). */
    fun prepareConfirmPin() {
        // LaunchState.skipFeatureRefresh makes the next onResume skip the feature-config request
        // and clear the flag, so returning from the confirmation leaves the page as it was.
        LaunchState.skipFeatureRefresh = true
    }

    /**
     * Order matters here. The shimmer is shown first, then the views and players are released,
     * then the counters go back to their defaults, and only then is the page requested. Without
     * resetState, pageNumber would continue from the old load and widgetCount would keep the old
     * count.
     */
    fun callWidgetsApi() {
        homeUtils.showShimmer(binding)
        clearWidgets()
        resetState()
        loadHomePage()
    }

    /**
     * Static entry points that callbacks and Java callers use to reach this fragment's instance
     * methods.
     */
    companion object {
        @JvmStatic
        fun fetchDetails(fragment: HomePageFragment) = fragment.loadHomePage()

        @JvmStatic
        fun onHomePageLoaded(fragment: HomePageFragment, homePage: HomePage?, isTabChangeOrBackground: Boolean) =
            fragment.onHomeFlowResolved(homePage, isTabChangeOrBackground)

        @JvmStatic
        fun refreshWidgets(fragment: HomePageFragment) = fragment.refreshWidgets()

        @JvmStatic
        fun reportLoadError(fragment: HomePageFragment) = fragment.reportLoadError()

        @JvmStatic
        fun updateEarliestSlot(fragment: HomePageFragment) = fragment.updateEarliestSlot()

        @JvmStatic
        fun updateTabs(fragment: HomePageFragment) = fragment.updateTabs()

        /**
         * Returns false without touching the view when either the response or the shipment list is
         * null.
         */
        @JvmStatic
        fun updateOffers(fragment: HomePageFragment, response: ActiveOrderResponse?, shipments: ArrayList<ActiveOrderShipmentsItem>?): Boolean =
            if (response != null && shipments != null) fragment.showActiveOrder(response, shipments) else false
    }

    /**
     * Rebuilds the tab list from homePage's tabsData. It keeps the current selection by file name,
     * falls back to the default or first tab, applies the tab theme, and shows the tab strip only
     * when at least two tabs remain.
     */
    fun updateTabs() {
        val currentTabAdapter = tabAdapter
        if (currentTabAdapter != null) {
            currentTabAdapter.tabTheme = homePage?.homePageObject?.tabsData?.tabThemeV2
        }
        // Clearing and notifying before the rebuild keeps the adapter from drawing stale tabs
        // while the new list is built.
        tabs.clear()
        tabAdapter?.notifyDataSetChanged()
        val list = ArrayList<Tab>()
        val tabsData = homePage?.homePageObject?.tabsData
        val tabType = tabsData?.tabThemeV2?.type?.trim() ?: ""
        val tabList: List<Tab> = tabsData?.tabs?.filterNotNull() ?: emptyList()
        // Segment mode keeps only two tabs: the default one and one other
        if (tabType.equals("SEGMENT", ignoreCase = true) && tabList.size > 2) {
            val segmentTabs = ArrayList<Tab>()
            // The default tab is the first tab whose isDefault is exactly "true", and the other
            // tab is the first one that is not. For example, tabs [A, B(default), C] become [B,
            // A], so the default always comes first.
            val defaultTab = tabList.firstOrNull { it.isDefault == "true" }
            val otherTab = tabList.firstOrNull { it.isDefault != "true" }
            if (defaultTab != null && otherTab != null) {
                segmentTabs.addAll(listOf(defaultTab, otherTab))
            } else {
                // When no tab is marked default, or every tab is, the first two tabs in list order
                // are kept.
                try {
                    segmentTabs.addAll(tabList.take(2))
                } catch (e: Exception) {
                }
            }
            if (!segmentTabs.isEmpty() && tabsData != null) {
                // The trimmed list is written back into homePage's tabsData, so the loop below and
                // later readers of tabsData see only the two segment tabs.
                tabsData.tabs = segmentTabs
            }
        }
        if (tabsData != null) {
            val allTabs = tabsData.tabs
            if (allTabs != null) {
                for (tab in allTabs) {
                    if (tab != null) {
                        // Selection survives a rebuild by matching each tab's file name against
                        // selectedTabFileName.
                        tab.isSelected = tab.fileName == selectedTabFileName
                        val upperType = tabType.uppercase(Locale.ROOT)
                        // Every tab gets the same numeric type, derived from the theme's type
                        // string and not from the tab itself.
                        tab.type = when (upperType) {
                            "CIRCLE" -> 1
                            "IMAGE" -> 2
                            "SEGMENT" -> 3
                            else -> 0
                        }
                        list.add(tab)
                    }
                }
            }
        }
        // When no tab matches the remembered name, for example after the tab list changes, the
        // default tab is selected, or else the first tab. selectedTabFileName is updated so later
        // requests use that tab.
        if (list.firstOrNull { it.isSelected } == null && !list.isEmpty()) {
            val defaultTab = list.firstOrNull { it.isDefault == "true" }
            if (defaultTab == null) {
                list[0].isSelected = true
                selectedTabFileName = list[0].fileName
            } else {
                defaultTab.isSelected = true
                selectedTabFileName = defaultTab.fileName
            }
        }
        // Clears animation state so tabs in the rebuilt list are not drawn mid-slide.
        for (tab in list) {
            tab.canAnimate = false
            tab.isLeftDirectionSlide = null
        }
        tabs.addAll(list)
        tabAdapter?.notifyDataSetChanged()
        val currentTabsData = homePage?.homePageObject?.tabsData
        val themeType = currentTabsData?.tabThemeV2?.type?.trim() ?: ""
        homeUtils.applyTabTheme(baseActivity, binding, themeType, currentTabsData, tabs)
        // A single tab counts as no tabs. The strip stays hidden, the selection is forgotten and
        // the header falls back to the default theme at the bottom of this method.
        if (tabs.size >= 2) {
            binding?.let { ViewExt.show(it.tabsContainer) }
            val selectedIndex = tabs.indexOfFirst { it.isSelected }
            if (selectedIndex >= 0) {
                try {
                    // Posted to the RecyclerView so the scroll to the selected tab runs after the
                    // new items are laid out.
                    binding?.tabsRecyclerView?.post(ScrollToTabRunnable(this, selectedIndex, 4))
                } catch (e: Exception) {
                }
                try {
                    val selectedTab = tabs.firstOrNull { it.isSelected }
                    val theme = selectedTab?.homePageHeaderTheme
                    // The selected tab's header theme wins only when it has its own header
                    // background; applyHeaderTheme otherwise uses the tabs' default theme.
                    applyHeaderTheme(theme, homePage?.homePageObject?.tabsData?.tabThemeV2?.homePageHeaderTheme)
                } catch (e: Exception) {
                }
            }
            val type = homePage?.homePageObject?.tabsData?.tabThemeV2?.type
            // Segment tabs leave the tab background as it is, while other tab types hide it.
            if (type != null && type.equals("SEGMENT", ignoreCase = true)) {
                return
            }
            binding?.let { ViewExt.hide(it.tabsBackground) }
            return
        }
        selectedTabFileName = null
        binding?.let { ViewExt.hide(it.tabsContainer) }
        binding?.let { ViewExt.hide(it.tabsBackground) }
        applyHeaderTheme(null, homePage?.homePageObject?.tabsData?.tabThemeV2?.homePageHeaderTheme)
    }

    /**
     * Uses only the first order and the first shipment. The strip is styled from activeOrderConfig
     * when that config is present. The method returns true, and the strip replaces the offers
     * container, only when a status model with a non-empty orderStatus is found for the shipment
     * status.
     */
    fun showActiveOrder(response: ActiveOrderResponse, shipments: ArrayList<ActiveOrderShipmentsItem>): Boolean {
        val currentBinding = binding
        var shown = false
        if (currentBinding != null) {
            val context = currentBinding.root?.context
            val orderItem = response.orderList?.getOrNull(0)
            val shipment = shipments.getOrNull(0)
            val statusModel = findStatusModel(shipment?.shipmentStatus, activeOrderConfig)
            val config = activeOrderConfig
            val themeBinding = binding
            if (themeBinding != null) {
                val themeContext = themeBinding.root.context
                if (themeContext != null && config != null) {
                    binding?.trackOrderLayout?.viewTreeObserver?.addOnGlobalLayoutListener(HomeLayoutListener(this, 1))
                    // A dimension resource is passed to setRoundedBackground along with the
                    // configured stroke and background colors.
                    val dimension = themeContext.resources.getDimension(2131165431)
                    ViewUtil.setRoundedBackground(
                        themeBinding.trackOrderLayout,
                        config.trackOrderStrokeColor,
                        config.trackOrderBgColor,
                        dimension
                    )
                    val hasLottie = ViewUtil.hasValue(config.trackOrderIconLottie)
                    val lottieView = themeBinding.trackOrderLottie
                    val iconView = themeBinding.trackOrderIcon
                    // A configured Lottie animation takes priority over the static icon, and only
                    // one of the two views is visible at a time.
                    if (hasLottie) {
                        ViewExt.hide(iconView)
                        ViewExt.show(lottieView)
                        ViewUtil.loadLottie(lottieView, config.trackOrderIconLottie)
                    } else {
                        ViewExt.hide(lottieView)
                        ViewExt.show(iconView)
                        val trackOrderIconUrl = config.trackOrderIconUrl
                        if (trackOrderIconUrl != null && !trackOrderIconUrl.isBlank()) {
                            val imageUrl = StringUtils.buildImageUrl(trackOrderIconUrl, StringBuilder())
                            // The check is case-sensitive, so a url ending in ".gif" goes to
                            // loadGif while one ending in ".GIF" is loaded as a still image.
                            if (trackOrderIconUrl.endsWith(".gif", false)) {
                                ViewUtil.loadGif(ImageCallback(9), ImageCallback(9), themeContext, iconView, imageUrl)
                            } else {
                                ViewUtil.loadImage(null, null, iconView, imageUrl)
                            }
                        }
                    }
                    val trackOrderText = themeBinding.trackOrderText
                    ViewUtil.setTextOrHide(trackOrderText, config.trackOrderText)
                    ViewUtil.setTextColor(trackOrderText, config.trackOrderTextColor, 2131100748)
                }
            }
            val orderStatus = statusModel?.orderStatus
            val hasStatus = orderStatus != null && orderStatus.length > 0
            val trackOrderLayout: View = currentBinding.trackOrderLayout
            // Hiding the offer container first means the active-order strip and the offers never
            // show together. A click on the strip opens tracking with the full response and
            // shipment list.
            if (hasStatus) {
                ViewExt.hide(currentBinding.offerContainer)
                ViewExt.show(trackOrderLayout)
                trackOrderLayout.setOnClickListener(
                    ActiveOrderClickListener(currentBinding.root.context, response, shipments, this, currentBinding, orderItem)
                )
                shown = true
            } else {
                ViewExt.hide(trackOrderLayout)
            }
        }
        return shown
    }

    /**
     * With paging turned off (apiPageSize below 1), a single unpaged request is made and
     * pageNumber is fixed to 1, so the response is handled as the first page.
     */
    fun loadHomePage() {
        if (apiPageSize < 1) {
            val tabName = selectedTabFileName
            pageNumber = 1
            val callback = HomeQuaretiaCallback(this, 1)
            ApiClient.enqueue(
                ApiClient.getService(false).getHomepage("details", "mobile", tabName ?: ""),
                callback,
                1
            )
        } else {
            fetchPage(selectedTabFileName)
        }
    }

    /**
     * Runs only once the fragment is attached and at least one widget has been bound. Each
     * user-specific or slot widget is bound again with its stored data, and every refreshable
     * widget is refreshed.
     */
    fun refreshWidgets() {
        if (isAdded && hasWidgets) {
            slotWidgets?.forEach { holder ->
                if (holder != null) {
                    val homeWidget = holder.homeWidget
                    if (homeWidget != null) {
                        homeWidget.bindData(holder.widget?.widgetData, SlotRefreshCallback(4, holder, this))
                    }
                }
            }
            refreshableWidgets?.forEach { widget -> widget?.refresh() }
            // Login state is read fresh from preferences. Guests get every secure widget hidden by
            // its stored container index. Logged-in users get them shown and their data requested
            // again.
            if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
                secureWidgetHolders?.forEach { holder ->
                    val index = holder?.index ?: 0
                    val view = com.bumptech.glide.ListingProductHelper.childAt(binding?.widgetContainer, index)
                    if (view != null) {
                        ViewExt.hide(view)
                    }
                }
            } else {
                secureWidgetHolders?.forEach { holder ->
                    val index = holder?.index ?: 0
                    val view = com.bumptech.glide.ListingProductHelper.childAt(binding?.widgetContainer, index)
                    if (view != null) {
                        ViewExt.show(view)
                    }
                    val url = holder?.widget?.context?.url
                    val widgetUrl = homeUtils.buildWidgetUrl(url)
                    val homeWidget = holder?.homeWidget
                    // A widget whose url cannot be built is skipped, and the remaining holders are
                    // still processed.
                    ApiClient.fetchOrderDetails(WidgetUrlCallback(this, index, homeWidget, 11), 0, widgetUrl ?: return@forEach)
                }
            }
        }
    }

    /**
     * Records a HomePageWidgetApiException carrying the pincode and the page number, only while a
     * view model exists. Without a host activity the pincode is an empty string, and a null
     * pincode is also sent as empty.
     */
    fun reportLoadError() {
        val pincode: String? = if (baseActivity == null) {
            ""
        } else if (DmartApplication.instance != null) {
            SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
        } else {
            null
        }
        if (viewModel != null) {
            try {
                FirebaseCrashlytics.getInstance()
                    .recordException(HomePageWidgetApiException(pincode ?: "", pageNumber.toString()))
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The incoming homePage parameter shadows the field, so each response feeds the queue and only
     * later pages are appended to the stored page. Tab-change or background results replace the
     * queue, are cached under "espotdata" and render at once without fetching more pages.
     * Otherwise page 1 replaces the queue and renders, while later pages only extend the queue
     * before continueLoading decides on the next page. Any exception here is swallowed.
     */
    fun onHomeFlowResolved(homePage: HomePage?, isTabChangeOrBackground: Boolean) {
        try {
            // The count is taken only from the first response after a reset. A missing or
            // non-numeric value, or no view model, leaves it at 0, and continueLoading then stops
            // paging.
            if (widgetCount == -10) {
                var count = 0
                if (viewModel != null) {
                    val widgetCountText = homePage?.homePageObject?.data?.widgetCount
                    if (widgetCountText != null) {
                        try {
                            count = widgetCountText.toInt()
                        } catch (e: Exception) {
                        }
                    }
                }
                widgetCount = count
            }
            if (isTabChangeOrBackground) {
                loadWidgetsFrom(homePage)
                SharedPrefs.putObject(homePage, "espotdata")
                applyTheming()
            } else {
                if (pageNumber == 1) {
                    loadWidgetsFrom(homePage)
                    applyTheming()
                } else {
                    val widgets = homePage?.homePageObject?.data?.widgets
                    if (widgets != null && !widgets.isEmpty()) {
                        pendingWidgets.addAll(widgets)
                        this.homePage?.homePageObject?.data?.widgets?.addAll(widgets)
                    }
                }
                continueLoading()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Binds the latest earliest-slot data, then reapplies the header theme. The selected tab's
     * theme is used only when the tab strip is in use, that is with two or more tabs.
     */
    fun updateEarliestSlot() {
        earliestSlotView.bindData(earliestSlotData, SlotCallback(this, 2))
        val selectedTheme: HomePageHeaderTheme? = if (tabs.size >= 2) {
            tabs.firstOrNull { it.isSelected }?.homePageHeaderTheme
        } else {
            null
        }
        val defaultTheme = homePage?.homePageObject?.tabsData?.tabThemeV2?.homePageHeaderTheme
        applyHeaderTheme(selectedTheme, defaultTheme)
    }

    /**
     * Replaces the queue with this response's widgets. An empty or missing list leaves the queue
     * empty.
     */
    fun loadWidgetsFrom(response: HomePage?) {
        pendingWidgets.clear()
        val widgets = response?.homePageObject?.data?.widgets
        if (widgets != null && !widgets.isEmpty()) {
            pendingWidgets.addAll(widgets)
        }
    }

    /**
     * Adds the footer text line once rendering is complete. That needs a positive widget count,
     * all pages loaded, an empty queue and a non-empty container. A last child that is a
     * LinearLayout with the footer's id blocks a second copy.
     */
    fun addBottomLine() {
        if (widgetCount >= 1 && allWidgetsLoaded) {
            try {
                if (!pendingWidgets.isEmpty()) {
                    return
                }
                if ((binding?.widgetContainer?.childCount ?: 0) > 0 && hasWidgets) {
                    var shouldAdd = true
                    try {
                        val lastIndex = (binding?.widgetContainer?.childCount ?: 0) - 1
                        if (lastIndex >= 0) {
                            val lastChild = binding?.widgetContainer?.getChildAt(lastIndex)
                            if (lastChild is LinearLayout && lastChild.id == 2131363309) {
                                shouldAdd = false
                            }
                        } else {
                            shouldAdd = false
                        }
                    } catch (e: Exception) {
                        shouldAdd = false
                    }
                    if (shouldAdd) {
                        val view = LayoutInflater.from(activity).inflate(2131558659, null, false)
                        val layout = view as LinearLayout
                        val bottomText = ViewBindingUtil.findChildViewById(view, 2131365442) as TextView?
                            ?: throw NullPointerException(
                                "Missing required view with ID: " + view.resources.getResourceName(2131365442)
                            )
                        // Configured footer text wins. Blank or missing text falls back to a
                        // string resource, and to an empty string when no application context is
                        // available.
                        val configText = DmUiHelper.getDhpPage()?.homepageBottomLineText
                        val text = if (configText == null || configText.trim().length == 0) {
                            val appContext = com.bumptech.glide.SharedAppState.application
                            if (appContext == null) "" else appContext.getString(2131952086)
                        } else {
                            configText
                        }
                        bottomText.text = text
                        binding?.widgetContainer?.addView(layout)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Requests the earliest-slot widget data. The callback kind 0 and request code 0 tell this
     * response apart from the page responses, which use kind 1.
     */
    fun fetchConfig() {
        val callback = HomeQuaretiaCallback(this, 0)
        ApiClient.enqueue(ApiClient.getService(false).getEarliestSlotWidgetData(), callback, 0)
    }

    /**
     * Fetches pages until they cover widgetCount. For example, with 25 widgets and pages of 10:
     * after page 1, 25 - 10 = 15 so page 2 is fetched; after page 2, 5 remains so page 3 is
     * fetched; after page 3, 25 - 30 is negative so paging ends. A count of 0 or less only hides
     * the shimmer.
     */
    fun continueLoading() {
        val count = widgetCount
        if (count > 0) {
            if (count - apiPageSize * pageNumber > 0) {
                fetchPage(selectedTabFileName)
            } else {
                // When paging ends and canLoadMore is still true, the assembled page is cached
                // under "espotdata".
                if (canLoadMore) {
                    SharedPrefs.putObject(homePage, "espotdata")
                }
                allWidgetsLoaded = true
                flushPending()
            }
        } else {
            homeUtils.hideShimmer(binding)
        }
    }

    /**
     * Each call first forgets the previous active order and marks the payment-failed banner as not
     * shown, creating that shared banner state on first use. With forceRefresh, a logged-in user
     * with active orders enabled gets the active-order request; anyone else falls through to
     * loading offers. Without forceRefresh only the active-order request can be made, and offers
     * are not loaded here.
     */
    fun fetchActiveOrders(forceRefresh: Boolean) {
        activeOrderItem = null
        if (com.bumptech.glide.SharedAppState.paymentFailedBanner == null) {
            com.bumptech.glide.SharedAppState.paymentFailedBanner = CartState()
        }
        val cartState = com.bumptech.glide.SharedAppState.paymentFailedBanner
        if (cartState != null) {
            cartState.isShown = false
        }
        if (forceRefresh) {
            if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
                if (activeOrderConfig?.enable == "true") {
                    val callback = ActiveOrderCallback(this, true, 6)
                    ApiClient.enqueue(ApiClient.getService(true).getActiveOrder("mobile"), callback, 128)
                    return
                }
            }
            loadOffers(true)
        } else if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
            if (activeOrderConfig?.enable == "true") {
                val callback = ActiveOrderCallback(this, false, 6)
                ApiClient.enqueue(ApiClient.getService(true).getActiveOrder("mobile"), callback, 128)
            }
        }
    }

    /**
     * Runs at most once per arming, and only after readyToShow. HomeActivity.initialized is
     * consumed, so a launch intent is acted on once. A notification intent comes first, then a
     * share-cart, product-detail or url deep link, and finally the activity's pending deep link.
     */
    fun handleDeepLink() {
        if (canAutoOpen && readyToShow) {
            canAutoOpen = false
            val current = baseActivity
            if (current != null && current is HomeActivity) {
                if (current.initialized) {
                    current.initialized = false
                    val extras = current.intent?.extras
                    if (extras != null && extras.getBoolean("notification_navigate", false)) {
                        val intent = UiHelper.getNotificationIntent(current, extras)
                        if (intent != null) {
                            current.startActivity(intent)
                        }
                    } else if (extras != null && extras.getBoolean("deep_link_navigation", false)) {
                        val launchIntent = current.intent
                        try {
                            if (extras.getBoolean("share_cart_navigation", false)) {
                                val intent = Intent(current, BrameTixActivity::class.java)
                                intent.putExtra("isFromBrameTixLink", true)
                                current.startActivity(intent)
                            } else if (extras.getBoolean("d_pdp_navigation", false)) {
                                val productId = extras.getString("productid")
                                val intent = Intent(current, DynamicProductDetailActivity::class.java)
                                intent.putExtra("productid", productId)
                                current.startActivity(intent)
                            } else if (extras.getBoolean("url_navigation", false)) {
                                val intent = DeepLinkResolver.resolveDeepLink(
                                    current,
                                    extras.getString("action_url"),
                                    extras.getString("heading")
                                )
                                if (intent != null) {
                                    current.startActivity(intent)
                                    // The url_navigation flag is removed only when an intent was
                                    // resolved. action_url is removed in every case, so the same
                                    // link is not followed twice.
                                    launchIntent?.removeExtra("url_navigation")
                                }
                                launchIntent?.removeExtra("action_url")
                            }
                        } catch (e: Exception) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                    } else if (!current.pendingDeepLink.isNullOrBlank()) {
                        current.handleActionUrl("fromDeepLink", current.pendingDeepLink!!)
                    }
                }
            }
        }
    }

    /**
     * Guests see offers only when showForGuestUser is exactly "true"; logged-in users always
     * qualify. A qualifying offer item is cached, and promotions load only when enableOffer is
     * "true"; every other case hides the offers container.
     */
    fun loadOffers(forceRefresh: Boolean) {
        val showForGuestUser = offerItem?.showForGuestUser
        val canShow = if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
            showForGuestUser == "true"
        } else {
            true
        }
        if (canShow) {
            SharedPrefs.putObject(offerItem, "keyOfferResponse")
            if (offerItem?.enableOffer == "true") {
                loadPromotions(forceRefresh)
            } else {
                binding?.let { ViewExt.hide(it.offerContainer) }
            }
        } else {
            binding?.let { ViewExt.hide(it.offerContainer) }
        }
    }

    /**
     * Needs a buildable url plus a non-blank key and value; otherwise the nudge is counted down at
     * once. When a saved item exists and isSameConfig returns false for it, its counter and
     * last-shown time are copied into the current configuration at the same index. A guest facing
     * a url containing "secure" is counted down without any request being made.
     */
    fun checkNudgeCondition(
        item: InAppNudgeConfigItem,
        nudgeType: String?,
        index: Int,
        savedItem: InAppNudgeConfigItem?
    ) {
        val apiUrl = item.conditionData?.apiUrl?.trim()
        val url = homeUtils.buildWidgetUrl(apiUrl)
        val key = item.conditionData?.key?.trim()
        val value = item.conditionData?.value?.trim()
        val keysToReplace = item.conditionData?.keysToReplace
        if (url != null && !url.isBlank() && key != null && !key.isBlank() && value != null && !value.isBlank()) {
            if (savedItem != null && !HomeUtils.isSameConfig(savedItem, item)) {
                val nudge = inAppNudge
                if (nudge != null) {
                    val configurationsList = nudge.configurationsList
                    if (configurationsList != null) {
                        val configItem = configurationsList.getOrNull(index)
                        if (configItem != null) {
                            configItem.counter = savedItem.counter
                            configItem.lastShownTime = savedItem.lastShownTime
                        }
                    }
                }
            }
            if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null &&
                url.contains("secure", false)
            ) {
                decrementNudgeCounter()
            } else {
                val callback = NudgeConditionCallback(this, key, value, keysToReplace, index, nudgeType)
                ApiClient.enqueue(ApiClient.getService(true).getInAppNudgeWidgetData(url), callback, 0)
            }
        } else {
            decrementNudgeCounter()
        }
    }

    /**
     * Runs only while the fragment is resumed and after the intro has set logoShown. The config
     * flag chooses the animated or the static logo view. The animation runs once, guarded by
     * homeUtils.logoAnimated, and any error it throws is swallowed.
     */
    fun loadDmartLogo() {
        if (resumed && logoShown) {
            val showDMartLogo = DmUiHelper.getDhpPage()?.showDMartLogo
            val logoView: ImageView? = if (com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
                    if (showDMartLogo == null || StringUtils.trimmedLength(showDMartLogo) <= 0) "" else showDMartLogo,
                    false
                )
            ) {
                binding?.headerBinding?.logoBinding?.animatedLogo
            } else {
                binding?.headerBinding?.logoBinding?.logoImage
            }
            val tooltipCallbacks = adapter
            val utils = homeUtils
            if (logoView != null) {
                val context = logoView.context
                if (context != null && !utils.logoAnimated) {
                    val animation = LogoAnimation(tooltipCallbacks, context, logoView, utils, 9)
                    try {
                        animation.invoke()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    /**
     * Resets the account alert's shown flag so the alert can appear again, then checks the
     * home-page version for the selected tab with request code 2.
     */
    fun fetchHeaderDetails() {
        if (AccountAlertHelper.isShown) {
            AccountAlertHelper.isShown = false
        }
        val callback = HomePageCallback(this, 0)
        val tabName = selectedTabFileName
        ApiClient.enqueue(ApiClient.getService(false).checkHomepageVersion("mobile", tabName ?: ""), callback, 2)
    }

    /**
     * Reacts to the host activity's login state. A true value shows the account alert. A false
     * value may first fetch the customer feedback list, when that feature is enabled and login
     * data exists, and then checks the page version. Either way the page then asks for
     * notification permission, becomes ready, and tries the nudge and the deep link.
     */
    fun handleLoginResult(isLoggedIn: Boolean) {
        hideLoader()
        if (isLoggedIn) {
            alertHelper?.show(false)
        } else {
            if (SharedPrefs.getBoolean("is_cff_enabled", "is_cff_enabled") &&
                SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null
            ) {
                val callback = CffCallback(22)
                ApiClient.enqueue(ApiClient.getService(true).getCustomerFeedbackList(), callback, 1)
            }
            fetchHeaderDetails()
        }
        LoginPromptHelper.requestNotificationPermission(activity, loginLauncher, false)
        readyToShow = true
        tryShowNudge()
        handleDeepLink()
    }

    override fun onError(error: ErrorBody?, requestCode: Int) {
        handleError(requestCode)
    }

    /**
     * Storing the nudge object and flagging it pending happen only on the exact transition to 0
     * and only with a host activity. tryShowNudge then launches it once readyToShow also holds.
     */
    fun decrementNudgeCounter() {
        if (--nudgeCountdown == 0 && baseActivity != null) {
            Gson().toJson(inAppNudge)
            SharedPrefs.putObject(inAppNudge, "keyInAppNudgeObj")
            nudgePending = true
            tryShowNudge()
        }
    }

    /**
     * Requests page pageNumber with apiPageSize items for the given tab; a null tab is sent as an
     * empty string. The call is kept in homePageCall.
     */
    fun fetchPage(str: String?) {
        if (firstPage) {
            pageNumber++
        }
        val handler = HomePageCallback(this, 1)
        val page = pageNumber
        val pageSize = apiPageSize.toString()
        val call = ApiClient.getService(false).getHomepage("details", "mobile", str ?: "", page, pageSize)
        ApiClient.enqueue(call, handler, 1)
        homePageCall = call
    }

    /**
     * The eligibility endpoint depends on login state, and it is an empty string when there is no
     * host activity. The cached browsing offers are cleared before the IO task runs, so stale
     * offers are not reused.
     */
    fun loadPromotions(forceRefresh: Boolean) {
        val promotionEndpoint = if (baseActivity == null) {
            ""
        } else if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
            "v1/promotions/eligibility"
        } else {
            "v1/secure/promotions/eligibility"
        }
        val model = viewModel
        if (model != null) {
            val pincode = if (DmartApplication.instance == null) {
                null
            } else {
                SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
            }
            ListingProductHelper.cachedBrowsingOffers
            ListingProductHelper.cachedBrowsingOffers = null
            model.viewModelScope.launch(
                Dispatchers.IO,
                block = PromotionEligibilityTask(promotionEndpoint, pincode, model, forceRefresh)
            )
        }
    }

    /**
     * Hides loaders only while the view is active. Code -2 shows the activity's no-network error,
     * again only with an active view. Every other code, -3 included, shows a toast with the
     * configured generic error message, or the string resource when that message is blank.
     */
    fun handleError(requestCode: Int) {
        if (HomeBaseFragment.isViewActive(this)) {
            hideLoader()
            homeUtils.hideShimmer(binding)
        }
        var message = ""
        if (requestCode != -3) {
            if (requestCode != -2) {
                val somethingWentWrong = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                if (somethingWentWrong != null && StringUtils.trimmedLength(somethingWentWrong) != 0) {
                    message = somethingWentWrong
                } else {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    if (appContext != null) {
                        message = appContext.getString(2131953425)
                    }
                }
                ViewExt.showToast(message, 0)
            } else if (HomeBaseFragment.isViewActive(this)) {
                getString(2131952662)
                baseActivity?.showNoNetworkError()
            }
        } else {
            val somethingWentWrong = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
            if (somethingWentWrong != null && StringUtils.trimmedLength(somethingWentWrong) != 0) {
                message = somethingWentWrong
            } else {
                val appContext = com.bumptech.glide.SharedAppState.application
                if (appContext != null) {
                    message = appContext.getString(2131953425)
                }
            }
            ViewExt.showToast(message, 0)
        }
    }

    /**
     * Loads a dynamic page for the given url. The request code and params travel with the callback
     * so its result can be routed back, and the enqueue uses request code 431.
     */
    fun fetchWithParams(requestCode: Int, url: String, params: HashMap<*, *>?) {
        val callbackWithParams = WidgetUrlCallback(params, this, requestCode, 12)
        ApiClient.enqueue(ApiClient.getService(true).populateDynamicPage(url), callbackWithParams, 431)
    }

    /**
     * A failure to apply the background theme is swallowed, so the first batch still renders.
     */
    fun applyTheming() {
        val theming = homePage?.homePageObject?.data?.theming
        try {
            UiHelper.applyBackgroundTheme(theming, binding?.backgroundImage)
        } catch (e: Exception) {
        }
        showNextBatch()
    }

    /**
     * Takes up to the configured batch size from the head of the queue and hands it to an IO task
     * on the view model. For example, a batch setting of 4 with 10 queued widgets takes 4 and
     * leaves 6, while 3 queued widgets are taken all at once. An empty queue ends loading by
     * showing the scroll view and hiding the shimmer.
     */
    fun showNextBatch() {
        val queue = pendingWidgets
        val utils = homeUtils
        if (!queue.isEmpty()) {
            if (++loadStep == 0) {
                showProgress(false)
                clearWidgets()
            }
            batchSize = if (HomeSettings.getBatchSize() > queue.size) queue.size else HomeSettings.getBatchSize()
            try {
                val batch = LinkedList<HomePageDataWidgets?>()
                val count = batchSize
                for (i in 0 until count) {
                    batch.add(queue.removeFirst())
                }
                if (!batch.isEmpty()) {
                    val model = viewModel
                    if (model != null) {
                        model.viewModelScope.launch(Dispatchers.IO, block = WidgetBatchTask(batch, model))
                    }
                } else {
                    loading = false
                    binding?.let { ViewExt.show(it.scrollView) }
                    utils.hideShimmer(binding)
                }
            } catch (e: Exception) {
            }
        } else {
            loading = false
            binding?.let { ViewExt.show(it.scrollView) }
            utils.hideShimmer(binding)
        }
    }

    /**
     * Renders one extra batch only when a refresh was deferred.
     */
    fun flushPending() {
        if (pendingRefresh) {
            pendingRefresh = false
            showNextBatch()
        }
    }

    /**
     * Players are stopped, rewound and released before their views are removed, so no playback
     * survives the clear. Fresh lists replace bannerManager and videoPlayers. The tracking lists
     * are only emptied, so a null list stays null, and the page scrolls back to the top.
     */
    fun clearWidgets() {
        bannerManager?.forEach { manager -> manager?.releasePlayer() }
        bannerManager?.clear()
        bannerManager = ArrayList()
        val players = videoPlayers
        if (players != null) {
            for (view in players) {
                view?.player?.stop()
                view?.player?.seekTo(0L)
                view?.player?.release()
                if (view != null) {
                    view.player = null
                }
            }
            videoPlayers?.clear()
        }
        videoPlayers = ArrayList()
        binding?.widgetContainer?.removeAllViews()
        secureWidgetHolders?.clear()
        slotWidgets?.clear()
        pausableWidgets?.clear()
        lifecycleWidgets?.clear()
        scrollWidgets?.clear()
        refreshableWidgets?.clear()
        try {
            binding?.scrollView?.scrollTo(0, 0)
        } catch (e: Exception) {
        }
    }

    /**
     * Restores every paging counter to its start value. widgetCount returns to -10 so the next
     * response's count is read again, and loadStep returns to -1 so the next batch clears the
     * container.
     */
    fun resetState() {
        pendingWidgets.clear()
        loading = false
        pageNumber = 0
        loadStep = -1
        allWidgetsLoaded = false
        widgetCount = -10
        firstPage = true
        canLoadMore = true
        batchIndex = 0
        pendingRefresh = false
    }

    override fun onRetry() {
        navigateHome()
    }

    /**
     * Only acts while the fragment is attached. It treats the root view's context as the host
     * activity, finishes it and starts HomeActivity with the given intent flags. Failures, such as
     * a context that is not an Activity, are swallowed.
     */
    fun navigateHome() {
        if (isAdded) {
            try {
                val context = binding?.root?.context
                if (context != null) {
                    (context as Activity).finish()
                    val intent = Intent(context, HomeActivity::class.java)
                    intent.flags = 268468224
                    startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A tab theme is used only when it defines its own header background. The chosen theme goes to
     * the earliest-slot widget and its adapter, and missing background colors default to white.
     * The footer gets a rounded drawable with a corner value of 12. Each styling step swallows its
     * own errors.
     */
    fun applyHeaderTheme(tabTheme: HomePageHeaderTheme?, defaultTheme: HomePageHeaderTheme?) {
        val headerBgImgColor = tabTheme?.headerBgImgColor
        // A tab theme is used only when it defines its own header background
        val chosen = if (tabTheme != null && headerBgImgColor != null && !headerBgImgColor.isBlank()) {
            Pair(tabTheme, false)
        } else {
            Pair(defaultTheme, true)
        }
        val theme = chosen.first
        val slotView = earliestSlotView
        slotView.headerTheme = theme
        val slotAdapter = slotView.adapter
        if (slotAdapter != null) {
            slotAdapter.homePageHeaderTheme = theme
        }
        slotAdapter?.notifyDataSetChanged()
        val slotBinding = slotView.binding
        if (slotBinding != null) {
            val slotRoot = slotBinding.root
            if (slotRoot != null) {
                val context = slotRoot.context
                if (context != null) {
                    try {
                        val earliestSlotBgColor = theme?.earliestSlotBgColor ?: "#ffffff"
                        val drawable = ViewExt.gradientDrawable(
                            context,
                            earliestSlotBgColor,
                            "",
                            0,
                            0,
                            GradientDrawable.Orientation.TOP_BOTTOM
                        )
                        slotView.binding?.layoutRoot?.background = drawable
                    } catch (e: Exception) {
                    }
                    try {
                        val pincodeBgColor = theme?.pincodeBgColor ?: "#ffffff"
                        val drawable = ViewExt.roundedGradientDrawable(
                            context,
                            pincodeBgColor,
                            "",
                            0,
                            12,
                            GradientDrawable.Orientation.TOP_BOTTOM
                        )
                        slotView.binding?.footerLayout?.background = drawable
                    } catch (e: Exception) {
                    }
                    val textAndIconColor = theme?.headerTextAndIconColor
                    val colorAction = HeaderColorAction(textAndIconColor, context, slotView, 15)
                    try {
                        colorAction.invoke()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        baseActivity?.onRefresh()
    }

    /**
     * Creates the widget, registers it in the lists that match its type, and appends its view to
     * the container. Its index is the container's child count minus one at that moment. Url-backed
     * widgets ("{}" data) start hidden until their data arrives, while widgets with inline data
     * are bound at once.
     */
    fun addWidget(homePageDataWidgets: HomePageDataWidgets?) {
        val widgetData = homePageDataWidgets?.widgetData
        val widgetContext = homePageDataWidgets?.context
        val homeWidget = ViewExt.createWidget(activity, homePageDataWidgets, this, lifecycleScope)
        if (homeWidget != null) {
            if (homeWidget is PincodeWidget) {
                pincodeWidget = homeWidget
            }
            if (homeWidget is VideoWidget) {
                lifecycleWidgets?.add(homeWidget)
            }
            homeWidget.attach(activity)
            homeWidget.setListener(this)
            homeWidget.setWidgetContext(widgetContext)
            val view = homeWidget.createView()
            try {
                if (homeWidget is ScrollAwareWidget) {
                    scrollWidgets?.add(homeWidget)
                }
                if (homeWidget is RefreshableWidget) {
                    refreshableWidgets?.add(homeWidget)
                }
            } catch (e: Exception) {
            }
            binding?.widgetContainer?.addView(view)
            val widgetIndex = (binding?.widgetContainer?.childCount ?: 0) - 1
            // "{}" means the widget loads its data from its own url
            if (widgetData.toString() == "{}") {
                val placeholder = com.bumptech.glide.ListingProductHelper.childAt(binding?.widgetContainer, widgetIndex)
                if (placeholder != null) {
                    ViewExt.hide(placeholder)
                }
                val url = widgetContext?.url
                val widgetUrl = homeUtils.buildWidgetUrl(url)
                if (widgetUrl == null) {
                    val somethingWentWrong = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
                    val message = if (somethingWentWrong == null || StringUtils.trimmedLength(somethingWentWrong) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        if (appContext == null) "" else appContext.getString(2131953425)
                    } else {
                        somethingWentWrong
                    }
                    ViewExt.showToast(message, 0)
                    // With no buildable url the hidden view stays in the container, and the widget
                    // is not registered as the grid or pausable widget further down.
                    return
                }
                // Secure widgets are always registered so refreshWidgets can show them after
                // login, but their data is requested only when login data exists now.
                if (widgetUrl.contains("secure")) {
                    val holder = SecureWidgetHolder()
                    holder.index = widgetIndex
                    holder.widget = homePageDataWidgets
                    holder.homeWidget = homeWidget
                    secureWidgetHolders?.add(holder)
                    if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
                        ApiClient.fetchOrderDetails(WidgetUrlCallback(this, widgetIndex, homeWidget, 11), 0, widgetUrl)
                    }
                } else {
                    ApiClient.fetchOrderDetails(WidgetUrlCallback(this, widgetIndex, homeWidget, 11), 0, widgetUrl)
                }
            } else {
                // User-specific widgets and the two named templates are kept so refreshWidgets can
                // bind them again when login or pincode state changes.
                if (ViewExt.isUserSpecific(homePageDataWidgets?.context) ||
                    homePageDataWidgets?.context?.template == "SlotAvailabilityWidget" ||
                    homePageDataWidgets?.context?.template == "BrameTixWidget"
                ) {
                    val holder = SlotWidgetHolder()
                    holder.widget = homePageDataWidgets
                    holder.index = widgetIndex
                    holder.homeWidget = homeWidget
                    slotWidgets?.add(holder)
                }
                if (!hasWidgets) {
                    hasWidgets = true
                }
                homeWidget.bindData(widgetData, WidgetDataCallback(widgetIndex, 1, this))
            }
            try {
                if (homeWidget is GridWidget) {
                    gridWidget = homeWidget
                }
            } catch (e: Exception) {
            }
            if (homeWidget is PausableWidget) {
                if (pausableWidgets == null) {
                    pausableWidgets = ArrayList()
                }
                pausableWidgets?.add(homeWidget)
            }
        }
    }

    /**
     * Ignores models without an action url. Urls containing "repeatorder" (case-sensitive) fetch
     * recent orders. Anything else goes through the deep-link resolver and starts an activity only
     * when an intent is resolved.
     */
    override fun onDataReceived(model: DataModel?) {
        if (model == null || model.actionURL == null) {
            return
        }
        val actionURL = model.actionURL
        if (actionURL != null && actionURL.contains("repeatorder", false)) {
            RepeatOrderHelper(requireContext(), model).fetchRecentOrders()
        } else {
            val intent = DeepLinkResolver.resolveDeepLink(activity, model.actionURL, model.title)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    fun markReady() = markReadyToShow()

    /** After ConfigApplier stored the config: a changed preferred store reloads the page for it. */
    override fun onConfigApplied(hasPerformanceChanged: Boolean) {
        if (hasPerformanceChanged) loadHomePage()
        markReadyToShow()
    }

    /**
     * Marks the page ready, then tries the pending nudge and the deep link in that order; both
     * need readyToShow set first.
     */
    fun markReadyToShow() {
        readyToShow = true
        tryShowNudge()
        handleDeepLink()
    }

    /**
     * Responses arrive through the dedicated callback objects, so this generic hook does nothing.
     */
    override fun onResponse(response: ApiResponse?, requestCode: Int) {}

    /**
     * Logged-in users always need a pincode, and guests need one unless the guestPincode flag is
     * set. Those cases open the pincode activity for a result with request code 3, and guests also
     * recheck the page version. Otherwise the page continues exactly as after login.
     */
    fun openPincodeSelection(origin: String?) {
        hideLoader()
        val loginData = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java)
        val needsPincode = if (loginData == null) !SharedPrefs.getBoolean("guestPincode", "guestPincode") else true
        if (needsPincode) {
            val intent = Intent(activity, PinCodeV2Activity::class.java)
            activity?.startActivityForResult(intent, 3)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, "", origin, "showSetPinFromContext ", null, 112)
            if (baseActivity != null && SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
                fetchHeaderDetails()
            }
        } else {
            fetchHeaderDetails()
            LoginPromptHelper.requestNotificationPermission(activity, loginLauncher, false)
            readyToShow = true
            tryShowNudge()
            handleDeepLink()
        }
    }

    /**
     * Builds the trace name from the stored pincode plus an optional trimmed suffix. For example,
     * pincode 123456 and " tab " give "HomePage_Load_Time_123456_tab", and a null pincode appears
     * as "null" in the name. Without a host activity no trace is started.
     */
    fun startLoadTrace(str: String?) {
        if (baseActivity != null) {
            val trace = if (str != null && !str.isBlank()) {
                val pincode = if (DmartApplication.instance != null) {
                    SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                } else {
                    null
                }
                FirebasePerformance.getInstance().newTrace("HomePage_Load_Time_${pincode}_${str.trim()}")
            } else {
                val pincode = if (DmartApplication.instance != null) {
                    SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                } else {
                    null
                }
                FirebasePerformance.getInstance().newTrace("HomePage_Load_Time_$pincode")
            }
            loadTrace = trace
            trace?.start()
        }
    }

    /**
     * Only the first call after arming cancels any earlier timer and starts a new 600 ms
     * countdown; it then disarms itself.
     */
    fun startNudgeTimer() {
        if (nudgeArmed) {
            nudgeTimer?.cancel()
            nudgeArmed = false
            val timerMs = nudgeDelayMs * 3
            nudgeTimer = NudgeCountDownTimer(this, timerMs, 0).start()
        }
    }

    /**
     * Needs both a finished nudge countdown and readyToShow. It clears nudgePending before
     * launching, so the nudge task starts once per countdown.
     */
    fun tryShowNudge() {
        if (nudgePending && readyToShow) {
            nudgePending = false
            val model = viewModel
            if (model != null) {
                model.viewModelScope.launch(Dispatchers.IO, block = InAppNudgeTask(model, this))
            }
        }
    }

    /**
     * Creates every tracking list before any view exists, so addWidget and the lifecycle callbacks
     * can add to them. It also registers the view-model observers and reads the nudge config saved
     * in preferences.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startLoadTrace(null)
        secureWidgetHolders = ArrayList()
        slotWidgets = ArrayList()
        pausableWidgets = ArrayList()
        videoPlayers = ArrayList()
        bannerScrollHelper = BannerScrollHelper()
        lifecycleWidgets = ArrayList()
        scrollWidgets = ArrayList()
        refreshableWidgets = ArrayList()
        bannerManager = ArrayList()
        val model = ViewModelProvider(this)[HomeViewModel::class.java]
        viewModel = model
        model.pageState?.observe(this, Observer(HomeObserver(this, 3)))
        // 250dp converted to pixels, rounded by adding 0.5 before truncating.
        minHeightPx = (250.0f * resources.displayMetrics.density + 0.5f).toInt()
        adapter = TooltipCallbacks(16, false)
        viewModel?.headerState?.observe(this, Observer(HomeObserver(this, 4)))
        viewModel?.widgetState?.observe(this, Observer(HomeObserver(this, 6)))
        viewModel?.orderState?.observe(this, Observer(HomeObserver(this, 5)))
        viewModel?.offerState?.observe(this, Observer(HomeObserver(this, 2)))
        viewModel?.refreshState?.observe(this, Observer<Any?> { SimpleCallback(2).invoke(it) })
        // Missing, blank or unparseable config JSON yields null, which leaves nudges off.
        val config: RemoteConfigInAppNudgeModel? = try {
            val json = SharedPrefs.getString("DMART_PREF", "keyInAppNudgeConfig", "")
            if (json != null && !json.isBlank()) {
                Gson().fromJson(
                    json,
                    object : TypeToken<RemoteConfigInAppNudgeModel>() {}.type
                ) as RemoteConfigInAppNudgeModel
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        config?.enableInAppNudge
        config?.clearLocalData
        // clearLocalData "true" erases the saved nudge object. Nudge observers and the config task
        // run only when nudges are enabled and clearLocalData is exactly "false", so any other
        // value also keeps nudges off.
        if (config?.clearLocalData == "true") {
            SharedPrefs.putObject(null, "keyInAppNudgeObj")
        }
        if (config != null && config.enableInAppNudge == "true" && config.clearLocalData == "false") {
            viewModel?.nudgeState?.observe(this, Observer(HomeObserver(this, 0)))
            viewModel?.nudgeErrorState?.observe(this, Observer<Any?> { SimpleCallback(3).invoke(it) })
            val nudgeModel = viewModel
            if (nudgeModel != null) {
                nudgeModel.viewModelScope.launch(Dispatchers.IO, block = InAppNudgeConfigTask(nudgeModel))
            }
        }
    }

    /**
     * The binding is built on the first call only. Later calls return the same root, so widgets
     * and state survive a view being recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        baseActivity?.showLoader()
        if (binding == null) {
            val view = inflater.inflate(2131558639, container, false)
            // Each lookup throws a NullPointerException naming the missing resource, so a layout
            // without a required view fails right here.
            val actionButton = ViewBindingUtil.findChildViewById(view, 2131362091) as Button?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362091))
            val cardView = ViewBindingUtil.findChildViewById(view, 2131362530) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362530))
            val topImage = ViewBindingUtil.findChildViewById(view, 2131362587) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362587))
            val shimmerLayout = ViewBindingUtil.findChildViewById(view, 2131362589) as ShimmerFrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362589))
            val headerView = ViewBindingUtil.findChildViewById<View>(view, 2131362805)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362805))

            // Header include
            val headerContent = ViewBindingUtil.findChildViewById(headerView, 2131362160) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362160))
            ViewBindingUtil.findChildViewById(headerView, 2131362161) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362161))
            val headerStartIcon = ViewBindingUtil.findChildViewById(headerView, 2131362598) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362598))
            val headerMiddleIcon = ViewBindingUtil.findChildViewById(headerView, 2131362694) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362694))
            val headerEndIcon = ViewBindingUtil.findChildViewById(headerView, 2131362695) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362695))
            val logoView = ViewBindingUtil.findChildViewById<View>(headerView, 2131362802)
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362802))

            // Logo include
            val logoDivider = ViewBindingUtil.findChildViewById<View>(logoView, 2131362310)
                ?: throw NullPointerException("Missing required view with ID: " + logoView.resources.getResourceName(2131362310))
            val logoImage = ViewBindingUtil.findChildViewById(logoView, 2131362723) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + logoView.resources.getResourceName(2131362723))
            val animatedLogoImage = ViewBindingUtil.findChildViewById(logoView, 2131362937) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + logoView.resources.getResourceName(2131362937))
            val logoLayout = ViewBindingUtil.findChildViewById(logoView, 2131363314) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + logoView.resources.getResourceName(2131363314))
            val logoRoot = logoView as LinearLayout
            val logoTitle = ViewBindingUtil.findChildViewById(logoView, 2131364795) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + logoView.resources.getResourceName(2131364795))
            val logoSubtitle = ViewBindingUtil.findChildViewById(logoView, 2131364796) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + logoView.resources.getResourceName(2131364796))
            // The logo root is passed twice because the binding exposes it both as its root and as
            // a named container.
            val logoBinding = HomeLogoBinding(
                logoRoot, logoDivider, logoImage, animatedLogoImage, logoLayout, logoRoot, logoTitle, logoSubtitle, 13
            )

            val headerActionIcon = ViewBindingUtil.findChildViewById(headerView, 2131362898) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131362898))
            val pincodeLayout = ViewBindingUtil.findChildViewById(headerView, 2131363708) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131363708))
            ViewBindingUtil.findChildViewById(headerView, 2131364595) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131364595))
            val headerRoot = headerView as LinearLayout
            val headerTitle = ViewBindingUtil.findChildViewById(headerView, 2131365490) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + headerView.resources.getResourceName(2131365490))
            val headerBinding = HomeHeaderBinding(
                headerRoot, headerContent, headerStartIcon, headerMiddleIcon, headerEndIcon, logoBinding,
                headerActionIcon, pincodeLayout, headerRoot, headerTitle
            )

            val backgroundImage = ViewBindingUtil.findChildViewById(view, 2131362834) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362834))
            val overlayImage = ViewBindingUtil.findChildViewById(view, 2131362909) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362909))
            val overlayImageEnd = ViewBindingUtil.findChildViewById(view, 2131362910) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362910))
            val footerImage = ViewBindingUtil.findChildViewById(view, 2131362915) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362915))
            val roundedImage = ViewBindingUtil.findChildViewById(view, 2131363033) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363033))
            val statusImage = ViewBindingUtil.findChildViewById(view, 2131363063) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363063))
            val contentLayout = ViewBindingUtil.findChildViewById(view, 2131363173) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363173))
            val innerLayout = ViewBindingUtil.findChildViewById(view, 2131363297) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363297))
            val listLayout = ViewBindingUtil.findChildViewById(view, 2131363301) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363301))
            val tabsFrame = ViewBindingUtil.findChildViewById(view, 2131363482) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363482))
            val slotLayout = ViewBindingUtil.findChildViewById(view, 2131363491) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363491))
            val relativeLayout = ViewBindingUtil.findChildViewById(view, 2131363492) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363492))
            val extraLayout = ViewBindingUtil.findChildViewById(view, 2131363496) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363496))
            val trackOrderLottie = ViewBindingUtil.findChildViewById(view, 2131363554) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363554))
            val scrollView = ViewBindingUtil.findChildViewById(view, 2131363692) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363692))
            val offerLayout = ViewBindingUtil.findChildViewById(view, 2131363723) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363723))
            ViewBindingUtil.findChildViewById(view, 2131363998) as LinearProgressIndicator?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363998))
            val tabsRecyclerView = ViewBindingUtil.findChildViewById(view, 2131364259) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364259))
            val dividerView = ViewBindingUtil.findChildViewById<View>(view, 2131364375)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364375))
            val bottomLayout = ViewBindingUtil.findChildViewById(view, 2131364607) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364607))
            val titleText = ViewBindingUtil.findChildViewById(view, 2131364764) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364764))
            val subtitleText = ViewBindingUtil.findChildViewById(view, 2131364775) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364775))
            val captionText = ViewBindingUtil.findChildViewById(view, 2131364776) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364776))
            val labelText = ViewBindingUtil.findChildViewById(view, 2131364879) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364879))
            val separatorView = ViewBindingUtil.findChildViewById<View>(view, 2131364880)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364880))
            val roundedImageEnd = ViewBindingUtil.findChildViewById(view, 2131365566) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365566))

            binding = HomePageBinding(
                view as LinearLayout, actionButton, cardView, topImage, shimmerLayout, headerBinding,
                backgroundImage, overlayImage, overlayImageEnd, footerImage, roundedImage, statusImage,
                contentLayout, innerLayout, listLayout, tabsFrame, slotLayout, relativeLayout, extraLayout,
                trackOrderLottie, scrollView, offerLayout, tabsRecyclerView, dividerView, bottomLayout,
                titleText, subtitleText, captionText, labelText, separatorView, roundedImageEnd
            )
            // Fill-viewport lets short content stretch to the scroll view's height. The touch
            // listener lets nested widgets coordinate touches with the parent scroll.
            binding?.scrollView?.isFillViewport = true
            binding?.scrollView?.setOnTouchListener(TouchInterceptor(2))
            if (baseActivity != null) {
                binding?.tabsContainer?.post(HomeDeferredTask(this, 0))
            }
            val currentBinding = binding
            if (currentBinding != null) {
                val root = currentBinding.root
                if (root != null && root.context != null) {
                    // Both handlers run on the main looper, and the scroll listener is attached
                    // only once the root has a context.
                    mainHandler = Handler(Looper.getMainLooper())
                    scrollHandler = Handler(Looper.getMainLooper())
                    binding?.scrollView?.setOnScrollChangeListener(ScrollListener(this, 8))
                }
            }
            alertHelper = AccountAlertHelper(activity, this, this)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Home_Page_Load", null, 118)
            // A fresh view clears any leftover skip flag, so the next onResume does request the
            // feature config.
            LaunchState.skipFeatureRefresh = false
            binding?.headerBinding?.logoBinding?.logoContainer?.setOnClickListener(HomeClickListener2(this, 0))
            binding?.backButton?.setOnClickListener(HomeClickListener2(this, 1))
            val hostActivity = baseActivity
            if (hostActivity != null) {
                introSequencer = IntroSequencer(
                    hostActivity,
                    true,
                    binding?.headerBinding?.logoBinding?.titleText,
                    binding?.headerBinding?.logoBinding?.subtitleText,
                    lifecycleScope
                )
            }
            homeUtils.showShimmer(binding)
            // The shimmer is shown before the view model refreshes, so it covers the screen until
            // the first batch renders.
            viewModel?.refresh()
            if (viewModel != null) {
                val isGuest = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null
                // The cached recently-bought products are cleared for everyone. They are requested
                // again only for logged-in users whose config flag reads true.
                try {
                    SharedPrefs.putString("keyRecentlyBoughtProducts", null)
                    com.bumptech.glide.SharedAppState.cachedRecentlyBought = null
                } catch (e: Exception) {
                }
                if (!isGuest) {
                    val rbEnabled = DmUiHelper.getRecentlyBought()?.isRBEnabled
                    if (com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
                            if (rbEnabled == null || StringUtils.trimmedLength(rbEnabled) <= 0) "" else rbEnabled,
                            false
                        )
                    ) {
                        val callback = RecentlyBoughtCallback()
                        ApiClient.enqueue(ApiClient.getService(true).getRecentlyBoughtItem(), callback, 0)
                    }
                }
            }
            if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
                val model = viewModel
                if (model != null) {
                    try {
                        // The save-for-later cache is emptied before the IO task reloads it, so
                        // stale items are not shown in the meantime.
                        AppState.saveForLaterList = null
                        SharedPrefs.putString("keySaveForLater", Gson().toJson(AppState.saveForLaterList))
                    } catch (e: Exception) {
                    }
                    model.viewModelScope.launch(Dispatchers.IO, block = SaveForLaterTask(model))
                }
            }
            val fragmentActivity = activity
            // The slot view is initialised with the activity and inserted at index 0 so it sits
            // first in its container.
            if (fragmentActivity != null) earliestSlotView.initialize(fragmentActivity)
            val slotRoot = earliestSlotView.createView()
            if (slotRoot != null) {
                binding?.earliestSlotContainer?.addView(slotRoot, 0)
            }
            fetchConfig()
            return binding?.root
        }
        return binding?.root
    }

    /**
     * Releases players and views, then swaps in empty lists so no holder keeps references to
     * destroyed widgets.
     */
    override fun onDestroy() {
        super.onDestroy()
        clearWidgets()
        slotWidgets = ArrayList()
        pausableWidgets = ArrayList()
        secureWidgetHolders = ArrayList()
    }

    /**
     * Marks the fragment as not resumed and passes pause to banners, pausable, refreshable and
     * video widgets. The login observer is removed here because onResume adds it again, and
     * without the removal each resume would stack another observer.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        if (bannerScrollHelper != null) {
            BannerScrollHelper.onBannersResumed(bannerManager)
        }
        pausableWidgets?.forEach { widget -> widget.onPause() }
        refreshableWidgets?.forEach { widget -> widget?.reloadBanners() }
        lifecycleWidgets?.forEach { widget -> widget?.pauseVideo() }
        try {
            (activity as? MainActivity)?.loginState?.removeObservers(viewLifecycleOwner)
        } catch (e: Exception) {
        }
    }

    /**
     * After the first resume (hasResumedOnce), an online device refreshes pincode-dependent data,
     * the pincode widget is refreshed if its pincode changed, and the feature config is requested
     * unless a skip was set. The hasResumedOnce flag is set only after that block, so the very
     * first resume skips it. A changed stored pincode refreshes the view model.
     */
    override fun onResume() {
        super.onResume()
        if (isAdded) {
            val showDMartLogo = DmUiHelper.getDhpPage()?.showDMartLogo
            var fallbackPincode = ""
            if (com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
                    if (showDMartLogo == null || StringUtils.trimmedLength(showDMartLogo) <= 0) "" else showDMartLogo,
                    false
                )
            ) {
                val translationX: Float? = binding?.headerBinding?.logoBinding?.animatedLogo?.translationX
                if (translationX == null || translationX != 0.0f) {
                    binding?.headerBinding?.logoBinding?.animatedLogo?.translationX = 0.0f
                }
            }
            resumed = true
            binding?.let { ViewExt.show(it.headerBinding.headerContainer) }
            loadDmartLogo()
            val current = activity
            if (current != null) {
                val analytics = FirebaseAnalytics.getInstance(current)
                analytics.setCurrentScreen(current, "Homepage", "HomePageClass")
            }
            val hostActivity = baseActivity
            val utils = homeUtils
            if (hostActivity is HomeActivity) {
                if (hostActivity.hasResumedOnce) {
                    if (ViewExt.isOnline()) {
                        if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
                            val model = viewModel
                            if (model != null) {
                                var pincode: String? = ""
                                if (baseActivity != null) {
                                    try {
                                        pincode = SharedPrefs.getString("pincode", "pincode", null)
                                        // The fallback chain is the stored pincode, then the
                                        // configured default pincode, then a string resource. Any
                                        // failure leaves an empty pincode.
                                        if (pincode == null || pincode.length == 0) {
                                            try {
                                                val defaultPincode = DmUiHelper.getCommonMsg()?.defaultPincode
                                                if (defaultPincode != null && defaultPincode.trim().length != 0) {
                                                    pincode = defaultPincode
                                                } else {
                                                    val appContext = com.bumptech.glide.SharedAppState.application
                                                    pincode = if (appContext == null) "" else appContext.getString(2131951974)
                                                }
                                            } catch (e: Exception) {
                                            }
                                        }
                                    } catch (e: Exception) {
                                        pincode = ""
                                    }
                                }
                                model.viewModelScope.launch(Dispatchers.IO, block = GuestPincodeTask(pincode, model))
                            }
                        } else {
                            val model = viewModel
                            if (model != null) {
                                var pincode: String? = ""
                                if (baseActivity != null) {
                                    try {
                                        pincode = SharedPrefs.getString("pincode", "pincode", null)
                                        if (pincode == null || pincode.length == 0) {
                                            try {
                                                var defaultPincode = DmUiHelper.getCommonMsg()?.defaultPincode
                                                if (defaultPincode == null || defaultPincode.trim().length == 0) {
                                                    val appContext = com.bumptech.glide.SharedAppState.application
                                                    defaultPincode = if (appContext == null) "" else appContext.getString(2131951974)
                                                }
                                                pincode = defaultPincode
                                            } catch (e: Exception) {
                                            }
                                        }
                                    } catch (e: Exception) {
                                        pincode = ""
                                    }
                                }
                                model.viewModelScope.launch(Dispatchers.IO, block = UserPincodeTask(pincode, model))
                            }
                        }
                    }
                    val widget = pincodeWidget
                    if (widget != null) {
                        try {
                            val widgetBinding = widget.binding
                            if (widgetBinding != null) {
                                val widgetRoot = widgetBinding.root
                                if (widgetRoot != null && widgetRoot.context != null) {
                                    var pincode = SharedPrefs.getString("pincode", "pincode", null)
                                    // Here only a null pincode triggers the fallback, unlike the
                                    // empty check above. The widget refreshes only when the
                                    // resulting pincode differs from the one it shows.
                                    if (pincode == null) {
                                        val defaultPincode = DmUiHelper.getCommonMsg()?.defaultPincode
                                        if (defaultPincode != null && defaultPincode.trim().length != 0) {
                                            fallbackPincode = defaultPincode
                                        } else {
                                            val appContext = com.bumptech.glide.SharedAppState.application
                                            if (appContext != null) {
                                                fallbackPincode = appContext.getString(2131951974)
                                            }
                                        }
                                        pincode = fallbackPincode
                                    }
                                    if (pincode != widget.pincode) {
                                        widget.refresh()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Re-requesting the feature config clears readyToShow and re-arms deep links
                    // until the config result marks the page ready again.
                    if (!LaunchState.skipFeatureRefresh) {
                        readyToShow = false
                        canAutoOpen = true
                        val callback = HomeQuaretiaCallback(this, 2)
                        ApiClient.enqueue(ApiClient.getService(true).getConfigFeatures("features"), callback, 0)
                    } else {
                        LaunchState.skipFeatureRefresh = false
                    }
                    SharedPrefs.putBoolean("first_time_user", true)
                }
            }
            val homeActivity = baseActivity
            if (homeActivity is HomeActivity) {
                homeActivity.hasResumedOnce = true
            }
            val currentPincode = if (baseActivity != null && DmartApplication.instance != null) {
                SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
            } else {
                null
            }
            // lastPincode is seeded in onViewCreated, so this refresh runs only when the pincode
            // changed since view creation or since the last change seen here.
            if (currentPincode != null && lastPincode != currentPincode) {
                lastPincode = currentPincode
                viewModel?.refresh()
                if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
                    val model = viewModel
                    if (model != null) {
                        try {
                            AppState.saveForLaterList = null
                            SharedPrefs.putString("keySaveForLater", Gson().toJson(AppState.saveForLaterList))
                        } catch (e: Exception) {
                        }
                        model.viewModelScope.launch(Dispatchers.IO, block = SaveForLaterTask(model))
                    }
                }
            }
            val tabsData = homePage?.homePageObject?.tabsData
            val headerTheme = utils.getHeaderTheme(tabsData, tabs).first
            utils.applyStatusBarTheme(baseActivity, headerTheme)
        }
        if (bannerScrollHelper != null) {
            // Resumes banners and widgets relative to the scroll view's current position; the
            // helpers receive the scroll view along with each list.
            BannerScrollHelper.updateVisibleBanners(binding?.scrollView, bannerManager)
        }
        com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(binding?.scrollView, pausableWidgets)
        android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(binding?.scrollView, refreshableWidgets)
        try {
            val hostActivity = baseActivity
            if (hostActivity != null) {
                // Observed with the view lifecycle owner and removed again in onPause and onStop.
                hostActivity.loginState?.observe(viewLifecycleOwner, Observer<Boolean> { handleLoginResult(it) })
            }
        } catch (e: Exception) {
        }
        // The subscribed-list summary is always cleared, and only logged-in users start a task to
        // reload it.
        if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
            SharedPrefs.removeKeyFromFile("DMART_PREF", "keySubscribedListSummary")
        } else {
            val model = viewModel
            if (model != null) {
                SharedPrefs.removeKeyFromFile("DMART_PREF", "keySubscribedListSummary")
                model.viewModelScope.launch(Dispatchers.IO, block = SubscribedListTask(2))
            }
        }
        val hostActivity = baseActivity
        if (hostActivity != null) {
            MainActivity.applyWindowInsets(
                hostActivity,
                hostActivity.baseBinding?.secondView,
                { v, insets -> BottomNavExpiryHandler(hostActivity, 3).invoke(v!!, insets!!) }
            )
        }
        // Creates the shared session tracker on first use and records a visit on every resume.
        if (com.bumptech.glide.SharedAppState.activeOrderTracker == null) {
            com.bumptech.glide.SharedAppState.activeOrderTracker = SessionTracker(0)
        }
        com.bumptech.glide.SharedAppState.activeOrderTracker?.track()
    }

    /**
     * Marks the fragment started and shows or hides the static logo according to the config flag.
     * The first start with the flag set runs the animated intro; otherwise logoShown is set and
     * the logo loads. Every later start only restarts the intro sequencer.
     */
    override fun onStart() {
        super.onStart()
        isStarted = true
        val showDMartLogo = DmUiHelper.getDhpPage()?.showDMartLogo
        val isDmartLogo = com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
            if (showDMartLogo == null || StringUtils.trimmedLength(showDMartLogo) <= 0) "" else showDMartLogo,
            false
        )
        if (isDmartLogo) {
            binding?.let { ViewExt.hide(it.headerBinding.logoBinding.logoImage) }
        } else {
            binding?.let { ViewExt.show(it.headerBinding.logoBinding.logoLayout) }
            binding?.let { ViewExt.show(it.headerBinding.logoBinding.logoImage) }
        }
        if (firstStart) {
            firstStart = false
            val hostActivity = baseActivity
            if (hostActivity != null) {
                if (isDmartLogo) {
                    val currentBinding = binding
                    val logoLayout = currentBinding?.headerBinding?.logoBinding?.logoLayout
                    val logoSeparator = currentBinding?.headerBinding?.logoBinding?.logoSeparator
                    val animatedLogo = currentBinding?.headerBinding?.logoBinding?.animatedLogo
                    val sequencer = introSequencer
                    val logoAction = HeaderAction(this, 28)
                    val utils = homeUtils
                    val drawable = DrawableLoader.getDrawable(hostActivity, 2131230969)
                    if (animatedLogo != null) {
                        ViewExt.hide(animatedLogo)
                    }
                    if (drawable != null && animatedLogo != null) {
                        val intrinsicWidth = drawable.intrinsicWidth
                        val intrinsicHeight = drawable.intrinsicHeight
                        val targetHeight = ViewExt.dpToPx(30, hostActivity)
                        // Keeps the drawable's aspect ratio at a 30dp height, using integer
                        // division. For example, a 200x50 drawable with a 90px target height gets
                        // a width of 200 * 90 / 50 = 360.
                        val targetWidth = intrinsicWidth * targetHeight / intrinsicHeight
                        val layoutParams = animatedLogo.layoutParams
                        if (layoutParams != null) {
                            layoutParams.height = targetHeight
                        }
                        if (layoutParams != null) {
                            layoutParams.width = targetWidth
                        }
                        animatedLogo.layoutParams = layoutParams
                        animatedLogo.setImageDrawable(drawable)
                        // The logo slides 150px right while fading out over 300 ms, and the end
                        // action then continues the intro with the logo views and the sequencer.
                        animatedLogo.animate().translationX(150.0f).alpha(0.0f).setDuration(300L)
                            .withEndAction(
                                LogoAnimationEndAction(animatedLogo, utils, logoLayout, logoSeparator, sequencer, logoAction, 2)
                            )
                    }
                } else {
                    // Setting logoShown lets loadDmartLogo, here and later in onResume, run the
                    // logo animation.
                    logoShown = true
                    introSequencer?.start()
                    loadDmartLogo()
                }
            }
        } else {
            introSequencer?.start()
        }
    }

    /**
     * Stops the intro and removes the login observer, matching the one added in onResume.
     */
    override fun onStop() {
        super.onStop()
        introSequencer?.stop()
        try {
            (activity as? MainActivity)?.loginState?.removeObservers(viewLifecycleOwner)
        } catch (e: Exception) {
        }
    }

    /**
     * Reads paging and scroll settings, styles the logo header, records the starting pincode for
     * onResume's comparison, wires the header clicks and requests shortcuts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val configPageSize = DmUiHelper.getDhpPage()?.apiPageSize
        val pageSizeText: String = if (configPageSize == null || StringUtils.trimmedLength(configPageSize) == 0) {
            val appContext = com.bumptech.glide.SharedAppState.application
            if (appContext == null) "" else appContext.getString(2131952084)
        } else {
            configPageSize
        }
        var pageSize = 10
        try {
            // A non-numeric page size keeps the default. For example, an empty string or "abc"
            // leaves 10.
            pageSize = pageSizeText.toInt()
        } catch (e: Exception) {
        }
        apiPageSize = pageSize
        batchSize = HomeSettings.getBatchSize()
        scrollConfig = HomeSettings.getConfigString(2131952094, DmUiHelper.getDhpPage()?.topContainerScrollConfig)
        val currentBinding = binding
        val logoContainer = currentBinding?.headerBinding?.logoBinding?.logoContainer
        val logoSeparator = currentBinding?.headerBinding?.logoBinding?.logoSeparator
        // A background is applied only when the logo container has none yet, so a background set
        // earlier is kept.
        if (logoContainer != null && logoContainer.background == null) {
            val backgroundAction = BackgroundAction(logoContainer, 1)
            try {
                backgroundAction.invoke()
            } catch (e: Exception) {
            }
        }
        val separatorAction = HeaderAction(logoSeparator, 29)
        try {
            separatorAction.invoke()
        } catch (e: Exception) {
        }
        setupViews()
        if (baseActivity != null) {
            val pincode = if (DmartApplication.instance != null) {
                SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
            } else {
                null
            }
            // A missing pincode is stored as an empty string, so the first real pincode seen in
            // onResume counts as a change.
            lastPincode = pincode ?: ""
        }
        binding?.headerBinding?.pincodeLayout?.setOnClickListener(HomeClickListener2(this, 3))
        binding?.headerBinding?.headerIcon?.setOnClickListener(HomeClickListener2(this, 4))
        val context = binding?.root?.context
        // Shortcuts are requested only when the root has a context; errors raised while enqueuing
        // are swallowed.
        if (context != null) {
            val contextCallback = shortcuts.ShortcutHelper(context)
            val successCallback = SimpleCallback(12)
            val errorCallback = SimpleCallback(3)
            try {
                val requestCallback = app.bogo.WidgetBinder(contextCallback, successCallback, errorCallback, 24)
                ApiClient.enqueue(ApiClient.getService(true).getShortcuts(), requestCallback, 34)
            } catch (e: Exception) {
            }
        }
    }

    override fun getPageName(): String = "home"

    override fun setupViews() {
        baseActivity?.setToolbarTitle("")
        baseActivity?.setupToolbar()
    }
}
