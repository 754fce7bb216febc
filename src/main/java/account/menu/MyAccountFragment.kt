/*
 * Shows the account page as a column of widgets inside a nested scroll view, with a shimmer
 * placeholder while data loads. The layout is inflated and bound once, and its column and scroll
 * view are then exposed through the overridden container properties. Each resume switches back to
 * the shimmer and requests the account details again; the listener fields receive the answer, and
 * onWidgetsReceived empties the column for the new widgets. Taps on widget data arrive in
 * onDataReceived, and every scroll recomputes whether the floating bottom layout should show.
 */
package account.menu

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import app.account.AccountWidgetClient
import app.account.AccountWidgetDispatcher
import app.base.HomeFragmentBase
import app.deeplink.DeepLinkRouter
import app.dispatch2.ReorderActionCallback
import app.emergency.EmergencyOrderCallback
import app.homepage.quaretia2.QuaretiaDataListener
import app.ui.binding.ShimmerScreenBinding
import address.session.DmUiHelper
import api.ApiManager
import com.bumptech.glide.SharedAppState
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import app.errors.AppUtils as CommonUtils
import `in`.dmart.dataprovider.model.dap.MyAccountWidgetApiResponse
import `in`.dmart.dataprovider.model.externalMessage.MyAccountExternalModel
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import java.util.ArrayList
import app.text.StringUtils
import app.errors.AppUtils
import widget.appupdate.AppUpdateWidget
import `in`.dmart.R
import app.homepage.quaretia2.QuaretiaWidget
import app.ui.binding.accountWidgetBottomLayout
import app.ui.binding.coordinatorRoot
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import widgets.SecureWidgetInfo
import widgets.WidgetInfo

/**
 * Receives widget item taps as a QuaretiaDataListener and supplies its own views to the
 * HomeFragmentBase machinery.
 */
class MyAccountFragment : HomeFragmentBase(), app.homepage.quaretia2.QuaretiaDataListener {

    /**
     * Null until the first onCreateView; it is never cleared here, so a recreated view reuses the
     * same inflated root instead of inflating again.
     */
    var binding: ShimmerScreenBinding? = null

    /** Cached index of the bottom layout among the main container's children. */
    var bottomViewIndex = 0

    /**
     * Set in onCreate; while it is null, onResume sends no account request.
     */
    var viewModel: AccountWidgetDispatcher? = null
    var accountResponse: MyAccountWidgetApiResponse? = null

    override fun getPageName(): String {
        return "myAccount"
    }

    /**
     * Does nothing when the data or the host activity is missing, for example after the fragment
     * is detached.
     */
    override fun onDataReceived(dataModel: DataModel?) {
        val hostActivity = baseActivity
        if (dataModel == null || hostActivity == null) {
            return
        }

        val actionURL: String? = dataModel.actionURL

        // Repeat-order actions are handled in place instead of navigating.
        if (actionURL != null && actionURL.contains("repeatorder")) {
            EmergencyOrderCallback(hostActivity, dataModel).fetchRecentOrders()
            return
        }
        // Resolve any other action URL to an intent.
        val intent: Intent? = DeepLinkRouter.resolveDeepLink(hostActivity, dataModel.actionURL, dataModel.title)
        // A url the router cannot resolve gives null, and the tap is then ignored.
        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the provider to this fragment keeps one dispatcher instance for the fragment's
        // lifetime, shared by every request made in onResume.
        viewModel = ViewModelProvider(this).get(AccountWidgetDispatcher::class.java)
        ArrayList<Any?>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val hostActivity = baseActivity
        hostActivity?.hideProgressDialog()

        // Each lookup runs only if the previous one succeeded, and missingId is set just before
        // each one, so the exception below names the first view that is absent.
        if (binding == null) {
            val v: View = inflater.inflate(R.layout.layout_v2_screen_with_shimmer, container, false)

            // Look up every required child view; the id of the first missing one is reported.
            var missingId = 2131361844
            val shimmerView = CommonUtils.findChildViewById<ShimmerFrameLayout>(v, 2131361844)
            if (shimmerView != null) {
                missingId = 2131361845
                val accountWidgetBottomLayout = CommonUtils.findChildViewById<LinearLayout>(v, 2131361845)
                if (accountWidgetBottomLayout != null) {
                    missingId = 2131361846
                    val rightColumn = CommonUtils.findChildViewById<LinearLayout>(v, 2131361846)
                    if (rightColumn != null) {
                        missingId = 2131361847
                        val scroller = CommonUtils.findChildViewById<NestedScrollView>(v, 2131361847)
                        if (scroller != null) {
                            missingId = 2131363678
                            val imageView = CommonUtils.findChildViewById<ImageView>(v, 2131363678)
                            if (imageView != null) {
                                binding = ShimmerScreenBinding(v as CoordinatorLayout, shimmerView, accountWidgetBottomLayout, rightColumn, scroller, imageView)

                                // This runs after binding is assigned, so any read of
                                // mainContainer or scrollView during it returns the new views
                                // rather than null.
                                super.initLists()
                                // When the fragment is not attached, the scroll listener, loading
                                // state and analytics screen are skipped, but the root view is
                                // still returned.
                                if (isAdded) {
                                    val scrollView = this.scrollView
                                    // Every scroll position change triggers a recomputation of the
                                    // bottom layout visibility.
                                    scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> run { updateBottomLayoutVisibility() } })

                                    // The page starts in its loading state, with the shimmer shown
                                    // and the scrolling content hidden.
                                    binding?.shimmerView?.let { shimmer -> AppUtils.showView(shimmer) }
                                    binding?.scroller?.let { scrollerView -> AppUtils.hideView(scrollerView) }

                                    val activity = activity
                                    if (activity != null) {
                                        val analytics = FirebaseAnalytics.getInstance(activity)
                                        analytics.setCurrentScreen(activity, "MyAccountPage", "MyAccountClass")
                                    }
                                }
                                return binding?.coordinatorRoot
                            }
                        }
                    }
                }
            }
            // Reached when any lookup above returned null; the id is turned into its resource name
            // for the message.
            val resourceName = v.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        return binding?.coordinatorRoot
    }

    /**
     * This runs on every return to the page, so the loading state is restored and the account
     * details are fetched again each time.
     */
    override fun onResume() {
        super.onResume()
        binding?.shimmerView?.let { shimmerView -> AppUtils.showView(shimmerView) }
        binding?.scroller?.let { scroller -> AppUtils.hideView(scroller) }


        val localVm: AccountWidgetDispatcher? = viewModel
        if (localVm != null) {
            // The asset text goes to the client together with the success and failure listeners,
            // so the client has fallback content available.
            val fallbackJson = CommonUtils.readAssetText("my_account_fallback.json")
            val client = AccountWidgetClient(responseListener, localVm, fallbackJson, failureListener)
            ApiManager.enqueueCall(ApiManager.getApi(false).getMyAccountDetails("mobile"), client, 0)
        }

        Log.d("onResumeeMy :", "Called")

        // Only an update widget that the widget loader has set is told to add its listeners.
        if (impressionTracker2 != null) {
            impressionTracker2?.addInAppUpdateListeners()
        }
    }

    /**
     * Worked example: with the drawing rect at 0..800 and bottom_layout at 1000..1200, both
     * comparisons hold, so isVisible is false and the floating copy shows. After scrolling to
     * 500..1300, the bottom edge passes 1200 and the floating copy is hidden.
     */
    fun updateBottomLayoutVisibility() {
        val b = binding ?: return
        val rightColumn = b.rightColumn
        var targetView: View? = null

        // Use the cached index as a fast path.
        try {

            // An index past the last child leaves targetView null, which forces the full scan
            // below.
            if (rightColumn.childCount > bottomViewIndex) {
                targetView = rightColumn.getChildAt(bottomViewIndex)
            }
            // Verify the cached view is still the bottom_layout.
            if (targetView == null || targetView.id != R.id.bottom_layout) {
                // Cache miss – scan all children by ID.
                targetView = null
                // The first child carrying the bottom_layout id wins.
                for (i in 0 until rightColumn.childCount) {
                    if (rightColumn.getChildAt(i).id == R.id.bottom_layout) {
                        targetView = rightColumn.getChildAt(i)
                        break
                    }
                }
            }

            val accountWidgetBottomLayout = b.accountWidgetBottomLayout

            // Apply visibility only when the computed value differs from the current one.
            if (targetView != null && targetView.id == R.id.bottom_layout) {
                val scrollViewRect = android.graphics.Rect()
                b.scroller.getDrawingRect(scrollViewRect)
                val viewTop = targetView.y
                val viewBottom = viewTop + targetView.height
                val scrollTop = scrollViewRect.top
                val scrollBottom = scrollViewRect.bottom

                // isVisible is false only while bottom_layout starts below the top of the visible
                // area and ends below its bottom, meaning it has not yet scrolled fully into view.
                // The floating layout is the inverse of this flag.
                val isVisible: Boolean = !(scrollTop < viewTop && scrollBottom < viewBottom)

                // Write only when the value actually changes.
                if (accountWidgetBottomLayout.visibility != (if (isVisible) View.GONE else View.VISIBLE)) {
                    accountWidgetBottomLayout.visibility = if (isVisible) View.GONE else View.VISIBLE
                }
            } else {
                // bottom_layout not found in the current layout tree – ensure the bottom layout is gone.
                if (accountWidgetBottomLayout.visibility != View.GONE) {
                    AppUtils.hideView(accountWidgetBottomLayout)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * The page title comes from the account model's pageHeader. A null or zero-length header falls
     * back to the string resource, or to an empty string when no application context is available.
     */
    override fun setupViews() {
        val hostActivity = baseActivity
        if (hostActivity != null) {
            var title: String? = null
            val myAccountData: MyAccountExternalModel? = DmUiHelper.getMyAccount()
            if (myAccountData != null) {
                title = myAccountData.pageHeader
            }

            if (title == null || StringUtils.textLength(title) == 0) {
                val app: Context? = SharedAppState.application
                title = if (app == null) "" else app.getString(R.string.txt_myaccount)
            }
            hostActivity.setTitleTextSelected(title)
        }

        // This safe call runs whether or not the title was set above.
        baseActivity?.hideToolbarLogo()
    }

    /**
     * The widget column from the binding serves as the base class container; it is null before the
     * binding exists.
     */
    override val mainContainer: LinearLayout? get() {
        return binding?.rightColumn
    }

    /**
     * This page has no header image.
     */
    override val headerImage: ImageView? get() {
        return null
    }

    override val scrollView: NestedScrollView? get() {
        return binding?.scroller
    }

    /**
     * These listeners are created along with the fragment, before any view exists, and each holds
     * a reference to it. onResume hands responseListener and failureListener to every account
     * request.
     */
    val responseListener = HomeWidgetCallback(this, 0)
    val failureListener = ReorderActionCallback(this, 5)
    val retryListener = HomeWidgetCallback(this, 1)
    val refreshListener = HomeWidgetCallback(this, 2)

    /**
     * Read by onResume, and written through appUpdateWidget.
     */
    var impressionTracker2: AppUpdateWidget? = null

    /** The app update card among the widgets, under the name the widget loader sets it by. */
    var appUpdateWidget: AppUpdateWidget?
        get() = impressionTracker2
        set(value) {
            impressionTracker2 = value
        }
    var appUpdateWidgetPosition = 0

    /** Widgets bound from the page data, and widgets whose secure data url is read only while signed in. */
    var widgetList: ArrayList<WidgetInfo>? = ArrayList()
    var secureWidgetList: ArrayList<SecureWidgetInfo>? = ArrayList()

    /** The theme and the widget list of the page data go to these callbacks. */
    val onTheme get() = retryListener
    val onFilterWidget get() = refreshListener

    /** The page data arrived: the loading dialog goes. */
    fun onAccountResponse() {
        baseActivity?.hideProgressDialog()
    }

    /** The widgets of a new answer replace those of the last one. */
    fun onWidgetsReceived() {
        // The base widget state is cleared before the column's views and both lists are emptied,
        // so no old widget stays attached to the column.
        clearWidgets()
        binding?.rightColumn?.removeAllViews()
        widgetList?.clear()
        secureWidgetList?.clear()
    }

    /**
     * Delegates to the base class's postWidgetLoad with the same arguments.
     */
    fun loadWidgetData(position: Int, url: String?, item: HomePageDataWidgets?, widget: QuaretiaWidget?) =
        postWidgetLoad(position, url, item, widget)

    /** The relative url a widget without data reads it from. */
    fun getUrlByCategory(url: String?): String? = stripLeadingSlash(url)

    fun onWidgetAdded(widget: QuaretiaWidget) = registerWidget(widget)

    /**
     * Returns the same view as the scrollView property, so it is null until the binding exists.
     */
    fun findScrollView(): NestedScrollView? = scrollView
}
