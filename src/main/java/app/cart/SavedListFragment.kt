/*
 * Shows a paged list of saved products inside a host BaseActivity and handles the cart,
 * save-for-later and variant actions of its rows. onCreateView builds the view binding once, sets
 * up the CartHelper and VariantDialog, and attaches a single scroll listener. onViewCreated reads
 * the page size and inventory-type config and attaches the adapter over the shared items list.
 * loadSavedList requests a page from the URL in the styling's second tab and routes the result to
 * responseCallback or failureCallback. Row actions end in updateCartQuantity or AppUtils save
 * calls, and refreshItem and reloadSavedItems redraw the rows; items is mutated in place, so each
 * change is followed by an adapter notify.
 */
package app.cart

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.handlers.ClickDispatcher as Flow
import app.cart.ResponseHandler
import app.cart.ResponseHandler as SavedListCallback
import app.cart.RemoveSavedItemCallback as SaveForLaterCallback
import app.homepage.quaretia.ProductListAdapter as MultiViewAdapter
import api.ApiManager
import app.base.BaseActivity
import app.callback.CartHelper
import app.core.AppHelpers
import app.ui.binding.SavedListBinding as HomeScreenBinding
import app.delegate.TaggedDelegate
import app.delegate.TaggedWrapper
import app.listing2.BaseHostFragment
import app.orders.ui.ActionHandler as TaggedHandler
import address.session.DmUiHelper as UiHelper
import app.home.widgets.DelegatingAction
import app.home.widgets.MultiScrollListener
import app.cart.CartActionListener
import com.google.gson.Gson
import app.homepage.quaretia.ProductActionListener
import app.listing.ProductQuantityListener
import app.popup.MaxQtyPopupCallback
import app.pref.SharedPrefs
import app.productview.QuickViewLauncher
import app.dispatch2.DorroMexViewModel
import app.dispatch2.ReorderActionCallback
import app.text.StringUtils
import app.errors.AppUtils
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import app.cart5.ShadeSheet
import app.cart5.VariantDialog
import app.cart5.VariantSelectionListener
import app.errors.AppUtils as ViewUtils
import app.widget.actions.ViewUpdateTask
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.externalMessage.PLPV2Object
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.dorromex.NoData
import `in`.dmart.dataprovider.model.dorromex.DorroMexStyling
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements the product, variant, quantity and max-quantity listener interfaces, so the adapter,
 * VariantDialog, ShadeSheet and the bulk and max-quantity popups call back into this fragment.
 */
class SavedListFragment : BaseHostFragment(), ProductActionListener, VariantSelectionListener, ProductQuantityListener,
    MaxQtyPopupCallback {
    /**
     * Set in onAttach only when the context is a BaseActivity; while it is null, every
     * callbacks?.let branch (dialogs, navigation, reload in onResume) does nothing and cartManager
     * is never created.
     */
    var callbacks: BaseActivity? = null
    lateinit var binding: HomeScreenBinding

    /**
     * Read from the arguments in onCreate; it supplies the list URL (tabBarStyle.tab2.url) and the
     * empty-state texts, and stays null when there are no arguments.
     */
    var styling: DorroMexStyling? = null
    /**
     * Null unless a host was attached when the view was created; then updateCartQuantity does
     * nothing and reloadSavedItems hands a null list to markSavedBrowsingOffers.
     */
    var cartManager: CartHelper? = null
    var adapter: MultiViewAdapter? = null
    var productTracker: VariantDialog? = null
    var productList: ProductListV2Resp? = null
    var isRefreshing: Boolean = false
    var isLoaded: Boolean = false
    val viewModel: DorroMexViewModel by viewModels()

    /**
     * The same list instance is given to the adapter and is only cleared and refilled, never
     * replaced, so the adapter sees each change once notified.
     */
    val items = ArrayList<PLPProductResp?>()
    /**
     * Last requested page, starting at 1; loadSavedList sets it, and reloadSavedItems refreshes
     * the whole list again when it is not 1.
     */
    var page = 1

    /** Paging state the list's scroll handler (orders ActionRunner kind 4) keeps: no page is left to load, or the last page request failed. */
    var allPagesLoaded: Boolean = false
    var lastPageFailed: Boolean = false
    /**
     * Kept as text because it goes straight into getContentProductList; onViewCreated replaces the
     * default only with a positive configured value.
     */
    var pageSize = "100"
    /**
     * The binding, and so its RecyclerView, outlives a destroyed view, so the previous listener is
     * removed before a new one is added and the recycler never carries two.
     */
    private var activeScrollListener: RecyclerView.OnScrollListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            callbacks = context
        }
    }

    /**
     * On Android 13 and later the styling comes from SavedListArgs.getStyling; earlier versions
     * read the "styling" parcelable from the bundle directly.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Creates the view model before the styling is read
            viewModel
            styling =
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) SavedListArgs.getStyling(it) as Parcelable? else it.getParcelable<Parcelable>(
                    "styling"
                )) as DorroMexStyling?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The binding is built only on the first call; later calls reuse the same root view and
        // children.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(2131558648, container, false)
            // Each child is looked up in turn and id holds the one being looked up, so when a
            // lookup returns null the chain stops with id naming the missing view.
            var id = 2131362096
            val button = ViewBindingUtils.findChildViewById(view, 2131362096) as Button?
            if (button != null) {
                id = 2131362405
                val firstLayout = ViewBindingUtils.findChildViewById(view, 2131362405) as LinearLayout?
                if (firstLayout != null) {
                    id = 2131363255
                    val secondLayout = ViewBindingUtils.findChildViewById(view, 2131363255) as LinearLayout?
                    if (secondLayout != null) {
                        id = 2131364235
                        val recycler = ViewBindingUtils.findChildViewById(view, 2131364235) as RecyclerView?
                        if (recycler != null) {
                            id = 2131364398
                            val shimmer = ViewBindingUtils.findChildViewById(view, 2131364398) as ShimmerFrameLayout?
                            if (shimmer != null) {
                                id = 2131365074
                                val firstText = ViewBindingUtils.findChildViewById(view, 2131365074) as TextView?
                                if (firstText != null) {
                                    id = 2131365103
                                    val secondText = ViewBindingUtils.findChildViewById(view, 2131365103) as TextView?
                                    if (secondText != null) {
                                        binding = HomeScreenBinding(
                                            view as LinearLayout,
                                            button,
                                            firstLayout,
                                            secondLayout,
                                            recycler,
                                            shimmer,
                                            firstText,
                                            secondText,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If the chain stopped early the binding is still unset, and the exception names the
            // resource of the first missing child.
            if (!::binding.isInitialized) {
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
        if (null != callbacks) {
            // The shared cartPrefs is created lazily from the application's "addToCart"
            // preferences; if the application context is null it stays null and CartHelper
            // receives null.
            if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                val appContext = DmartApplication.appContext
                com.bumptech.glide.SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
            }
            cartManager = CartHelper.Companion.init(
                com.bumptech.glide.SharedAppState.cartPrefs,
                SharedPrefs.prefs,
                this,
                SharedPrefs.isReady(),
            )
        }
        // Built on every view creation with this fragment as both of its first two listeners and
        // the host activity as the third argument.
        productTracker = VariantDialog(this, this, callbacks, null, true)
        val scrollListener = MultiScrollListener(this, 1)
        activeScrollListener?.let { binding.recycler.removeOnScrollListener(it) }
        activeScrollListener = scrollListener
        // The listener is created with this fragment, and the swap above keeps it the only one
        // attached.
        binding.recycler.addOnScrollListener(scrollListener)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Analytics failures are swallowed so they cannot stop the reload; the reload itself only
        // runs with a host attached.
        callbacks?.let { callbacks ->
            try {
                FirebaseAnalytics.getInstance(callbacks).setCurrentScreen(callbacks, "Saved List", "SavedListClass")
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Qr_MyList_Load", null, 118)
            } catch (e: Exception) {
            }

            reloadSavedItems()
        }
        // Shows the shimmer when there are no rows yet; otherwise the host progress dialog shows
        // while the summary loads.
        updateEmptyOrShimmer()
        val viewModel = viewModel
        val refreshCallback = SavedListCallback(this, 1)
        val errorCallback = TaggedHandler(this, 4)

        try {
            // The cached save-for-later list is reset and the reset is persisted; Gson writes a
            // null list as the text "null".
            AppUtils.saveForLaterList = null
            SharedPrefs.putString("keySaveForLater", Gson().toJson(AppUtils.saveForLaterList))
        } catch (e: java.lang.Exception) {
        }
        // loadSummary runs on the IO dispatcher in viewModelScope; its outcome arrives through
        // refreshCallback and errorCallback, which both hold this fragment.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadSummary(refreshCallback, errorCallback)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The empty-state button set up in showEmptyState gets its click handler here.
        binding.actionView.setOnClickListener(Flow(this, 4))

        val plpObject: PLPV2Object? = UiHelper.getPlpV2Object()
        val plpPageSize = plpObject?.pageSize
        var json = ""
        // A missing or empty configured size is passed as an empty string with 100 as the
        // fallback; only a positive result replaces pageSize, e.g. "50" gives "50" and 0 keeps the
        // previous value.
        val pageSize = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(
            100,
            if (plpPageSize == null || StringUtils.length(plpPageSize) <= 0) "" else plpPageSize,
        )
        if (pageSize > 0) {
            this.pageSize = pageSize.toString()
        }
        // The list is cleared before the adapter is rebuilt, so a recreated view starts with no
        // rows.
        items.clear()

        val plpV2Object: PLPV2Object? = UiHelper.getPlpV2Object()
        val invTypeArray = plpV2Object?.invTypeArray
        // The config's inventory-type JSON is used when it is present and non-empty; otherwise the
        // text comes from a string resource of the shared application, if one is set.
        if (invTypeArray != null && StringUtils.length(invTypeArray) != 0) {
            json = invTypeArray
        } else {
            val appContext = com.bumptech.glide.SharedAppState.application
            if (appContext != null) {
                json = appContext.getString(2131952993)
            }
        }
        val parser = Gson()
        // Parsed with Gson into a PLPV2InvType that may be null; the adapter receives it as is.
        val invType = StringUtils.parseJson(PLPV2InvType::class.java, parser, json) as PLPV2InvType?
        adapter = MultiViewAdapter(
            items,
            invType,
            this,
            DelegatingAction(
                0,
                this,
                SavedListFragment::class.java,
                "updateFromPromoBottomSheet",
                "updateFromPromoBottomSheet()V",
                0,
                4,
            ),
        )
        binding.run {
            // The layout manager is set before the adapter so the recycler can lay out the rows
            // once they arrive.
            recycler.layoutManager = LinearLayoutManager(recycler.context)
            recycler.setAdapter(adapter)
        }
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "SaveForLater_List_View", null, 118)
    }

    override fun getScreenName(): String {
        return "savedList"
    }

    /**
     * Rebuilds the rows: copies items, empties the list and notifies, marks which copied products
     * are in the cart, passes them through markSavedBrowsingOffers, and refills items with the
     * result. Without cartManager, null goes to that helper, and a null result leaves items empty.
     * Every path, including both exception handlers, ends with a notify so the adapter never holds
     * a stale count. For example, three rows with a cart manager become whatever three-row list
     * the helper returns.
     */
    fun reloadSavedItems() {
        try {
            val itemsClone = ArrayList<PLPProductResp?>()
            try {
                itemsClone.addAll(items)
                items.clear()
                if (null != adapter) {
                    adapter?.notifyDataSetChanged()
                }
                val markedItems = if (null != cartManager) {
                    CartHelper.markCartItemsInList(itemsClone)
                    itemsClone
                } else {
                    null
                }
                val itemsList = com.bumptech.glide.ListingProductHelper.markSavedBrowsingOffers(markedItems)
                if (itemsList != null) {
                    items.addAll(itemsList)
                }
                adapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            adapter?.notifyDataSetChanged()
        }

        // After a later page has loaded, the whole list and the variant dialog are refreshed
        // through refreshItem's -1 case.
        if (page != 1) {
            refreshItem(-1)
        }
    }

    // The progress look of the saved list (the host's progress dialog), under the names its
    // callbacks use.
    fun showProgress() {
        callbacks?.showProgressDialog()
    }

    fun hideProgress() {
        callbacks?.hideProgressDialog()
    }

    /**
     * Name the response and failure callbacks use for ending the progress dialog.
     */
    fun hideLoader() = hideProgress()

    // The bulk and max-quantity sheets hand the picked quantity here.
    override fun onQuantitySelected(quantity: Int, sku: ProductSKU?) = onAddToCart(quantity, sku)

    /**
     * Ends every loading look: the progress dialog closes, the shimmer hides and the body with the
     * rows shows.
     */
    fun showContent() {
        hideProgress()
        ViewUtils.hideView(binding.shimmer)
        ViewUtils.showView(binding.llBody)
    }

    /** The name the response and failure callbacks use: the loading look ends, the rows show. */
    fun showShimmer() = showContent()

    /**
     * Returns early once the fragment is detached. Page 1 resets isRefreshing and shows the
     * shimmer or the progress dialog; later pages run a ViewUpdateTask with its errors swallowed.
     * A leading slash is stripped from the URL, e.g. "/a/b" becomes "a/b", and the request carries
     * no extra query parameters. A missing or blank URL calls failureCallback directly, so the
     * failure path runs without a request.
     */
    fun loadSavedList(newPage: Int) {
        if (isDetached) return
        page = newPage
        if (newPage == 1) {
            isRefreshing = false
            updateEmptyOrShimmer()
        } else {
            try {
                ViewUpdateTask(this, 4)()
            } catch (e: Exception) {
            }
        }
        isLoaded = true
        // Creates the view model before the list is requested
        viewModel
        var url = styling?.tabBarStyle?.tab2?.url
        if (url != null && !url.isBlank()) {
            if (url.startsWith("/")) {
                url = url.substring(1)
            }
            val map = LinkedHashMap<String, String>()
            val handler = SavedPageCallback(2, failureCallback, responseCallback)
            ApiManager.enqueue(ApiManager.getApiService(true).getContentProductList(url, map, page, pageSize), handler, 0)
        } else {
            failureCallback.invoke(false, null, 0)
        }
    }

    /**
     * With no rows the shimmer replaces the body; with rows already shown the host progress dialog
     * shows on top of them instead.
     */
    fun updateEmptyOrShimmer() {
        if (items.isEmpty()) {
            ViewUtils.showView(binding.shimmer)
            ViewUtils.hideView(binding.llBody)
        } else {
            showProgress()
        }
    }

    /**
     * Shows the header and hides the recycler; the texts are replaced only when both styling and
     * its emptySavedList exist, else the layout's own texts remain. The title goes to
     * subtitleView, the subtitle to countView and the button text to actionView.
     */
    fun showEmptyState() {
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Qr_MyList_Empty", null, 118)
        ViewUtils.showView(binding.header)
        ViewUtils.hideView(binding.recycler)

        val styling = styling
        if (null != styling) {
            val noData: NoData? = styling.emptySavedList
            if (null != noData) {
                binding.subtitleView.text = noData.title
                binding.countView.text = noData.subTitle
                binding.actionView.text = noData.btnText
            }
        }
    }

    /**
     * Both callbacks are created with the fragment and hold it, so loadSavedList can pass them to
     * each request.
     */
    val responseCallback = SavedListCallback(this, 0)

    val failureCallback = ReorderActionCallback(this, 2)

    override fun onPositionChanged(position: Int) {
    }

    /**
     * Any variant choice redraws the whole list, since the chosen SKU can change the row's price
     * and quantity.
     */
    override fun onVariantSelected(position: Int, listener: CartActionListener?, selectedSku: ProductSKU?) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Toggles saving: a saved SKU is removed and an unsaved one saved. The SKU is wrapped in a
     * one-SKU PLPProductResp because both AppUtils calls take product lists, and the callback gets
     * the SKU, position and view context. The save branch is skipped when the view context is
     * null.
     */
    override fun onSkuChanged(position: Int, defaultSku: ProductSKU) {
        if (defaultSku.isSavedForLater) {
            AppUtils.trackSaveForLater(this.context, "SaveForLater_Remove_Item", defaultSku)
            val viewContext = binding.root.context
            val resp = PLPProductResp()
            resp.skusList = arrayListOf(defaultSku)
            AppUtils.removeSavedForLater(
                listOf(resp),
                SaveForLaterCallback(this, defaultSku, position, viewContext),
            )
        } else {
            AppUtils.trackSaveForLater(context, "SaveForLater_Item_Save", defaultSku)
            val viewContext = binding.root.context
            if (viewContext != null) {
                val resp = PLPProductResp()
                resp.skusList = arrayListOf(defaultSku)
                AppUtils.saveForLater(
                    listOf(resp),
                    SaveForLaterCallback(this, viewContext, defaultSku, position),
                )
            }
        }
    }

    override fun onQuantityChanged(
        productSKU: ProductSKU,
        quantity: Int,
        position: Int,
        actionListener: CartActionListener?,
    ) {
        // A negative quantity is a decrease. When the SKU has a minimum bulk quantity, the added
        // amount is at or below it and a bulk threshold is set, the whole added amount is removed:
        // minimum 5, added 5, threshold 1 sends "-5". Otherwise the quantity is sent as given,
        // e.g. "-1".
        if (quantity < 0) {
            if (productSKU.minBulkQuntity > 0 && productSKU.addedQuantity <= productSKU.minBulkQuntity && productSKU.bulkThresholdInInt > 0) {
                val skuData = SkuData()
                skuData.skuUniqueID = productSKU.skuUniqueID
                skuData.price_SALE = productSKU.priceSALE
                skuData.save_price = productSKU.savePrice
                skuData.maxQuantity = productSKU.maxQuantity.toString()
                updateCartQuantity(skuData, (-(productSKU.addedQuantity)).toString(), position)
            } else {
                val skuData = SkuData()
                skuData.skuUniqueID = productSKU.skuUniqueID
                skuData.price_SALE = productSKU.priceSALE
                skuData.save_price = productSKU.savePrice
                skuData.maxQuantity = productSKU.maxQuantity.toString()
                updateCartQuantity(skuData, quantity.toString(), position)
            }
        } else {
            if (productSKU.isSavedForLater) {
                AppUtils.trackSaveForLater(context, "SaveForLater_Add_To_Cart", productSKU)
            }

            // An increase is checked against the quantity the cart would reach after one more
            // unit.
            val incrementQty = productSKU.addedQuantity + 1

            // A non-empty, non-zero bulk quantity at or below that amount opens the bulk sheet
            // instead of updating: bulk "6" with 5 added gives 6 ≤ 6, so the sheet shows and the
            // method returns.
            if (!StringUtils.isNullOrEmpty(productSKU.bulkQuantity)) {
                val bulkQuantity = productSKU.bulkQuantity
                if (bulkQuantity == null || bulkQuantity.toInt() != 0) {
                    val bulkQuantity1 = productSKU.bulkQuantity
                    if ((bulkQuantity1?.toInt() ?: 0) <= incrementQty) {
                        callbacks?.let { callbacks ->
                            UiHelper.showBulkBottomSheet(callbacks, productSKU, this)
                        }
                        return
                    }
                }
            }
            // Without a host neither the popup nor the update happens; otherwise the max-quantity
            // popup takes over when needsMaxQtyPopup says so, and the update is sent with no row
            // position (-1).
            callbacks?.let { callbacks ->
                if (android.support.v4.media.session.AppViewHelpers.needsMaxQtyPopup(incrementQty, productSKU)) {
                    AppHelpers.showMaxQtyPopup(callbacks, productSKU, this)
                } else {
                    val skuData = SkuData()
                    skuData.skuUniqueID = productSKU.skuUniqueID
                    skuData.price_SALE = productSKU.priceSALE
                    skuData.save_price = productSKU.savePrice
                    skuData.maxQuantity = productSKU.maxQuantity.toString()
                    updateCartQuantity(skuData, quantity.toString(), -1)
                }
            }
        }
    }

    /**
     * The first argument is sent as the quantity string and no row position is passed (-1).
     */
    override fun onAddToCart(position: Int, product: ProductSKU?) {
        val sku = SkuData()
        sku.skuUniqueID = product?.skuUniqueID
        sku.price_SALE = product?.priceSALE
        sku.save_price = product?.savePrice
        sku.maxQuantity = product?.maxQuantity.toString()
        updateCartQuantity(sku, position.toString(), -1)
    }

    /**
     * The first SKU's variant type picks the picker; any type other than "textImg" or "imgOnly",
     * including a product with no SKUs (""), opens the VariantDialog. Those two types open a
     * ShadeSheet over all SKUs, and its listener is set after show.
     */
    override fun onProductBound(position: Int, productListObject: PLPProductResp) {
        val skusList = productListObject.skusList
        val variantType = skusList?.getOrNull(0)?.variantType ?: ""
        if ("textImg" != variantType && "imgOnly" != variantType) {
            callbacks?.let { callbacks ->
                productTracker?.showDialog(position, callbacks, productListObject)
            }
        } else {
            callbacks?.let { callbacks ->
                val skuList = ArrayList<ProductSKU?>()
                val skusList1 = productListObject.skusList
                if (skusList1 != null) {
                    skuList.addAll(skusList1)
                }
                val bottomSheet = ShadeSheet(3)
                bottomSheet.show(callbacks, skuList)
                bottomSheet.listener = TaggedWrapper(this, 8)
            }
        }
    }

    override fun onProductSelected(productSKU: ProductSKU, productData: PLPProductResp?, isWishlist: Boolean) {
        QuickViewLauncher.showQuickView(callbacks, productData, productSKU, isWishlist)
    }

    /**
     * Opens the product detail screen with the product id and the chosen SKU id; nothing opens
     * without a host.
     */
    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        tabPos: Int,
    ) {
        callbacks?.let { callbacks ->
            val intent = Intent(
                callbacks,
                DynamicProductDetailActivity::class.java,
            )
            intent.putExtra("productid", productListObject.productId)
            intent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
            startActivity(intent)
        }
    }

    /**
     * Quantities travel as text and are parsed back to Int here; the cart result comes back
     * through a TaggedDelegate holding this fragment, and nothing happens without cartManager.
     */
    fun updateCartQuantity(
        sku: SkuData?,
        quantity: String,
        position: Int,
    ) {
        cartManager?.addToCart(callbacks, position, sku, quantity.toInt(), TaggedDelegate(this, 8))
    }

    /**
     * -1 means the whole list; any other position redraws that row with its item as payload. An
     * out-of-range position throws from items[position], which is swallowed, so the variant dialog
     * is then not refreshed either.
     */
    fun refreshItem(position: Int) {
        try {
            if (position != -1) {
                adapter?.notifyItemChanged(position, items[position])
            } else {
                adapter?.notifyDataSetChanged()
            }
            productTracker?.refreshAdapter()
        } catch (ignored: Exception) {
        }
    }
}
