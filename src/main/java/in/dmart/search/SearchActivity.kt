/*
 * Hosts the search screen. onCreate registers an inflate listener on the view stub and sets the
 * layout. bindInflatedView then looks up every required child of the inflated view, builds nested
 * bindings and stores them on the activity, and wires the field, adapter, listeners and input
 * length limit. It shows a shimmer and enqueues a suggestions request. The typed query lives in
 * one string, currentQuery, and the pending search in one runnable slot, and both are exposed
 * under several property names for the callbacks. Container getters return null until binding is
 * set, and the lifecycle hooks toggle the hint row and hint animation.
 */
package `in`.dmart.search

import app.dispatch.CallbackDispatcher
import app.net.WidgetHandler
import address.ActivityStubInflater
import app.handlers.SwitchingTextWatcher
import app.dispatch2.DispatchRunnable
import app.emptycart.ClickHandler
import app.list.base.SuggestionListAdapter as MultiViewAdapter
import app.cart.EditorActionHandler
import app.errors.AppUtils as ViewUtils
import app.list.base.ListBase
import app.list.base.SearchActionHandler
import app.list.base.SearchActivityClickListener
import app.list.base.SearchActivityLoadTask
import app.list.base.SearchScopeReset
import app.list.base.SearchScopeSelector
import app.list.base.SearchTextListener
import app.list.base.showKeyboard
import R.MultiCallback
import app.base.BaseActivity
import app.base.HomeActivityBase
import app.home.SearchHintController
import app.errors.AppUtils
import address.session.DmUiHelper
import app.ui.binding.HomeScreenBinding
import app.ui.binding.ShimmerContentBinding as ScrollContentBinding
import app.ui.binding.ShimmerBinding
import api.ApiManager
import app.quaretia.view.ProductListIntents
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.LinearProgressIndicator

import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.SearchLandingPage

import kotlinx.coroutines.launch

/**
 * The lint suppression covers the whole-list notifyDataSetChanged call in clearSearch.
 */
@SuppressLint("NotifyDataSetChanged")
class SearchActivity : HomeActivityBase() {

    companion object {
        const val INITIAL_MODE = 0
        const val REQUEST_CODE = 14

        /**
         * Builds an exception that names the id's resource entry, resolved through the parent's
         * resources. Every lookup in bindInflatedView throws it, so one absent view stops binding
         * before anything is assigned to the activity.
         */
        private fun missingView(parent: View, id: Int) =
            NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))

        // Binds the inflated stub content and wires up the search screen.
        @JvmStatic
        fun bindInflatedView(activity: SearchActivity, view: View) {
            val cardView = AppUtils.findChildViewById(view, 2131362265) as CardView?
                ?: throw missingView(view, 2131362265)
            val imageView = AppUtils.findChildViewById(view, 2131363068) as ImageView?
                ?: throw missingView(view, 2131363068)
            // The search bar's children are looked up inside searchBar rather than the whole view,
            // so their ids only need to exist in that subtree.
            val searchBar = AppUtils.findChildViewById<View>(view, 2131363142)
                ?: throw missingView(view, 2131363142)
            val searchField = AppUtils.findChildViewById(searchBar, 2131362430) as EditText?
                ?: throw missingView(searchBar, 2131362430)
            val firstIcon = AppUtils.findChildViewById(searchBar, 2131362887) as ImageView?
                ?: throw missingView(searchBar, 2131362887)
            val secondIcon = AppUtils.findChildViewById(searchBar, 2131362951) as ImageView?
                ?: throw missingView(searchBar, 2131362951)
            val firstRow = AppUtils.findChildViewById(searchBar, 2131363251) as LinearLayout?
                ?: throw missingView(searchBar, 2131363251)
            val secondRow = AppUtils.findChildViewById(searchBar, 2131363314) as LinearLayout?
                ?: throw missingView(searchBar, 2131363314)
            val firstLabel = AppUtils.findChildViewById(searchBar, 2131364795) as TextView?
                ?: throw missingView(searchBar, 2131364795)
            val secondLabel = AppUtils.findChildViewById(searchBar, 2131364796) as TextView?
                ?: throw missingView(searchBar, 2131364796)
            // searchBar must be a CardView here, or the cast throws ClassCastException after all
            // its children were found.
            val searchBarBinding = HomeScreenBinding(
                searchBar as CardView, searchField, firstIcon, secondIcon,
                firstRow, secondRow, firstLabel, secondLabel
            )

            val content = AppUtils.findChildViewById<View>(view, 2131363150)
                ?: throw missingView(view, 2131363150)
            val firstLayout = AppUtils.findChildViewById(content, 2131361989) as LinearLayout?
                ?: throw missingView(content, 2131361989)
            // The same ConstraintLayout fills two slots of the content binding.
            val contentRoot = content as ConstraintLayout
            val secondLayout = AppUtils.findChildViewById(content, 2131363173) as LinearLayout?
                ?: throw missingView(content, 2131363173)
            val contentScroll = AppUtils.findChildViewById(content, 2131363692) as NestedScrollView?
                ?: throw missingView(content, 2131363692)
            val thirdLayout = AppUtils.findChildViewById(content, 2131364608) as LinearLayout?
                ?: throw missingView(content, 2131364608)
            val contentBinding = ScrollContentBinding(
                contentRoot, firstLayout, contentRoot, secondLayout, contentScroll, thirdLayout, 11
            )
            // The sticky widgets' candidate containers under the names WidgetViewAction kind 2
            // reads: bottom, main and top.
            contentBinding.firstView = firstLayout
            contentBinding.thirdView = secondLayout
            contentBinding.fifthView = thirdLayout

            val shimmerView = AppUtils.findChildViewById<View>(view, 2131363151)
                ?: throw missingView(view, 2131363151)
            // The shimmer layout fills both view slots of its binding.
            val shimmer = shimmerView as ShimmerFrameLayout
            val shimmerBinding = ShimmerBinding(shimmer, shimmer, 3)

            val progress = AppUtils.findChildViewById(view, 2131363531) as LinearProgressIndicator?
                ?: throw missingView(view, 2131363531)
            val recycler = AppUtils.findChildViewById(view, 2131364248) as RecyclerView?
                ?: throw missingView(view, 2131364248)

            // Assigned before superOnContentInflated, so initLists and the container getters,
            // which check this::binding.isInitialized, see the views from this point on.
            activity.binding = HomeScreenBinding(
                view as RelativeLayout, cardView, imageView, searchBarBinding,
                contentBinding, shimmerBinding, progress, recycler
            )
            activity.superOnContentInflated()

            // The search bar's nested binding is read back through binding.homeFooter, and its own
            // homeFooter is the text field.
            val searchBarViews = activity.binding.homeFooter as HomeScreenBinding
            activity.etSearch = searchBarViews.homeFooter as EditText

            // Given the activity's lifecycleScope, so coroutines the controller launches there are
            // cancelled when the activity is destroyed.
            activity.searchHintController = SearchHintController(
                activity, false,
                searchBarViews.homeContentIcon as TextView,
                searchBarViews.homeContentTitle as TextView,
                activity.lifecycleScope
            )

            // The adapter gets the activity's searchItems list itself, so clearing that list and
            // notifying, as clearSearch does, empties what is shown.
            activity.mSearchAdapter = MultiViewAdapter(
                activity.searchItems, activity.searchTextCallback, activity.scopeSelector, activity.scopeSelectorB
            )
            // The layout manager is set before the adapter, and the recycler needs it to lay out
            // any rows.
            val recyclerView = activity.binding.homeContentTitle as RecyclerView
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.adapter       = activity.mSearchAdapter

            (activity.binding.homeHeader as CardView).setOnClickListener(ClickHandler(5))

            // Built only after binding is assigned, because it takes the binding as an argument.
            activity.mSearchWidgetsFactory = SearchActionHandler(activity, activity.viewModel, activity.binding)

            val extras = activity.intent.extras
            if (extras != null && extras.containsKey("COMING_FROM")) {
                @Suppress("DEPRECATION")
                extras.get("COMING_FROM") as Int
            }

            // A preset term is trimmed, the cursor moves to its end, and the hint row is updated
            // for the trimmed text. This happens before the length filter below is installed, so
            // this text is not passed through that filter.
            activity.intent.extras?.getString("searchterm")?.let { term ->
                activity.etSearch.setText(term.trim())
                activity.etSearch.setSelection(activity.etSearch.length())
                activity.updateHintVisibility(term.trim())
            }

            // Falls back to the bundled default when the remote limit is blank.
            var maxLength = 50
            // Any exception in the lookup leaves maxLength at 50. A remote limit of "30" gives 30.
            // A blank limit falls back to a string resource, or to "" when no application context
            // is set. toIntOrDefault gets 50 as its fallback.
            try {
                val page: SearchLandingPage? = DmUiHelper.getSearchLandingPage()
                var charLimit = page?.maxInputSearchCharLimit
                if (charLimit == null || charLimit.trim().isEmpty()) {
                    val context = SharedAppState.application
                    charLimit = if (context == null) "" else context.getString(2131953238)
                }
                maxLength = SharedHelpers.toIntOrDefault(50, charLimit)
            } catch (_: Exception) {
            }
            // A filter is made only for positive lengths. A limit of "0" gives maxLength 0, and
            // the field keeps its existing filters.
            val filter = if (maxLength > 0) InputFilter.LengthFilter(maxLength) else null
            if (filter != null) {
                // This replaces the whole filters array rather than appending to it.
                activity.etSearch.filters = arrayOf<InputFilter>(filter)
            }

            // A main-looper handler, exposed as searchHandler to the callbacks that post the
            // pending search runnable.
            activity.handler = Handler(Looper.getMainLooper())
            activity.etSearch.addTextChangedListener(SwitchingTextWatcher(activity, 1))
            activity.etSearch.setOnEditorActionListener(EditorActionHandler(activity, 1))

            (searchBarViews.root as LinearLayout).setOnClickListener(SearchActivityClickListener(activity, 0))
            (searchBarViews.homeContent as ImageView).setOnClickListener(SearchActivityClickListener(activity, 1))
            (searchBarViews.scrollableView as ImageView).setOnClickListener(SearchActivityClickListener(activity, 2))
            // binding is already set here, so scrollView is non-null and the listener is attached.
            activity.scrollView?.setOnScrollChangeListener(MultiCallback(activity, 6))

            val factory = activity.mSearchWidgetsFactory
            // The shimmer state is shown first, and the request's callback later switches the
            // screen to content.
            factory.showShimmerState.invoke()
            // The request callback is built from the handler's loader, reload and content-state
            // callbacks, its view model and its activity.
            val callback = WidgetHandler(
                factory.suggestionLoader, factory.reloadCallback, factory.showContentState, factory.viewModel, factory.activity
            )
            ApiManager.enqueue(ApiManager.getApi(false).getSuggestions(), callback, 0)
        }
    }

    override fun getScreenName(): String = "search"

    /**
     * Until bindInflatedView runs, reading this throws. onStart and the container getters check
     * isInitialized first, while clearSearch and updateHintVisibility require it to be set.
     */
    lateinit var binding: HomeScreenBinding
    lateinit var etSearch: EditText
    lateinit var mSearchAdapter: MultiViewAdapter
    lateinit var mSearchWidgetsFactory: SearchActionHandler
    /**
     * Null until binding, so onStart and onStop reach it through safe calls.
     */
    var searchHintController: SearchHintController? = null

    /**
     * The single slot for the pending search runnable, also reached as pendingRunnable.
     */
    var searchRunnable: DispatchRunnable? = null
    var handler: Handler? = null

    /**
     * Created lazily on first access, which onCreate forces.
     */
    val viewModel: ListBase by viewModels()

    /**
     * The same instance backs mSearchAdapter, so changes here show after a notify.
     */
    private val searchItems = ArrayList<Any>()
    /**
     * The one store behind searchTerm, pendingQuery and searchQuery.
     */
    private var currentQuery: String = ""

    /**
     * Mode 0 is exposed as onSearch and queryCallback, while mode 1 goes to the adapter.
     */
    private val searchTextListener = SearchTextListener(this,0)
    private val searchTextCallback = SearchTextListener(this,1)

    // ── Activity result ───────────────────────────────────────────────────

    private val activityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CallbackDispatcher(this,14)
        )

    /**
     * Both selectors go to the adapter when it is built.
     */
    private val scopeSelector = SearchScopeSelector(this,0)
    private val scopeSelectorB = SearchScopeSelector(this,1)

    /**
     * The three resets are exposed as showSearchResultList, hideSearchResultList and apiFailure.
     */
    private val scopeReset = SearchScopeReset(this,0)
    private val scopeResetB = SearchScopeReset(this,1)
    private val scopeResetC = SearchScopeReset(this,2)

    // The names the search callbacks read these under.
    var searchTerm get() = currentQuery; set(value) { currentQuery = value }
    /**
     * Writing any of these aliases changes the same currentQuery.
     */
    var pendingQuery get() = currentQuery; set(value) { currentQuery = value }
    /**
     * Assigning null stores "", so reads never return null.
     */
    var searchQuery: String? get() = currentQuery; set(value) { currentQuery = value ?: "" }
    var pendingRunnable get() = searchRunnable; set(value) { searchRunnable = value }
    val searchHandler get() = handler
    val suggestionList get() = searchItems
    val showSearchResultList get() = scopeReset
    val hideSearchResultList get() = scopeResetB
    val apiFailure get() = scopeResetC
    val onSearch get() = searchTextListener
    val queryCallback get() = searchTextListener
    val speechLauncher get() = activityLauncher

    /**
     * setSearching and showSuggestions both run the load task with the flag passed in, and both
     * clear aliases drop to clearSearch.
     */
    fun setSearching(searching: Boolean) = startLoadTask(searching)
    fun showSuggestions(searching: Boolean) = setSearching(searching)
    fun clearSuggestions() = clearSearch()
    fun refreshSuggestions() = clearSearch()
    /**
     * Only toggles the hint row and icons; it does not touch currentQuery.
     */
    fun onSearchTextChanged(text: String) = updateHintVisibility(text)

    /** The back part of the search bar: an empty field and the landing page again. */
    fun resetSearch() {
        // Setting the text fires the registered text watcher before clearSearch empties the
        // suggestions.
        etSearch.setText("")
        clearSearch()
    }

    fun trackSearch(text: String) {
        // The term is logged under the "searchTerm" key of the event bundle.
        SharedHelpers.logEventWithMask(this, null, null, "Search_Text_Entered", Bundle().apply { putString("searchTerm", text) }, 102)
    }

    /**
     * A scope (category or brand, [type]) picked among the suggestions of the typed term: the
     * results of the term open limited to the selected entry of [scopes].
     */
    fun storeScope(type: String, scopes: ArrayList<*>?) {
        // A blank or whitespace-only query returns without saving history or starting anything.
        if (currentQuery.isBlank()) return
        // The query is saved to history before the results screen starts.
        BaseActivity.saveSearchHistory(currentQuery)
        val intent = ProductListIntents.buildIntent(this, null, null, 12, null, currentQuery)
        intent.putExtra("scopeSearchSuggestionType", type)
        intent.putExtra("scopeSearchSuggestionList", scopes)
        startActivity(intent)
    }

    // ── Containers ────────────────────────────────────────────────────────

    override val bottomContainer: LinearLayout?
        get() = if (this::binding.isInitialized) (binding.scrollableView as ScrollContentBinding).topLeftImage as LinearLayout else null

    /**
     * Like the other container getters, this reads one field of the scroll content binding and
     * returns null before binding is set.
     */
    override val topContainer: LinearLayout?
        get() = if (this::binding.isInitialized) (binding.scrollableView as ScrollContentBinding).image as LinearLayout else null

    /**
     * The search screen supplies no header image.
     */
    override val headerImage: ImageView?
        get() = null

    override val scrollView: NestedScrollView?
        get() = if (this::binding.isInitialized) (binding.scrollableView as ScrollContentBinding).linearLayout2 as NestedScrollView else null


    override val mainContainer: LinearLayout?
        get() = if (this::binding.isInitialized) (binding.scrollableView as ScrollContentBinding).linearLayout3 as LinearLayout else null

    // ─────────────────────────────────────────────────────────────────────────
    // Lifecycle
    // ─────────────────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()

        // With a null viewStub, no inflate listener is registered.
        viewStub?.setOnInflateListener(
            ActivityStubInflater(this,11)
        )

        setContentView(R.layout.activity_search)

        try {
            // Reading viewModel forces its lazy creation here. Exceptions from that or from
            // logging are swallowed.
            viewModel
            SharedHelpers.logEventWithMask(this, null, null, "Search_Page_Landing", null, 118)
        } catch (_: Exception) {}
    }

    override fun onResume() {
        super.onResume()
        // Launched in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch { showKeyboard(this@SearchActivity) }
    }

    override fun onStart() {
        super.onStart()
        // onStart can run before the stub content is bound, so binding is only used once the field
        // exists.
        if (this::etSearch.isInitialized) {
            // This matches updateHintVisibility: non-empty text hides the hint row, and empty text
            // shows it.
            if (etSearch.text.toString().isNotEmpty()) {
                ViewUtils.hideView((binding.homeFooter as HomeScreenBinding).homeHeader as LinearLayout)
            } else {
                ViewUtils.showView((binding.homeFooter as HomeScreenBinding).homeHeader as LinearLayout)
            }
        }
        searchHintController?.updateSearchHint()
    }

    override fun onStop() {
        super.onStop()
        // The hint animation stops when the activity leaves the screen and is refreshed again in
        // onStart.
        searchHintController?.stopAnimation()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // View binding
    // ─────────────────────────────────────────────────────────────────────────

    private fun superOnContentInflated() {
        // Runs only after bindInflatedView has assigned binding.
        initLists()
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Helpers
    // ─────────────────────────────────────────────────────────────────────────

    fun clearSearch() {
        // Clears the shared list, redraws every row, hides the header card, then runs the load
        // task with reset false.
        searchItems.clear()
        mSearchAdapter.notifyDataSetChanged()
        ViewUtils.hideView(binding.homeHeader as CardView)
        startLoadTask(false)
    }

    /**
     * currentQuery fills two of the intent's argument slots.
     */
    fun navigateToProductList(imageUrl: String, shopByCategoryConfig: ArrayList<Any>) {
        startActivity(
            ProductListIntents.buildIntent(
                this, null, null, 123, currentQuery, currentQuery, null,
                imageUrl, shopByCategoryConfig, null, null, 61952
            )
        )
    }

    /**
     * With "shoe", the hint row and the homeContent icon hide and the scrollableView icon shows.
     * With "", the reverse happens. Each of those icons has its own click listener.
     */
    fun updateHintVisibility(s: String) {
        if (s.isNotEmpty()) {
            ViewUtils.hideView((binding.homeFooter as HomeScreenBinding).homeHeader as LinearLayout)
            ViewUtils.hideView((binding.homeFooter as HomeScreenBinding).homeContent as ImageView)
            ViewUtils.showView((binding.homeFooter as HomeScreenBinding).scrollableView as ImageView)
        } else {
            ViewUtils.showView((binding.homeFooter as HomeScreenBinding).homeHeader as LinearLayout)
            ViewUtils.showView((binding.homeFooter as HomeScreenBinding).homeContent as ImageView)
            ViewUtils.hideView((binding.homeFooter as HomeScreenBinding).scrollableView as ImageView)
        }
    }

    fun startLoadTask(reset: Boolean) {
        // An exception from the load task is swallowed, leaving the screen as it was.
        try {
            SearchActivityLoadTask(reset,this).invoke()
        } catch (_: Exception) {
        }
    }

    override fun finishAndGoBack() {
        try {
            // The keyboard is hidden only when some view has focus, then the back press proceeds
            // even if hiding failed.
            currentFocus?.let {
                (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
                    ?.hideSoftInputFromWindow(it.windowToken, 0)
            }
        } catch (_: Exception) { /* Ignore */ }
        @Suppress("DEPRECATION")
        onBackPressed()
    }

}
