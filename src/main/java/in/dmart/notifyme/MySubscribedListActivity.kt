/*
 * Shows the user's subscribed products in a paged list that can be searched, and reuses the app's
 * product-card cart and variant flows. loadPage and applySearchQuery both request a page from the
 * lazily created ProductListFetcher, passing the page number, page size, query, filter and three
 * shared callbacks. updateListState then either asks for the next page or finishes the load by
 * hiding loaders and showing the no-results or empty view. productList is the same list instance
 * the adapter draws, so every change to it is followed by notifyDataSetChanged. onCreate must bind
 * the views and build the adapter before loadPage(1) runs.
 */
package `in`.dmart.notifyme

import address.session.DmUiHelper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.cart.EditorActionHandler
import app.handlers.SwitchingTextWatcher
import android.view.Menu
import app.base.BaseActivity
import app.callback.CartHelper
import app.callback2.CallbackDispatcher
import app.cart.CartActionListener
import app.cart5.ShadeSheet
import app.cart5.VariantDialog
import app.cart5.VariantSelectionListener
import app.core.AppHelpers
import app.deeplink.HolderCallback as BulkCartListener
import app.dispatch2.LambdaHandler
import app.dispatch3.ActionDispatcher
import app.notifyme.subscribed.SubscribedProductsAdapter as MultiViewAdapter
import app.home.widgets.MultiScrollListener
import app.homepage.quaretia.ProductActionListener
import address.DefaultValueProvider as ImageLoadCallback
import app.popup.MaxQtyPopupCallback
import androidx.lifecycle.ViewModelLazy
import app.notifyme.subscribed.ActivityStoreSupplier
import app.notifyme.subscribed.ProductListFetcher
import app.notifyme.subscribed.SavedItemCallback
import app.notifyme.subscribed.SubscribedClickListener
import app.notifyme.subscribed.SubscribedListCallback
import app.pref.ViewHelper
import app.cart.CartActionListener as ProductCardCallback
import app.productview.QuickViewLauncher
import app.text.StringUtils
import app.task2.BackgroundTask
import androidx.recyclerview.widget.LinearLayoutManager
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as ImagePathUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import app.errors.AppUtils

/**
 * Lists the products the user has subscribed to, with search and paging.
 */
class MySubscribedListActivity : BaseActivity(), ProductActionListener, VariantSelectionListener, BulkCartListener, MaxQtyPopupCallback,
    CartActionListener {

    /**
     * Any variant choice redraws every row rather than a single position.
     */
    override fun onVariantSelected(
        selectedItemPosition: Int,
        productCardCallback: ProductCardCallback?,
        selectedSku: ProductSKU?
    ) {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Toggles the SKU's save-for-later state. An already-saved SKU is removed through the silent
     * submit, and an unsaved one is saved. In both cases the SKU is wrapped as the only SKU of a
     * fresh product.
     */
    override fun onSkuChanged(adapterPosition: Int, defaultSku: ProductSKU) {
        dismissLoadingDialog()
        if (defaultSku.isSavedForLater) {
            //Remove item from save for later list
            AppUtils2.logProductAnalytics(this, "SaveForLater_Remove_Item", defaultSku)
            val product = PLPProductResp().apply {
                skusList = arrayListOf(defaultSku)
            }
            AppUtils2.submitSaveForLaterSilently(
                listOf(product),
                SavedItemCallback(this, defaultSku, adapterPosition)
            )
        } else {
            //Add  item to save for later list
            AppUtils2.logProductAnalytics(this, "SaveForLater_Item_Save", defaultSku)
            val product = PLPProductResp().apply {
                skusList = arrayListOf(defaultSku)
            }
            AppUtils2.submitSaveForLater(
                listOf(product),
                SavedItemCallback(this, defaultSku, adapterPosition)
            )
        }
    }

    /**
     * Created on the main looper in onCreate; it stays null before that.
     */
    var handler: Handler? = null
    /**
     * Read and written only through pendingRefresh and pendingRefresh2.
     */
    var isRefreshPending = false

    lateinit var binding: SubscribedListBinding
    /**
     * The adapter holds this exact instance, so it is cleared and refilled in place rather than
     * replaced. Its entries may be null.
     */
    val productList: ArrayList<PLPProductResp?> = ArrayList<PLPProductResp?>()
    var adapter: MultiViewAdapter? = null
    var cartController: CartHelper? = null
    var productHelper: VariantDialog? = null
    /**
     * Defaults to 200 unless the page config supplies a numeric value. It is sent to the fetcher
     * as a string and divides totalCount in updateListState.
     */
    var pageSize = 200
    /**
     * A value of 0 makes updateListState treat the current page as the last one.
     */
    var totalCount = 0
    var currentPage = 1
    /**
     * False while page 1 is loading or right after a new search. updateListState sets it to true
     * once it finishes a load, so the loader-row cleanup and the empty-state checks run once per
     * search.
     */
    var isLoadingMore = false
    /**
     * Set to true by every loadPage call before the fetch starts.
     */
    var pageRequested = false
    var pendingCallback: Runnable? = null
    private var scrollListener: MultiScrollListener? = null
    /**
     * The fetcher is created on the first .value access. The three suppliers are passed in the
     * constructor's store, factory and extras order.
     */
    val viewModel = ViewModelLazy(
        ProductListFetcher::class,
        ActivityStoreSupplier(this, 1),
        ActivityStoreSupplier(this, 0),
        ActivityStoreSupplier(this, 2)
    )
    var searchQuery = ""
    var filterParams = ""
    /**
     * A non-empty query must be longer than minQueryLength and no longer than maxQueryLength. With
     * the defaults 3 and 50, queries of 4 to 50 characters are accepted.
     */
    var minQueryLength = 3
    var maxQueryLength = 50
    /**
     * loadPage and applySearchQuery pass the same three callback instances on every fetch.
     */
    val successCallback = SubscribedListCallback(this, 0)
    val errorCallback = LambdaHandler(this, 28)
    val refreshCallback = SubscribedListCallback(this, 1)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The rest of onCreate reads binding, so it relies on the stub having inflated during
        // setContentView; otherwise the lateinit access throws.
        viewStub?.setOnInflateListener { _, inflated ->
            binding = SubscribedListBinding.bind(inflated)
        }
        setContentView(R.layout.fragment_product_container)
        // The list's own setup: the page's texts and sizes, the cart, the variant sheet, the
        // product rows, the search box and the first page.
        val page = DmUiHelper.getMySubscribedListPage()
        // A missing or blank configured title falls back to the string resource.
        setToolbarTitle(page?.pageTitle.takeUnless { it.isNullOrBlank() } ?: getString(R.string.subscribed_title))
        // Config values are parsed with toIntOrNull, so a missing or non-numeric value such as
        // "abc" keeps the current default, for example 200 for pageSize.
        pageSize = page?.pageSize?.toIntOrNull() ?: pageSize
        minQueryLength = page?.minSearchSubscribeCharacter?.toIntOrNull() ?: minQueryLength
        maxQueryLength = page?.maxSearchSubscribeCharacter?.toIntOrNull() ?: maxQueryLength
        // The search hint is replaced only by a non-blank configured value.
        page?.searchHint?.takeUnless { it.isBlank() }?.let { binding.searchInput.hint = it }
        handler = Handler(Looper.getMainLooper())
        // Uses the shared cart preferences when they exist, and otherwise the private "addToCart"
        // preferences.
        cartController = CartHelper.init(
            com.bumptech.glide.SharedAppState.cartPrefs ?: getSharedPreferences("addToCart", MODE_PRIVATE), app.pref.SharedPrefs.prefs, this,
            app.pref.SharedPrefs.isReady()
        )
        productHelper = VariantDialog(this, this, this, this, true)
        // The rows' stock labels, from the list page's config or the bundled default.
        val invTypeJson = DmUiHelper.getPlpV2Object()?.invTypeArray.takeUnless { it.isNullOrBlank() }
            ?: getString(R.string.plp_inv_type_array)
        // Malformed JSON is caught, and the adapter then receives a null inventory-type object.
        val invType = try {
            com.google.gson.Gson().fromJson(invTypeJson, PLPV2InvType::class.java)
        } catch (e: Exception) {
            null
        }
        // The adapter's lambda re-runs refreshProductList, which re-marks cart and offer state on
        // the current rows.
        adapter = MultiViewAdapter(productList, invType, this) { refreshProductList() }
        binding.productRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.productRecyclerView.adapter = adapter
        // The listener is kept in a field so applySearchQuery can detach it before attaching a new
        // one.
        scrollListener = MultiScrollListener(this, 6).also { binding.productRecyclerView.addOnScrollListener(it) }
        binding.searchInput.addTextChangedListener(SwitchingTextWatcher(this, 9))
        binding.searchInput.setOnEditorActionListener(EditorActionHandler(this, 3))
        binding.searchButton.setOnClickListener(SubscribedClickListener(this, 0))
        binding.clearButton.setOnClickListener(SubscribedClickListener(this, 1))
        loadPage(1)
    }

    /** The names the list's callbacks and scroll listener use for the paging state. */
    var isPageRequested: Boolean
        get() = pageRequested
        /**
         * The JvmName is needed because this setter would otherwise get the same JVM name,
         * setPageRequested, as the generated setter of pageRequested.
         */
        @JvmName("setPageRequestedAlias") set(value) {
            pageRequested = value
        }
    /**
     * pendingRefresh and pendingRefresh2 both read and write the same isRefreshPending flag.
     */
    var pendingRefresh: Boolean
        get() = isRefreshPending
        set(value) {
            isRefreshPending = value
        }
    var pendingRefresh2: Boolean
        get() = isRefreshPending
        set(value) {
            isRefreshPending = value
        }
    val pageNumber: Int get() = currentPage

    fun loadList() = updateListState()

    /** The search box's clear button: the box empties and the whole list comes back. */
    fun clearSearch() {
        // An empty query always passes applySearchQuery's length check, so clearing restarts the
        // full list from page 1.
        binding.searchInput.setText("")
        applySearchQuery(this, "")
    }

    override fun getScreenName(): String {
        return "MySubscribedList"
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.action_home)
        menu?.removeItem(R.id.action_settings)
        return true
    }

    /**
     * A null skusData returns before the cart is touched. The quantity string is parsed with
     * toInt, which throws on non-numeric text.
     */
    override fun addToCart(skusData: SkuData?, quantity: String, position: Int) {
        cartController?.addToCart(this,
            position,
            skusData ?: return,
            quantity.toInt(),
            ActionDispatcher(this, 19))
    }

    /**
     * Builds the cart payload from the SKU. The position argument is sent as the quantity string
     * and -1 as the row position.
     */
    override fun onQuantitySelected(position: Int, sku: ProductSKU) {
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(this, null, null, "Productcard_bulk")
        val skusData = SkuData()
        skusData.skuUniqueID = sku?.skuUniqueID
        skusData.price_SALE = sku?.priceSALE
        skusData.save_price = sku?.savePrice
        skusData.maxQuantity = sku?.maxQuantity.toString()
        addToCart(skusData, position.toString(), -1)
    }


    override fun onResume() {
        super.onResume()
        // Each resume rebuilds the rows so their cart and offer markings match the current cart.
        refreshProductList()
    }

    override fun onRefresh() {
        refreshIfOnline(this)
    }

    /**
     * Copies the rows, clears and redraws, then refills from the marked copy. If the marking step
     * returns null, the list stays empty. If anything throws, the adapter is redrawn with whatever
     * productList holds at that moment.
     */
    fun refreshProductList() {
        try {
            // The copy must be taken first, because productList is cleared before the marking
            // runs.
            val tempProductList: ArrayList<PLPProductResp?> = ArrayList<PLPProductResp?>()
            tempProductList.addAll(productList)

            //clear and update the items
            productList.clear()
            adapter?.notifyDataSetChanged()

            val markedList: ArrayList<PLPProductResp?>? = if (cartController != null) {
                // The marker receives a null-free list. The original copy, nulls included, is what
                // is passed on.
                CartHelper.markCartItemsInList(tempProductList.filterNotNull())
                tempProductList
            } else {
                null
            }
            // A null cartController sends a null list here, so the refill depends on what this
            // helper returns for null.
            val promotedList: List<PLPProductResp?>? = com.bumptech.glide.ListingProductHelper.markSavedBrowsingOffers(markedList)
            if (promotedList != null) {
                productList.addAll(promotedList)
            }
            adapter?.notifyDataSetChanged()

        } catch (ignored: Exception) {
            adapter?.notifyDataSetChanged()
        }
        if (productHelper != null) {
            productHelper!!.refreshAdapter()
        }
    }

    /**
     * Page 1 shows the shimmer and resets isLoadingMore. Later pages first scroll to the current
     * last row, and any failure of that scroll is ignored.
     */
    fun loadPage(pageNumber: Int) {
        currentPage = pageNumber
        if (pageNumber == 1) {
            //initial load
            isLoadingMore = false
            AppUtils.showView(binding.shimmer)
        } else {
            val scrollToLast = {
                //scroll to next position
                binding.productRecyclerView.scrollToPosition(productList.size - 1)
            }
            try {
                scrollToLast.invoke()
            } catch (ignored: Exception) {
            }
        }
        pageRequested = true
        viewModel.value.fetchProducts(
            currentPage,
            pageSize.toString(), searchQuery, filterParams,
            successCallback, refreshCallback, errorCallback
        )
    }

    /**
     * Requests the next page while more remain; otherwise hides the loaders and,
     * for an empty list, shows the no-results or empty-state view.
     */
    fun updateListState() {
        // Yields the next page number while totalCount / pageSize exceeds the current page, and 0
        // otherwise. For example, with totalCount 450 and pageSize 200 the ratio is 2.25: on page
        // 2 the result is 3, and on page 3 it is 0. A totalCount of 0 always gives 0.
        val loadMorePageNumber = if (totalCount != 0) {
            try {
                if ((totalCount.toDouble() / pageSize).toFloat() > currentPage) currentPage + 1 else 0
            } catch (ignored: Exception) {
                0
            }
        } else 0

        if (loadMorePageNumber != 0) {
            loadPage(loadMorePageNumber)
        } else {
            // No further page, so the load is finished and all loaders are hidden.
            hideShimmer()
            setProgressVisible(false)
            if (!isLoadingMore) {
                //remove loading view
                try {
                    // The trailing row is checked only when the list has at least two rows, and it
                    // is removed only when its suggestion type is "loader".
                    val lastPosition = productList.size - 1
                    if (lastPosition > 0) {
                        val lastProductResp = productList[lastPosition]
                        if (lastProductResp?.productSuggestionType == "loader") {
                            productList.removeAt(lastPosition)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                } catch (ignored: Exception) {
                }
                isLoadingMore = true

                // An empty result during a search shows the no-results layout. Without a search,
                // the empty-state layout is filled from the page config, with a string resource
                // for each missing value.
                if (productList.size == 0) {
                    if (searchQuery.isNotEmpty()) {
                        val binding = binding
                        AppUtils.hideView(binding.productRecyclerView)
                        AppUtils.hideView(binding.productListContainer)
                        AppUtils.showView(binding.noSearchResultLayout)
                    } else {
                        val binding = binding
                        AppUtils.hideView(binding.listContentLayout)
                        AppUtils.showView(binding.emptyStateLayout.sixthView)

                        // Each image path joins the icons or banner base path with the configured
                        // name or the resource default.
                        val path: String = ImagePathUtils.iconsImagePath() + StringUtils.getStringOrDefault(R.string.error_image, DmUiHelper.getMySubscribedListPage()?.noItemImageOnePath)
                        val path1: String = ImagePathUtils.bannerImagePath() + StringUtils.getStringOrDefault(R.string.empty_image, DmUiHelper.getMySubscribedListPage()?.noItemImageTwoPath)

                        ViewHelper.loadImageWithListeners(ImageLoadCallback(27), ImageLoadCallback(27), this, binding.emptyStateLayout.secondView, path)
                        ViewHelper.loadImageWithListeners(ImageLoadCallback(27), ImageLoadCallback(27), this, binding.emptyStateLayout.thirdView, path1)

                        val subtitle: String = StringUtils.getStringOrDefault(R.string.no_products, DmUiHelper.getMySubscribedListPage()?.noItemTitleOne)
                        binding.emptyStateLayout.fourthView.text = subtitle
                        val description: String = StringUtils.getStringOrDefault(R.string.welcome_message, DmUiHelper.getMySubscribedListPage()?.noItemTitleTwo)
                        binding.emptyStateLayout.fifthView.text = description
                        val buttonText: String = StringUtils.getStringOrDefault(R.string.shop_now, DmUiHelper.getMySubscribedListPage()?.noItemButtonText)
                        binding.emptyStateLayout.firstView.text = buttonText

                        try {
                            // A null or blank configured colour falls back to the resource. If the
                            // application is null the colour is "", parseColor throws, and the
                            // catch leaves the text colour unchanged.
                            val color: String = DmUiHelper.getMySubscribedListPage()?.noItemTitleOneTextColor.takeUnless { it == null || it.trim().isEmpty() }
                                ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.empty_titlte_one_text_color) ?: ""
                            binding.emptyStateLayout.fourthView.setTextColor(Color.parseColor(color))
                        } catch (ignored: Exception) {
                        }
                        try {
                            val color: String = DmUiHelper.getMySubscribedListPage()?.noItemTitleTwoTextColor.takeUnless { it == null || it.trim().isEmpty() }
                                ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.empty_titlte_second_text_color) ?: ""
                            binding.emptyStateLayout.fifthView.setTextColor(Color.parseColor(color))
                        } catch (ignored: Exception) {
                        }

                        // The empty-state button gets the same listener kind and tag as
                        // clearButton.
                        binding.emptyStateLayout.firstView.setOnClickListener(
                            SubscribedClickListener(this, 1))
                    }
                }
            }
        }
    }

    fun hideShimmer() {
        val binding = binding
        AppUtils.hideView(binding.shimmer)
    }

    /**
     * The first SKU's variant type picks the picker: "textImg" and "imgOnly" open the shade sheet
     * with a copy of all SKUs. Anything else, including a product with no SKUs, opens the variant
     * dialog.
     */
    override fun onProductBound(i: Int, productListObject: PLPProductResp) {

        val firstSku = productListObject.skusList?.getOrNull(0)
        val variantTypeToShow: String = firstSku?.variantType ?: ""

        if (variantTypeToShow == "textImg" || variantTypeToShow == "imgOnly") {
            val skuList = ArrayList<ProductSKU>()
            val skusList = productListObject.skusList
            if (skusList != null) {
                skuList.addAll(skusList)
            }
            val shadeBottomSheet = ShadeSheet(true)
            shadeBottomSheet.show(this, skuList)
            // The sheet's createdAt callback is assigned only after show has been called.
            shadeBottomSheet.createdAt = CallbackDispatcher(this, 16)
        } else {
            productHelper?.showDialog(
                i,
                this,
                productListObject
            )
        }
    }

    override fun onPositionChanged(i: Int) {
    }

    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        skuSize: Int
    ) {
        // The detail screen receives the product id and the tapped SKU's unique id.
        val intent = Intent(this, DynamicProductDetailActivity::class.java)
        /* Product Id of the products clicked Item */
        intent.putExtra("productid", productListObject.productId)
        intent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)

        startActivity(intent)
    }

    override fun onProductSelected(
        productSKU: ProductSKU,
        productListObject: PLPProductResp?,
        isCallFromProductList: Boolean
    ) {
        QuickViewLauncher.showQuickView(this,
            productListObject,
            productSKU,
            isCallFromProductList)
    }

    /**
     * A negative position means a decrement. If the SKU has a positive minimum bulk quantity, at
     * most that many added, and a positive bulk threshold, the whole added amount is removed: with
     * 5 added, "-5" is sent. Otherwise the position itself is sent as the quantity. A non-negative
     * position increments.
     */
    override fun onQuantityChanged(productSKU: ProductSKU, position: Int, i: Int, productCardCallback: ProductCardCallback?) {
        if (position < 0) {
            if (productSKU.minBulkQuntity > 0
                && productSKU.addedQuantity <= productSKU.minBulkQuntity
                && productSKU.bulkThresholdInInt > 0
            ) {
                val skuData = SkuData()
                skuData.skuUniqueID = productSKU.skuUniqueID
                skuData.price_SALE = productSKU.priceSALE
                skuData.save_price = productSKU.savePrice
                skuData.maxQuantity = productSKU.maxQuantity.toString()
                addToCart(skuData, (-productSKU.addedQuantity).toString(), i)
            } else {
                val skuData = SkuData()
                skuData.skuUniqueID = productSKU.skuUniqueID
                skuData.price_SALE = productSKU.priceSALE
                skuData.save_price = productSKU.savePrice
                skuData.maxQuantity = productSKU.maxQuantity.toString()
                addToCart(skuData, position.toString(), i)
            }
        } else {
            // newQuantity is the count the increment would reach. For example, with bulkQuantity
            // "6" and 5 already added it is 6, which opens the bulk sheet instead of adding.
            val newQuantity = productSKU.addedQuantity + 1
            if (!AppUtils2.isNullOrEmpty(productSKU.bulkQuantity) &&
                productSKU.bulkQuantity?.toInt() != 0 &&
                (productSKU.bulkQuantity?.toInt() ?: 0) <= newQuantity
            ) {
                DmUiHelper.showBulkBottomSheet(this, productSKU, this)
            } else {
                // Below the bulk threshold, the max-quantity popup replaces the add when it is
                // needed.
                val isMaxQuantityExceeded = android.support.v4.media.session.AppViewHelpers.needsMaxQtyPopup(newQuantity, productSKU)
                if (isMaxQuantityExceeded) {
                    AppHelpers.showMaxQtyPopup(this, productSKU, this)
                } else {
                    val skuData = SkuData()
                    skuData.skuUniqueID = productSKU.skuUniqueID
                    skuData.price_SALE = productSKU.priceSALE
                    skuData.save_price = productSKU.savePrice
                    skuData.maxQuantity = productSKU.maxQuantity.toString()
                    addToCart(skuData, position.toString(), -1)
                }
            }
            // On the increment path, save-for-later items are logged whichever branch above ran.
            if (productSKU.isSavedForLater) {
                AppUtils2.logProductAnalytics(
                    this,
                    "SaveForLater_Add_To_Cart",
                    productSKU
                )
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        // Hiding uses setInvisible rather than hideView.
        if (visible) AppUtils.showView(binding.progressIndicator) else AppUtils.setInvisible(binding.progressIndicator)
    }

    companion object {
        const val defaultIntValue = 0

        /** Starts a new search from page 1 unless a non-empty query is outside the allowed length. */
        @JvmStatic
        fun applySearchQuery(activity: MySubscribedListActivity, query: String) {
            // Rejects a non-empty query that is too short or too long and leaves the previous
            // query and rows untouched. With min 3 and max 50, "abc" is rejected because 3 + 1 >
            // 3, while "abcd" is accepted.
            if (query.isNotEmpty() &&
                (activity.minQueryLength + 1 > query.length
                        || query.length > activity.maxQueryLength)
            ) {
                return
            }
            activity.searchQuery = query

            // A new search restarts paging at page 1 and clears the rows before the fetch.
            activity.currentPage = 1
            activity.isLoadingMore = false
            activity.productList.clear()
            activity.adapter?.notifyDataSetChanged()
            activity.viewModel.value.fetchProducts(
                activity.currentPage,
                activity.pageSize.toString(),
                activity.searchQuery,
                activity.filterParams,
                activity.successCallback,
                activity.refreshCallback,
                activity.errorCallback
            )
            AppUtils.showView(activity.binding.productRecyclerView)
            AppUtils.showView(activity.binding.productListContainer)
            AppUtils.hideView(activity.binding.noSearchResultLayout)
            // The old scroll listener is removed before the new one is added, so only one is
            // attached to the list.
            activity.scrollListener?.let { activity.binding.productRecyclerView.removeOnScrollListener(it) }
            activity.scrollListener = MultiScrollListener(activity, 6).also { activity.binding.productRecyclerView.addOnScrollListener(it) }
        }
    }
}
