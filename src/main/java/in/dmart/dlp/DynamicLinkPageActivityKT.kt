/*
 * Shows a landing page whose content comes from a URL in the launching intent. onCreate attaches
 * an inflate listener to the base class's view stub and sets the multi-layout content.
 * onViewInflated then binds that layout, reads the intent extras and logs a load event. It
 * subscribes to five view-model LiveData streams and, if a page URL is present, starts the
 * landing-page request. The layout getters read from the binding, so they return null until
 * onViewInflated has assigned it.
 */
package `in`.dmart.dlp

import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import address.ActivityStubInflater
import address.DlpActivityCallback
import address.FunctionObserver
import address.HomeViewModel
import address.ViewModelSupplier
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import api.ApiManager
import app.base.HomeActivityBase
import app.ui.binding.MultiLayoutBinding
import R.MultiCallback
import app.cart.CartActionListener
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import app.deeplink.DeepLinkRouter
import app.emergency.EmergencyOrderCallback
import app.homepage.quaretia2.QuaretiaDataListener
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import android.app.Activity
import app.base.BaseActivity
import app.text.StringUtils

/**
 * Layout getters that return null tell HomeActivityBase that this screen has no such container;
 * data from the two listener interfaces is handled in onDataReceived and onCartChanged.
 */
class DynamicLinkPageActivityKT() : HomeActivityBase(), QuaretiaDataListener, CartActionListener {
    companion object {
        const val NO_FLAGS = 0

        @JvmStatic
        fun onViewInflated(activity: DynamicLinkPageActivityKT, view: View) {
            // The binding is assigned first because the scrollView getter, read further down in
            // this method, returns null until it is set.
            activity.binding = MultiLayoutBinding.bind(view)
            activity.superInitViews()
            // currentActivity has just been set to this activity, so the analytics screen is
            // always reported here.
            activity.currentActivity = activity
            val currentActivity = activity.currentActivity
            if (currentActivity != null) {
                val instance = FirebaseAnalytics.getInstance(currentActivity)
                instance.setCurrentScreen(currentActivity, "DynamicLinkPageActivityKT", "DynamicLinkPageActivityKT")
            }
            activity.setupViews()
            val binding = activity.binding
            if (binding != null) {
                (binding.scrollView as NestedScrollView).setFillViewport(true)
            }
            // Each extra has a fallback for when the intent or its extras are missing: an empty
            // string for the URL, search term and title, and false for the flag.
            activity.pageUrl = activity.intent?.extras?.getString("dlp_page_url") ?: ""
            activity.handleSearchFallback = activity.intent?.extras?.getBoolean("INTENT_HANDLE_SEARCH_FALLBACK", false) ?: false
            activity.searchTerm = activity.intent?.extras?.getString("INTENT_SEARCH_TERM", "") ?: ""
            activity.setPageTitle(activity.intent?.extras?.getString("dlpTitle") ?: "")
            val scrollView = activity.scrollView
            if (scrollView != null) {
                scrollView.setOnScrollChangeListener(MultiCallback(activity, 6))
            }
            // A failure while logging is swallowed so that the page still goes on to observe data
            // and load.
            try {
                val bundle = Bundle()
                bundle.putString("landingPage", activity.pageUrl)
                SharedHelpers.logEventWithMask(activity, null, null, "DLP_Load", bundle, 102)
            } catch (e: Exception) {
                // analytics failures must not block the page
            }
            // All five observers are registered before the request below is enqueued. Each one
            // pairs a view-model LiveData with a DlpActivityCallback, and the callbacks differ
            // only by their integer argument.
            val loadingState = activity.getViewModel().loadingState()
            val loadingCallback = DlpActivityCallback(activity, 0)
            loadingState.observe(activity, FunctionObserver(loadingCallback, 0))
            val themingData = activity.getViewModel().themingData
            val themingCallback = DlpActivityCallback(activity, 1)
            themingData.observe(activity, FunctionObserver(themingCallback, 0))
            val widgetData = activity.getViewModel().widgetData
            val widgetCallback = DlpActivityCallback(activity, 2)
            widgetData.observe(activity, FunctionObserver(widgetCallback, 0))
            val retryData = activity.getViewModel().retryData
            val retryCallback = DlpActivityCallback(activity, 4)
            retryData.observe(activity, FunctionObserver(retryCallback, 0))
            val errorData = activity.getViewModel().errorData
            val errorCallback = DlpActivityCallback(activity, 3)
            errorData.observe(activity, FunctionObserver(errorCallback, 0))
            val pageUrl = activity.pageUrl
            // The request starts only when the URL is non-null and non-empty. For example, a
            // missing dlp_page_url gives "", so no request is made.
            if (pageUrl != null && pageUrl.length > 0) {
                val viewModel = activity.getViewModel()
                val url = activity.pageUrl
                // Loading is set to true before the call is enqueued. The call goes through the
                // same view model, with its pageResponse as the target.
                viewModel.loadingState().setValue(true)
                ApiManager.enqueue(ApiManager.getApi(false).getLandingPageData(url, "details"), viewModel, viewModel.pageResponse)
            }
        }
    }

    @JvmField
    var handleSearchFallback: Boolean = false
    @JvmField
    val viewModel: ViewModelLazy<HomeViewModel>
    @JvmField
    var binding: MultiLayoutBinding? = null
    @JvmField
    var pageUrl: String? = null
    @JvmField
    var searchTerm: String? = null

    /**
     * The view model is created lazily from three ViewModelSupplier lambdas that supply its store,
     * factory and creation extras. It is first built by the getViewModel calls in onViewInflated.
     */
    init {
        val factoryProducer = ViewModelSupplier(this, 0)
        viewModel = ViewModelLazy(HomeViewModel::class, ViewModelSupplier(this, 1) as () -> ViewModelStore, factoryProducer as () -> ViewModelProvider.Factory, ViewModelSupplier(this, 2) as () -> CreationExtras)
    }

    // Lets the companion reach the base implementation.
    private fun superInitViews() {
        super.initLists()
    }

    /** The screen the page's analytics are reported for (this activity once its views are set up). */
    var currentActivity: Activity? = null

    /** The toolbar of a landing page: a back arrow before the page title. */
    fun setupViews() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun setPageTitle(title: String?) = setToolbarTitle(title)

    /** The cart changed on this page: the toolbar's cart badge is drawn again. */
    private fun updateCart(activity: BaseActivity) = activity.invalidateOptionsMenu()

    /**
     * Reading ViewModelLazy.value creates the instance on first access and returns the same cached
     * instance on every later call.
     */
    fun getViewModel(): HomeViewModel {
        val value = this.viewModel.value as HomeViewModel
        return value
    }

    /**
     * This page has no bottom container, so the getter always returns null.
     */
    override val bottomContainer: LinearLayout? get() {
        return null
    }

    /**
     * The getter returns null before onViewInflated binds the layout.
     */
    override val headerImage: ImageView? get() {
        val binding = this.binding
        if (binding != null) {
            return binding.headerImage as ImageView
        } else {
            return null
        }
    }

    /**
     * This page has no main container, so the getter always returns null.
     */
    override val mainContainer: LinearLayout? get() {
        return null
    }

    override val scrollView: NestedScrollView? get() {
        val binding = this.binding
        if (binding != null) {
            return binding.scrollView as NestedScrollView
        } else {
            return null
        }
    }

    override val topContainer: LinearLayout? get() {
        val binding = this.binding
        if (binding != null) {
            return binding.topContainer as LinearLayout
        } else {
            return null
        }
    }

    /**
     * The inflate listener is attached before the content view is set. If the base class's
     * viewStub is null, no listener is attached.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val viewStub = this.viewStub
        if (viewStub != null) {
            viewStub.setOnInflateListener(ActivityStubInflater(this, 0))
        }
        setContentView(R.layout.activity_multi_layout)
    }

    /**
     * A null model is ignored.
     */
    override fun onDataReceived(quaretiaDataModel: DataModel?) {
        if (quaretiaDataModel == null) {
            return
        } else {
            val actionURL = quaretiaDataModel.actionURL
            // An actionURL containing "repeatorder" fetches recent orders. Any other actionURL,
            // including a null one, is passed to DeepLinkRouter, and nothing starts when no intent
            // is resolved.
            if (actionURL != null && StringUtils.contains(actionURL, "repeatorder", false)) {
                EmergencyOrderCallback(this, quaretiaDataModel).fetchRecentOrders()
            } else {
                val deepLinkRouter = DeepLinkRouter
                val newIntent = deepLinkRouter.resolveDeepLink(this, quaretiaDataModel.actionURL, quaretiaDataModel.title)
                if (newIntent != null) {
                    startActivity(newIntent)
                }
            }
        }
    }

    /**
     * The fixed name "dlp" identifies this screen.
     */
    override fun getScreenName(): String {
        return "dlp"
    }

    /**
     * Invalidating the options menu makes the activity rebuild it, so the toolbar shows the
     * changed cart.
     */
    fun onCartChanged() {
        updateCart(this)
    }
}

// The page layout (MultiLayoutBinding.bind, layout activity_multi_layout) under this screen's names.
private val MultiLayoutBinding.headerImage: View get() = thirdView
/**
 * topContainer is mapped to labelObject, which is typed Any? and is cast to LinearLayout by the
 * activity's topContainer getter.
 */
private val MultiLayoutBinding.topContainer: Any? get() = labelObject
/**
 * scrollView is mapped to firstView, which both the activity's getter and onViewInflated cast to
 * NestedScrollView.
 */
private val MultiLayoutBinding.scrollView: View get() = firstView
