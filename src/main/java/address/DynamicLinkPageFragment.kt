/*
 * Builds a landing page from the URL passed in the fragment arguments and handles three kinds of
 * follow-up: a failed search, a tapped page item, and screen and load analytics. onCreate reads
 * the arguments. onCreateView inflates the layout once, attaches the scroll listener and five
 * view-model observers, then enqueues the landing-page request, whose response is delivered into
 * the view model's pageResponse. onSearchFailed either opens a product list for the stored term or
 * shows an error toast, then pops the back stack when the host is a HomeActivity. onDataReceived
 * sends a tapped item either to recent-order fetching or to a resolved deep link.
 */
package address

import api.ApiManager
import app.base.BaseActivity
import app.base.HomeFragmentBase
import app.deeplink.DeepLinkRouter
import app.emergency.EmergencyOrderCallback
import app.quaretia.view.ProductListIntents
import app.homepage.quaretia2.QuaretiaDataListener
import app.ui.binding.MultiLayoutBinding
import address.session.DmUiHelper
import R.MultiCallback
import app.text.StringUtils
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.firebase.DynamicSearchSuggestionException
import `in`.dmart.home.HomeActivity
import app.errors.AppUtils
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * Landing page built from the URL passed in the arguments. It also handles taps on quaretia items
 * through QuaretiaDataListener.
 */
class DynamicLinkPageFragment : HomeFragmentBase(), QuaretiaDataListener {
    val viewModel: HomeViewModel by viewModels()
    /**
     * Alias for viewModel, so the observers and the request below share the same fragment-scoped
     * instance.
     */
    private val homeViewModel: HomeViewModel
        get() = viewModel
    /**
     * Kept across view recreation: onCreateView builds and wires everything only while this is
     * null, so a returning fragment reuses the same view tree instead of registering observers
     * again or re-requesting data.
     */
    var binding: MultiLayoutBinding? = null
    // from bundle
    var landingPageUrl: String? = null
    /**
     * While false, onSearchFailed does nothing at all.
     */
    private var handleSearchFallback = false
    /**
     * An empty term sends onSearchFailed down the toast branch instead of opening a product list.
     */
    private var searchTerm: String? = null
    private var dlpTitle: String? = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            // Without an arguments bundle this stays null; with a bundle but no key it becomes "".
            // Either way the request in onCreateView is skipped.
            landingPageUrl = bundle.getString("dlp_page_url") ?: ""
            handleSearchFallback = bundle.getBoolean(
                "INTENT_HANDLE_SEARCH_FALLBACK",
                false
            )
            searchTerm =
                bundle.getString("INTENT_SEARCH_TERM", "") ?: ""
            dlpTitle = bundle.getString("dlpTitle") ?: ""
        }
    }

    override fun getPageName(): String = "dlp"


    /**
     * Called from onViewCreated; when host is null, neither call runs.
     */
    override fun setupViews() {
        host?.setTitleTextSelected(dlpTitle)
        host?.hideToolbarLogo()
    }

    /**
     * These getters cast the binding's generic views to concrete types and return null until
     * binding is assigned.
     */
    override val mainContainer: LinearLayout?
        get() = binding?.labelObject as LinearLayout?
    override val headerImage: ImageView?
        get() = binding?.thirdView as ImageView?
    override val scrollView: NestedScrollView?
        get() = binding?.firstView as NestedScrollView?

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (binding == null) {
            binding = MultiLayoutBinding.bind(
                inflater.inflate(R.layout.labeled_card_space_stack_layout, container, false)
            )
            // Runs only after binding is set, so the container, header and scroll-view getters
            // above no longer return null during it.
            super.initLists()
            // Fill-viewport stretches short content to the full height of the scroll view.
            binding?.let { (it.firstView as NestedScrollView).setFillViewport(true) }
            scrollView?.setOnScrollChangeListener(
                MultiCallback(
                    this,
                    7
                )
            )
            // An analytics failure is swallowed so that view creation continues.
            try {
                val analyticsBundle = Bundle()
                analyticsBundle.putString("landingPage", landingPageUrl)
                SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "DLP_Load",
                    analyticsBundle,
                    102
                )
            } catch (e: Exception) {
                // ignore analytics failure
            }
            // Each of the five observers wraps a DlpFragmentCallback with its own index, 0 through
            // 4, and uses the fragment itself as lifecycle owner. They are registered once, inside
            // the binding == null branch.
            homeViewModel.loadingState.observe(
                this,
                FunctionObserver(
                    DlpFragmentCallback(
                        this,
                        0
                    )
                )
            )
            viewModel.themingData.observe(
                this,
                FunctionObserver(
                    DlpFragmentCallback(
                        this,
                        1
                    )
                )
            )
            viewModel.widgetsData.observe(
                this,
                FunctionObserver(
                    DlpFragmentCallback(
                        this,
                        2
                    )
                )
            )
            viewModel.errorData.observe(
                this,
                FunctionObserver(
                    DlpFragmentCallback(
                        this,
                        3
                    )
                )
            )
            viewModel.widgetsErrorData.observe(
                this,
                FunctionObserver(
                    DlpFragmentCallback(
                        this,
                        4
                    )
                )
            )
            if (!landingPageUrl.isNullOrEmpty()) {
                val pageViewModel = homeViewModel
                val url = landingPageUrl
                // The loading flag is set before the call is enqueued, so the loading observer
                // sees true before any response reaches pageResponse.
                pageViewModel.loadingState.value = true
                ApiManager.enqueue(
                    ApiManager.getApiService(false).getLandingPageData(url, "details"),
                    pageViewModel,
                    pageViewModel.pageResponse
                )
            }
        }
        return binding?.rootGroup as RelativeLayout?
    }

    /**
     * The screen is reported only while the fragment is attached, and before super.onResume runs.
     */
    override fun onResume() {
        if (isAdded && activity != null) {
            FirebaseAnalytics.getInstance(activity!!).setCurrentScreen(
                (activity)!!, "DynamicLinkPageActivityKT",
                "DynamicLinkPageActivityKT"
            )
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.setupViews()
    }

    /**
     * s is the failure text sent to Crashlytics; null becomes "RESPONSE_FAILURE_EXCEPTION". If
     * recording fails, that exception is recorded instead.
     */
    fun onSearchFailed(s: String?) {
        if (handleSearchFallback) {
            try {
                FirebaseCrashlytics.getInstance().recordException(
                    DynamicSearchSuggestionException(s ?: "RESPONSE_FAILURE_EXCEPTION")
                )
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            var responseMessage: String? = null
            val context = this.host
            // Needs both a non-empty term and a host. It logs a Search event, saves the term to
            // history and opens the product list for it. Otherwise an error toast is shown.
            if (!searchTerm.isNullOrEmpty() && context != null) {
                try {
                    val searchBundle = Bundle()
                    searchBundle.putString("searchTerm", searchTerm)
                    SharedHelpers.logEventWithMask(
                        getContext(),
                        null,
                        null,
                        "Search",
                        searchBundle,
                        102
                    )
                } catch (e: Exception) {
                    // ignore
                }
                if (this.host != null) {
                    BaseActivity.saveSearchHistory(searchTerm ?: "")
                }
                startActivity(
                    ProductListIntents.buildIntent(
                        context, null, null, 12, null, searchTerm,
                        null, null, null, null, null, 65024
                    )
                )
            } else {
                val errorValidations = DmUiHelper.getCommonErrorsValidations()
                responseMessage = errorValidations?.somethingWentWrong
                // The message comes from the configured somethingWentWrong text, then from
                // default_error_message, then "" when no application is available.
                if (responseMessage == null || StringUtils.contentLength(responseMessage) == 0) {
                    val appContext = SharedAppState.application
                    responseMessage = if (appContext == null) "" else appContext.getString(
                        R.string.default_error_message
                    )
                }
                AppUtils.showToast(responseMessage, 0)
            }
            // After either branch the page removes itself from the back stack, but only inside
            // HomeActivity.
            val currentHost = this.host
            if (currentHost != null && currentHost is HomeActivity) {
                val supportFragmentManager = currentHost.supportFragmentManager
                supportFragmentManager.popBackStack()
            }
        }
    }

    override fun onDataReceived(dataModel: DataModel?) {
        val context = this.host
        if (dataModel != null && context != null) {
            // An action URL containing "repeatorder", such as one ending in "/repeatorder?id=5",
            // fetches recent orders. Any other URL, or a null one, goes to deep-link resolution.
            if (dataModel.actionURL != null && StringUtils.contains(
                    dataModel.actionURL,
                    "repeatorder",
                    false
                )
            ) {
                EmergencyOrderCallback(context, dataModel)
                    .fetchRecentOrders()
            } else {
                val intent: Intent? = DeepLinkRouter.resolveDeepLink(
                    context,
                    dataModel.actionURL,
                    dataModel.title
                )
                // A URL the router cannot resolve yields null, and the tap is then ignored.
                if (intent != null) {
                    startActivity(intent)
                }
            }
        }
    }
}
