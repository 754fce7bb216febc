package app.home

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import app.activeorders.ui.EarliestSlotWidget
import app.callbacks3.HomeUiHelper
import app.errors.AppUtils
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import app.pref.SharedPrefs
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.gson.Gson
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudge
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigModel
import `in`.dmart.dataprovider.model.notificationpanel.NotificationPanelResponse
import `in`.dmart.dataprovider.model.offerData.OfferDataResponse
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderResponse
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.ApiCallback
import network.ApiResponse

/*
 * The home page's helpers under the names HomePageFragment gives them: the widget calls, the
 * widget-data answers, the view model's tasks and observers.
 */

typealias HomeViewModel = OffersViewModel
typealias CheckedChangeListener = HomeDeferredTask
typealias IntroSequencer = SearchHintController
typealias LogoAnimationEndAction = LogoAnimator
typealias NudgeCountDownTimer = ResendCountDownTimer
typealias SecureWidgetHolder = SlotWidgetHolder

/** A home widget: made for the screen, given its listener, its view, and its data with a callback. */
fun QuaretiaWidget.attach(context: Context?) {
    if (context != null) initialize(context)
}

fun QuaretiaWidget.setListener(listener: Any?) = bindData(listener)

fun QuaretiaWidget.createView(): View? = view

fun QuaretiaWidget.bindData(data: Any?, callback: WidgetCallback) = loadData(data, callback)

/** A widget the home page keeps to bind again or fetch again: its data, index in the list and widget. */
class SlotWidgetHolder {
    var index = 0
    var widget: HomePageDataWidgets? = null
    var homeWidget: QuaretiaWidget? = null
}

/** Shows the home widget at index once it has data to show, hides it when it has none. */
open class WidgetDataCallback(val index: Int, val kind: Int, val fragment: HomePageFragment) : WidgetCallback {
    override fun onViewReady(view: View?) {
        ListingProductHelper.childAt(fragment.binding?.widgetContainer, index)?.let { AppUtils.showView(it) }
    }

    override fun onRetry() {
        ListingProductHelper.childAt(fragment.binding?.widgetContainer, index)?.let { AppUtils.hideView(it) }
    }
}

class SlotRefreshCallback(kind: Int, holder: SlotWidgetHolder, fragment: HomePageFragment) :
    WidgetDataCallback(holder.index, kind, fragment)

/** The earliest-slot row: shown once it has a slot, hidden otherwise. */
class SlotCallback(val fragment: HomePageFragment, val kind: Int) : WidgetCallback {
    override fun onViewReady(view: View?) {
        fragment.binding?.earliestSlotContainer?.let { AppUtils.showView(it) }
    }

    override fun onRetry() {
        fragment.binding?.earliestSlotContainer?.let { AppUtils.hideView(it) }
    }
}

/**
 * The answer to a widget's own data url (kind 11): binds it into the widget at index. Kind 12
 * answers a request with parameters for the page (fetchWithParams) and hands it to the page.
 */
class WidgetUrlCallback(val fragment: HomePageFragment, val index: Int, val homeWidget: QuaretiaWidget?, val kind: Int) : ApiCallback {
    var params: HashMap<*, *>? = null

    constructor(params: HashMap<*, *>?, fragment: HomePageFragment, requestCode: Int, kind: Int) : this(fragment, requestCode, null, kind) {
        this.params = params
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val data = response?.body ?: return
        if (kind == 12) {
            // The widgets of the in-app nudge at index: kept on its config, then the nudge goes on.
            val item = fragment.inAppNudge?.configurationsList?.getOrNull(index) ?: return
            item.widgetData = try {
                Gson().fromJson(Gson().toJsonTree(data), `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataModel::class.java).widgetData
            } catch (e: Exception) {
                null
            }
            fragment.showNudge(item, null, index, null)
            return
        }
        if (data.toString() == "{}") return
        homeWidget?.bindData(data, WidgetDataCallback(index, 1, fragment))
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        ListingProductHelper.childAt(fragment.binding?.widgetContainer, index)?.let { AppUtils.hideView(it) }
    }
}

/** The recently bought products of the user, kept for the product cards' "bought before" tag. */
class RecentlyBoughtCallback : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val body = response?.body ?: return
        SharedPrefs.putString("keyRecentlyBoughtProducts", Gson().toJson(body))
        SharedAppState.cachedRecentlyBought = null
    }
}

/** Tells whether a nudge's condition holds in the answer of its condition url, then counts it as checked. */
class NudgeConditionCallback(
    val fragment: HomePageFragment,
    val key: String,
    val value: String,
    val keysToReplace: Any?,
    val index: Int,
    val nudgeType: String?
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val tree = try {
            Gson().toJsonTree(response?.body)
        } catch (e: Exception) {
            null
        }
        if (!HomeUiHelper.hasMatchingEntry(tree, key, value)) {
            fragment.inAppNudge?.configurationsList?.getOrNull(index)?.counter = "0"
        }
        fragment.decrementNudgeCounter()
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        fragment.inAppNudge?.configurationsList?.getOrNull(index)?.counter = "0"
        fragment.decrementNudgeCounter()
    }
}

/** Fades the home logo in, once a screen: the header's logo animation. */
class LogoAnimation(
    val tooltip: Any?,
    val context: Context,
    val logoView: ImageView,
    val utils: HomeUiHelper,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        if (!utils.tryAcquire()) return
        logoView.alpha = 0f
        AppUtils.showView(logoView)
        logoView.animate().alpha(1f).setDuration(400L).start()
    }
}

/** The logo block's rounded white background, where the config sets none. */
class BackgroundAction(val view: View, val kind: Int) : () -> Unit {
    override fun invoke() {
        val shape = GradientDrawable()
        shape.cornerRadius = AppUtils.dpToPx(8, view.context).toFloat()
        shape.setColor(android.graphics.Color.WHITE)
        view.background = shape
    }
}

/** Colours the earliest-slot row's texts and icons like the header (headerTextAndIconColor). */
class HeaderColorAction(val color: String?, val context: Context, val slotView: EarliestSlotWidget, val kind: Int) : () -> Unit {
    override fun invoke() {
        if (color.isNullOrBlank()) return
        val parsed = com.google.android.play.core.appupdate.SharedHelpers.parseColorOrDefault(color, "#373737")
        val root = slotView.binding?.root ?: return
        tint(root, parsed)
    }

    private fun tint(view: View, colorInt: Int) {
        when (view) {
            is android.widget.TextView -> view.setTextColor(colorInt)
            is ImageView -> view.setColorFilter(colorInt)
            is android.view.ViewGroup -> for (i in 0 until view.childCount) tint(view.getChildAt(i), colorInt)
        }
    }
}

/** Scrolls the tab row to the selected tab. */
class ScrollToTabRunnable(val fragment: HomePageFragment, val position: Int, val kind: Int) : Runnable {
    override fun run() {
        fragment.binding?.tabsRecyclerView?.smoothScrollToPosition(position)
    }
}

/** Whether the next resume may skip refetching the features (set by the screens that just refreshed them). */
object LaunchState {
    @JvmField
    var skipFeatureRefresh = false
}

/** The account alert shown once after sign-in (isShown keeps it from showing twice). */
class AccountAlertHelper(val context: Context?, val fragment: HomePageFragment, val listener: Any?) {
    fun show(force: Boolean) {
        if (isShown && !force) return
        isShown = true
        fragment.fetchHeaderDetails()
    }

    companion object {
        @JvmField
        var isShown = false
    }
}

typealias HomeObserver = HomeDataCallback

typealias ConnectivityListener = ScrollLayoutListener

/* The view model's tasks, launched on its scope. */

@Suppress("UNCHECKED_CAST")
private fun task(coroutine: Any): suspend CoroutineScope.() -> Unit = coroutine as suspend CoroutineScope.() -> Unit

fun PromotionEligibilityTask(endpoint: String, pincode: String?, model: OffersViewModel, forceRefresh: Boolean) =
    task(LoadWidgetsCoroutine(endpoint, pincode, model, forceRefresh, null))

fun WidgetBatchTask(batch: java.util.LinkedList<HomePageDataWidgets?>, model: OffersViewModel) = task(ListLoadCoroutine(batch, model, null))

fun InAppNudgeConfigTask(model: OffersViewModel) = task(FetchConfigCoroutine(model, null))

fun SaveForLaterTask(model: OffersViewModel) = task(LoadSummaryCoroutine(model, null))

fun GuestPincodeTask(pincode: String?, model: OffersViewModel) = task(PostSummaryCoroutine(pincode, model, null))

fun UserPincodeTask(pincode: String?, model: OffersViewModel) = task(FetchSummaryCoroutine(pincode, model, null))

fun SubscribedListTask(kind: Int): suspend CoroutineScope.() -> Unit = {
    api.ApiManager.enqueueCall(api.ApiManager.getApi(true).getSaveForLaterItems("summary"), SubscribedListCallback(), kind)
}

/** Keeps the subscribed list summary the notify-me screens read. */
class SubscribedListCallback : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val body = response?.body ?: return
        SharedPrefs.putString("keySubscribedListSummary", Gson().toJson(body))
    }
}

/** Shows the first in-app nudge that is due, on the home screen. */
fun InAppNudgeTask(model: OffersViewModel, fragment: HomePageFragment): suspend CoroutineScope.() -> Unit = {
    val nudge = SharedPrefs.getObject("keyInAppNudgeObj", "keyInAppNudgeObj", InAppNudge::class.java)
    val item = nudge?.configurationsList?.firstOrNull { it.counter != "0" }
    if (item != null) {
        withContext(Dispatchers.Main) {
            val context = fragment.activity
            if (context != null && fragment.isAdded) ListingProductHelper.showNudge(context, item, "home")
        }
    }
}

typealias FocusSlideCallback = HomeSectionUpdater

typealias HomeLayoutListener = ScrollLayoutListener
