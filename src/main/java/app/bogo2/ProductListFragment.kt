/*
 * Shows one page of BoGo products as a two-column grid or a single-column list, and appends
 * previous/next navigation cells when the page is one of several. Setup runs in lifecycle order:
 * onAttach keeps the host activity, onCreate builds the cart helper and reads the arguments,
 * onCreateView binds the layout once, and onViewCreated builds the adapter. It then reuses
 * products already held, starts a fetch through the view model, or just reveals the content. The
 * products list is the shared state, mutated in place; reloadProducts refills it on every resume,
 * after each cart change and from onItemChanged.
 */
package app.bogo2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import app.base.BaseActivity
import app.callback.CartHelper
import app.bogo.ProductListRepository
import app.cart.CartActionListener
import app.compat.ApiCompat
import app.dispatch2.LambdaHandler
import app.orders.ui.ActionHandler
import app.quaretia.view.WidgetHelper
import app.listeners.BogoNavProductAdapter
import app.listeners.BogoSingleNavAdapter
import app.listing2.BaseHostFragment
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.pref.SharedPrefs
import app.splash.ReceiverDispatcher
import app.text.StringUtils
import app.ui.binding.BogoProductsBinding as ShimmerContentBinding
import app.ui.binding.ShimmerBinding
import androidx.viewbinding.ViewBindings as ViewLookup
import app.errors.AppUtils as ViewUtils
import address.session.DmUiHelper
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.bogo.Selection
import `in`.dmart.dataprovider.model.externalMessage.CommonErrorValidations
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData

@SuppressLint("NotifyDataSetChanged")
class ProductListFragment : BaseHostFragment(), CartActionListener {
    /**
     * Set in onAttach only when the context is a BaseActivity; while it is null, no cart helper is
     * created and no adapter is built.
     */
    @JvmField
    var listener: BaseActivity? = null

    /**
     * Null until onCreate finds a listener; addToCart and the cart marking in reloadProducts are
     * skipped while it is null.
     */
    @JvmField
    var cartManager: CartHelper? = null

    lateinit var binding: ShimmerContentBinding

    lateinit var mAdapterFactory: WidgetHelper
    @JvmField
    var adapter: FenveVioBaseAdapter? = null

    @JvmField
    var isGrid: Boolean = false
    @JvmField
    var navStyle: Selection? = null

    /**
     * Defaults to true when the argument is absent, and while it is true addEndNavigationItems
     * adds no navigation cells.
     */
    @JvmField
    var isSinglePage: Boolean = false
    @JvmField
    var isFirstPage = false
    @JvmField
    var isLastPage = false

    @JvmField
    var offerMsg: String? = null
    @JvmField
    var noProductsMsg: String? = null
    @JvmField
    var tabName: String? = null
    @JvmField
    var minSavePercent: Int = 0
    @JvmField
    var maxSavePercent: Int = 0

    val viewModel: ProductListRepository by viewModels()

    /**
     * Never reassigned, only cleared and refilled, so the list object handed to the adapter in
     * onViewCreated stays the same one.
     */
    @JvmField
    val products = ArrayList<PLPProductResp?>()

    @JvmField
    val tooltips = ArrayList<Parcelable?>()

    /**
     * A blank URL means there is nothing to fetch, and onViewCreated just reveals the content.
     */
    @JvmField
    var actionUrl: String = ""

    /**
     * Page number sent with the fetch; nothing shown here changes it from 1.
     */
    @JvmField
    var pageNo: Int = 1

    @JvmField
    var showSavingsBadge: Boolean = true

    @JvmField
    var selectedPosition: Int = -10

    val onProductsReady = LambdaHandler(this, 15)

    /**
     * Callback given to the view-model fetch in onViewCreated.
     */
    private val onPageLoad = ActionHandler(this, 21)

    /**
     * Given to the adapter as its next and previous navigation handlers; the second argument is
     * the only difference between them.
     */
    private val onNextClick = PageNavigationAction(this, 1)

    private val onPreviousClick = PageNavigationAction(this, 0)

    /**
     * skuId must be non-null and numeric: the !! throws on null, and parseInt throws on other
     * text. After the cart change, the Int handed to the callback goes to reloadProducts as its
     * position, so -1 refreshes the whole list.
     */
    override fun addToCart(product: SkuData?, skuId: String?, quantity: Int) {
        if (cartManager != null) {
            cartManager!!.addToCart(listener, quantity, product, Integer.parseInt(skuId!!), { reloadProducts(it) })
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            this.listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.mAdapterFactory = WidgetHelper(20)

        if (this.listener != null) {
            // The shared preferences are opened once and kept in a process-wide holder; if no
            // application context exists yet, the holder stays null and the next creation tries
            // again.
            if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                val appContext = DmartApplication.appContext
                com.bumptech.glide.SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", 0)
            }
            val sharedPreferences = com.bumptech.glide.SharedAppState.cartPrefs
            this.cartManager = CartHelper.init(sharedPreferences, SharedPrefs.prefs, this, SharedPrefs.isReady())
        }

        val bundle = this.arguments
        if (bundle != null) {
            isGrid = bundle.getBoolean("isGrid")
            isLastPage = bundle.getBoolean("isLastPage")
            isFirstPage = bundle.getBoolean("isFirstPage")
            actionUrl = bundle.getString("actionUrl", "")
            // creates the view model early
            viewModel
            val sdkInt = Build.VERSION.SDK_INT
            // From API 33 the values come through helper calls; older versions read the "navStyle"
            // and "tooltip" keys with the untyped getters.
            navStyle = (if (sdkInt >= 33) ApiCompat.getNavStyle(bundle) as Parcelable?
            else bundle.getParcelable<Parcelable>("navStyle")) as Selection?
            isSinglePage = bundle.getBoolean("isSinglePage", true)
            offerMsg = bundle.getString("offerMsg", "")
            showSavingsBadge = bundle.getBoolean("showSavingsBadge", true)
            noProductsMsg = bundle.getString("noProductsMsg", "")
            tabName = bundle.getString("tabName", "")
            minSavePercent = bundle.getInt("minSavePercent", 0)
            maxSavePercent = bundle.getInt("maxSavePercent", 0)
            viewModel

            val tooltipList: ArrayList<Parcelable?>? =
                if (sdkInt >= 33) TooltipListReader.readTooltips(bundle)
                else bundle.getParcelableArrayList<Parcelable>("tooltip")
            // The held tooltips are replaced only when the arguments carry a list, so a missing
            // list keeps whatever was there.
            if (tooltipList != null) {
                tooltips.clear()
                tooltips.addAll(tooltipList)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is built once per fragment instance; later view creations return the same
        // root view.
        if (!this::binding.isInitialized) {
            val view = inflater.inflate(2131558636, container, false)
            // missingId is set to each ID just before its lookup, so when a lookup fails the chain
            // stops and the error below names that first missing view; for example, a missing
            // recycler leaves the recycler's ID in missingId.
            var missingId = 2131362527
            val frameContainer = ViewLookup.findChildViewById<FrameLayout>(view, 2131362527)
            if (frameContainer != null) {
                missingId = 2131363296
                val emptyLayout = ViewLookup.findChildViewById<LinearLayout>(view, 2131363296)
                if (emptyLayout != null) {
                    missingId = 2131364235
                    val recycler = ViewLookup.findChildViewById<RecyclerView>(view, 2131364235)
                    if (recycler != null) {
                        missingId = 2131364398
                        val shimmerView = ViewLookup.findChildViewById<View>(view, 2131364398)
                        if (shimmerView != null) {
                            val shimmerLayout = shimmerView as ShimmerFrameLayout
                            // The shimmer view serves as both root and content of its own binding.
                            val shimmerBinding = ShimmerBinding(shimmerLayout, shimmerLayout, 1)
                            missingId = 2131364763
                            val emptyText = ViewLookup.findChildViewById<TextView>(view, 2131364763)
                            if (emptyText != null) {
                                this.binding = ShimmerContentBinding(
                                    view as LinearLayout,
                                    frameContainer,
                                    emptyLayout,
                                    recycler,
                                    shimmerBinding,
                                    emptyText,
                                    5
                                )
                            }
                        }
                    }
                }
            }
            if (!this::binding.isInitialized) {
                // a required child view is missing from the layout
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        // -1 selects a full notifyDataSetChanged, so each return to the screen redraws every row.
        this.reloadProducts(-1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val parentActivity: BaseActivity? = this.listener

        val ctx = this
        val adapterLayoutMode = ctx.isGrid
        val tooltipArray = ctx.tooltips
        val selection = ctx.navStyle
        val offerMsg = ctx.offerMsg
        val showSavingsBadge = ctx.showSavingsBadge
        val minSavePercent = ctx.minSavePercent
        val maxSavePercent = ctx.maxSavePercent

        val previousClickHandler = this.onPreviousClick
        val nextClickHandler = this.onNextClick
        val updateFromPromo = ReceiverDispatcher(0, this, ProductListFragment::class.java, "updateFromPromoBottomSheet", "updateFromPromoBottomSheet()V", 0, 16)

        val currentProducts = ctx.products

        if (parentActivity != null) {
            // fails if the adapter factory was not created in onCreate
            mAdapterFactory

            // Product tooltips are turned off on every held item before a new adapter is built
            // over the same list.
            for (product in currentProducts) {
                product?.showBoGoTooltip = false
            }

            // isGrid picks the adapter and, below, the layout manager: grid mode gets a two-column
            // GridLayoutManager, and list mode a vertical LinearLayoutManager.
            val listAdapter: FenveVioBaseAdapter =
                if (adapterLayoutMode)
                    BogoNavProductAdapter(
                        parentActivity,
                        currentProducts,
                        currentProducts.size,
                        tooltipArray,
                        selection,
                        offerMsg,
                        showSavingsBadge,
                        this,
                        minSavePercent,
                        maxSavePercent,
                        previousClickHandler,
                        nextClickHandler,
                        updateFromPromo,
                    )
                else
                    BogoSingleNavAdapter(
                        parentActivity,
                        currentProducts,
                        currentProducts.size,
                        tooltipArray,
                        selection,
                        offerMsg,
                        showSavingsBadge,
                        this,
                        minSavePercent,
                        maxSavePercent,
                        previousClickHandler,
                        nextClickHandler,
                        updateFromPromo,
                    )

            ctx.adapter = listAdapter
            val recycler: RecyclerView = ctx.binding.thirdView
            recycler.setAdapter(listAdapter)

            val layoutMgr = if (ctx.isGrid)
                GridLayoutManager(ctx.listener!!, 2)
            else
                LinearLayoutManager(ctx.listener!!)
            recycler.setLayoutManager(layoutMgr)
        }

        // Products already held skip the fetch, and a copy rather than the list itself is handed
        // to onProductsReady.
        if (currentProducts.isEmpty().not()) {
            val products = ArrayList(currentProducts)
            this.onProductsReady.invoke(products)
            return
        }

        // With a URL to load, the shimmer is shown and the content hidden until the view model
        // reports back through onPageLoad.
        if (this.actionUrl.isBlank().not()) {
            val shimmerGroup = this.binding.fourthView.shimmerSecond
            ViewUtils.show(shimmerGroup)
            ViewUtils.hide(binding.firstView)
            viewModel.fetchProductsByUrl(this.actionUrl, this.pageNo, this.onPageLoad)
            return
        }

        // nothing to load: hide the shimmer and show the content
        showShimmer()
    }

    // The view model getter the navigation arrows call before they log the click.
    fun onNavigationArrowClick() = viewModel

    override fun getScreenName(): String {
        return ""
    }

    override fun onItemChanged(pageDelta: Int) {
        this.reloadProducts(pageDelta)
    }

    /**
     * Adds navigation cells at the end of a non-empty, multi-page list; the check on the last item
     * stops a second call from adding them twice.
     */
    fun addEndNavigationItems() {
        if (products.isEmpty().not()) {
            var last: PLPProductResp? = null
            if (this.isGrid) {
                if (!this.isSinglePage) {
                    last = products.lastOrNull()
                    if (last == null || !last.showBottomRightNav) {
                        // Grid rows hold two cells, so an odd count is padded with a null cell to
                        // start the pair on a fresh row: 5 products become 6 with the pad, and the
                        // left and right cells land at 6 and 7, sharing the last row.
                        if (products.size % 2 != 0) products.add(null as PLPProductResp?)
                        val start = PLPProductResp(
                            showBottomLeftNav = true,
                            isFirstPage = this.isFirstPage,
                            isLastPage = this.isLastPage
                        )
                        products.add(start)
                        val end = PLPProductResp(
                            showBottomRightNav = true,
                            isFirstPage = this.isFirstPage,
                            isLastPage = this.isLastPage
                        )
                        products.add(end)
                    }
                }
            } else {
                if (!this.isSinglePage) {
                    last = products.lastOrNull()
                    // A list needs one cell, flagged as the bottom-left navigation; the check
                    // above also uses that flag to spot an earlier call.
                    if (last == null || !last.showBottomLeftNav) {
                        val end = PLPProductResp(
                            showBottomLeftNav = true,
                            isFirstPage = this.isFirstPage,
                            isLastPage = this.isLastPage
                        )
                        products.add(end)
                    }
                }
            }
        }
    }

    fun showEmptyState() {
        // The shimmer is hidden even when products exist; only an empty list swaps the recycler
        // for the empty layout.
        showShimmer()
        if (products.isEmpty()) {
            ViewUtils.hide(binding.thirdView)
            ViewUtils.show(binding.secondView)

            val currentNoProductsMsg = noProductsMsg
            val validMsg: String? = if (currentNoProductsMsg == null)
                null
            else
                (if (currentNoProductsMsg.isBlank().not()) currentNoProductsMsg else null)

            // without a message of its own, fall back to the generic error text
            val emptyText: String = if (validMsg != null) validMsg else {
                // Message order: the fragment's own non-blank text, then the shared
                // something-went-wrong text when non-empty, then an app string resource, and an
                // empty string when no application is set.
                val validations: CommonErrorValidations? = DmUiHelper.getCommonErrorsValidations()
                val somethingWentWrongMsg: String? = validations?.somethingWentWrong
                if ((somethingWentWrongMsg == null) || (StringUtils.length(somethingWentWrongMsg) == 0)) {
                    val app = com.bumptech.glide.SharedAppState.application
                    if (app == null) "" else app.getString(2131953425)
                } else somethingWentWrongMsg
            }
            binding.fifthView.text = emptyText
        }
    }

    /**
     * The names the products-ready step (LambdaHandler kind 15) reads: the cart gate (products are
     * matched against the cart only once the cart manager exists), the list, its adapter, the
     * shimmer hiding and the navigation cells added once the list is filled.
     */
    val categoryItem: CartHelper? get() = cartManager
    val productList: ArrayList<PLPProductResp?> get() = products
    val productAdapter: FenveVioBaseAdapter? get() = adapter

    fun hideShimmer() = showShimmer()

    fun onDataLoaded() = addEndNavigationItems()

    /**
     * Hides the shimmer group and shows the content frame; hideShimmer forwards here.
     */
    fun showShimmer() {
        val shimmerWrapper = binding.fourthView.shimmerSecond
        ViewUtils.hide(shimmerWrapper)
        ViewUtils.show(binding.firstView)
    }

    fun reloadProducts(pageDelta: Int) {
        // The copy holds the same element objects as products. Cart marking runs on products
        // itself before the copy is passed to markBrowsingOffers, and a null result counts as an
        // empty list.
        val targetList: MutableList<PLPProductResp?> = products.toMutableList()
        if (this.cartManager != null) {
            CartHelper.markCartItemsInList(this.products)
        }

        val result = com.bumptech.glide.ListingProductHelper.markBrowsingOffers(targetList) ?: ArrayList()

        // The emptied list is announced to the adapter before the refill.
        products.clear()
        this.adapter?.notifyDataSetChanged()

        products.addAll(result)
        // pageDelta is -1 for a full refresh, or else an index into the refilled list, sent with
        // that item as the change payload; any other value makes get throw
        // IndexOutOfBoundsException.
        when (pageDelta) {
            -1 -> {
                this.adapter?.notifyDataSetChanged()
            }
            else -> {
                this.adapter?.notifyItemChanged(pageDelta, products.get(pageDelta))
            }
        }
    }
}
