/*
 * Loads a product listing page by page from the endpoint chosen by pageSource and shows it through
 * ProductListAdapter, either as a flat list or as a two-column grid. onCreate reads the launch
 * arguments and creates the lists and cart helpers. onCreateView binds the views, builds the
 * adapter and layout, and requests page 1. Each response reaches onResponse, which stores plpResp,
 * appends the page to products (and, in grid mode, to the two-entry rows in productRows), then
 * hands over to updateProductList. That method either requests the next page or places banners,
 * cross-sell items and dynamic suggestion confs into the loaded range or at the end. Applied sort
 * and filter state is read from sortFilterModel, turned into request parameters by
 * buildQueryParams and copied onto each fresh response; every change restarts the listing through
 * reloadAfterFilterChange.
 */
package app.listing2

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import app.orders.ui.SwitchCallback as CategoryResultAction
import app.home.widgets.ActionTask
import app.orders.ui.ActionRunner as UrlParamsAction
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.ApiManager as ApiClient
import app.base.BaseActivity
import app.base.WidgetClickListener
import app.bundle.Bundles
import app.cart.CartActionListener as CardHolder
import app.callback.CartHelper as CartManager
import app.callbacks3.PinCodeListener
import app.callbacks3.CartSyncManager as CartHelper
import app.listing2.PlpChipAdapter as ChipAdapter
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import app.pref.SharedPrefs
import app.pref.ViewHelper as UiUtils
import compat.SuggestionListReader
import address.session.DmUiHelper
import app.ui.binding.DetailScreenBinding
import app.deeplink.DeepLinkRouter
import drawables.ToggleBackgroundTask
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.HeaderBannerViews as ImpressionTracker
import app.homepage.quaretia2.LifecycleWidget as PausableView
import app.homepage.entries.StickyWidget as QuaretiaSlot
import app.homepage.entries.PendingWidget as QuaretiaWidgetEntry
import app.text.StringUtils
import `in`.dmart.DmartApplication
import `in`.dmart.curated.BelmeRoActivity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.dslpemptyproducts.EmptyProductsWidgetResponse
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.productsuggestioncard.ProductListingConf
import `in`.dmart.dataprovider.model.search.BannerList
import `in`.dmart.dataprovider.model.search.PLPBannerData
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dataprovider.model.sortfilter.SortFilterModel
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.multisearch.MultiSearchResultActivity
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity
import `in`.dmart.product.ProductListActivity
import `in`.dmart.util.CenterLayoutManager
import com.google.gson.Gson
import app.home.widgets.DelegatingAction
import app.home.widgets.MultiScrollListener
import app.popup.MaxQtyPopupCallback
import network.ApiCallback
import network.ApiResponse
import app.core.AppHelpers
import app.productview.QuickViewLauncher
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia.ProductListAdapter
import app.pdp.ImageVideoSliderWidget as ProductCardRailView
import retrofit2.Response
import app.ui.listeners.DispatchRunnable as ScrollToChipRunnable
import app.errors.AppUtils
import app.cart5.VariantDialog as ProductCardHelper
import app.cart5.ShadeSheet
import app.cart5.VariantSelectionListener
import app.banner3.VideoItemBinder as VideoController
import app.banner2.ProductVideoSuggestionHolder
import app.errors.AppUtils as ViewUtils
import app.home.banner.BannerWidget as CarouselView
import widgets.CartResponseCallback
import `in`.dmart.R
import app.listing2.PlpLoadTask as FragmentTask
import app.listing2.PlpClickListener as ChipClickHandler
import app.listing2.VariantStyleTask as BannerInsertTask
import app.listing2.AddProductTask as SuggestionInsertTask
import app.listing2.GridSpanLookup as GridSpanSizeLookup
import androidx.fragment.app.FragmentActivity

/**
 * The fragment is its own ApiCallback: each product request from loadPage is enqueued with type 1
 * and returns through onResponse or onError. The other interfaces receive taps, quantity changes
 * and variant choices from the product cards and the variant dialogs. Most state is held in public
 * fields, and many helper tasks and listeners are constructed with this fragment as an argument.
 */
class ProductListingFragment : BaseHostFragment(), ApiCallback, ProductActionListener,
    VariantSelectionListener, MaxQtyPopupCallback,
    QuaretiaDataListener {

    /**
     * Read from the INTENT_HANDLE_SEARCH_FALLBACK argument. When true, onError passes a failure to
     * fallBackToSearch instead of showing the network error screen, the snackbar or the toast.
     */
    var handleSearchFallback: Boolean = false
    /**
     * Read from INTENT_SEARCH_TERM, with "" as the default, and passed to every fallBackToSearch
     * call.
     */
    var searchTerm: String? = null
    /**
     * Widget entries whose widget onResume loads again with its item's widgetData.
     */
    var quaretiaWidgets: ArrayList<QuaretiaWidgetEntry?>? = null
    /**
     * Views that onPause pauses and that onResume passes to resumeVisibleWidgets.
     */
    var pausableViews: ArrayList<PausableView?>? = null
    /**
     * Video banner controllers. releasePlayers calls releasePlayer on each, and onPause and
     * onResume pass this list to ImpressionTracker.
     */
    var lazyViews: ArrayList<VideoController?>? = null

    /** The list's video banners, under the name a banner video's tap (ProductClickListener kind 2) checks. */
    val mediaBanner get() = lazyViews
    /**
     * Player views that releasePlayers stops, rewinds to 0, releases and detaches before it
     * replaces this list with an empty one.
     */
    var playerViews: ArrayList<StyledPlayerView?>? = null
    var unusedItems: ArrayList<Any>? = null
    /**
     * Carousels that onPause tells to reloadBanners and onResume tells to refresh before passing
     * them to resumeVisibleWidgets.
     */
    var carouselViews: ArrayList<CarouselView?>? = null
    /**
     * Only checked for null here: onPause and onResume call ImpressionTracker's methods on the
     * class itself, not on this instance.
     */
    var impressionTracker: ImpressionTracker? = null
    /**
     * Slots whose child view in quaretiaContainer, at the slot's position, onResume shows and
     * refetches for signed-in users and hides for everyone else.
     */
    var quaretiaSlots: ArrayList<QuaretiaSlot?>? = null
    /**
     * Rails whose players onPause pauses.
     */
    var railViews: ArrayList<ProductCardRailView?>? = null
    var emptyProductsWidget: EmptyProductsWidgetResponse? = null
    /**
     * Built by setupCategoryChips over allSuggestions, with categoryChipListener handling taps.
     */
    var categoryAdapter: ChipAdapter? = null
    /**
     * A copy of the scope-search suggestion list from the arguments. For category scope,
     * onCreateView clears it, and setupScopeChips refills it from scopeSearchList.
     */
    var allSuggestions: ArrayList<CategoriesSuggestionsModel>? = null
    /**
     * Set in onCreateView from the selected category suggestion and sent to searchByCategory.
     */
    var categoryId: String? = null
    /**
     * Set in onCreateView from the selected category suggestion and used as the scope id in
     * scoped-search analytics.
     */
    var categoryName: String? = null
    /**
     * Set in onCreateView from the selected brand suggestion. It is sent to searchByBrand and
     * logged as the scope id for brand scope.
     */
    var brandName: String? = null
    /**
     * 2 for hybriPageSource. For other sources it is the configured paginationOption read through
     * toIntOrDefault, with 0 passed. In modes 1 and 2, updateProductList inserts the extra items
     * for each page and leaves the next request to a later loadNextPage call. Any other value
     * makes updateProductList call loadNextPage at once.
     */
    var paginationMode: Int = 0
    /**
     * The applied sort and filter selections. buildQueryParams turns them into request parameters,
     * setupChips copies their checked states onto each fresh response, and the chip, count and
     * label views read their state from here.
     */
    var sortFilterModel: SortFilterModel? = null
    /**
     * Adapter of the removable filter chips, one for each filter with at least one checked option;
     * setupChips builds it.
     */
    var chipAdapter: ChipAdapter? = null
    /**
     * Listing path from the arguments, with one leading "/" removed in onCreate. When it is
     * non-blank, buildQueryParams runs UrlParamsAction, and loadPage can request it by its URI
     * path.
     */
    var urlPath: String? = null
    /**
     * Index where out-of-stock products begin: the products count before the latest page plus that
     * page's oosPosition. It is reset to 0 on every filter change.
     */
    var oosStartIndex: Int = 0
    /**
     * Out-of-stock products. Each response's list is inserted at index 0, so the latest page's
     * items come first.
     */
    var oosProducts: ArrayList<PLPProductResp>? = null
    /**
     * While true, refreshList skips FragmentTask kind 2. Every successful onResponse sets it back
     * to false.
     */
    var suppressRefresh: Boolean = false
    /**
     * From the buryOOS argument; buildQueryParams always sends it as the "buryOOS" parameter.
     */
    var buryOutOfStock: Boolean = false
    var uniqueId: String? = null
    /**
     * From the byPassPagination argument; true makes isPaginationEnabled return false.
     */
    var bypassPagination: Boolean = false
    /**
     * Launch source from the arguments. It picks the endpoint in loadPage, the analytics events
     * and the search-specific texts, and it decides how an empty response is handled.
     */
    var pageSource: String? = null
    /**
     * Reset to 0 together with oosStartIndex on every filter change. Other classes read and write
     * it through scrollOffset.
     */
    var itemOffset: Int = 0
    var scopeSearchList: ArrayList<CategoriesSuggestionsModel>? = null
    var scopeSearchType: String? = null
    /**
     * The flat list the adapter is built over. In grid mode it is rebuilt from productRows after
     * each change, so that both hold the same entries in the same order.
     */
    var products: MutableList<PLPProductResp?>? = null
    /**
     * Grid-mode rows of at most two entries each. A banner appended at the end gets a row of its
     * own.
     */
    var productRows: ArrayList<MutableList<PLPProductResp?>>? = null
    @JvmField
    var listAdapter: ProductListAdapter? = null
    var cartHelper: CartHelper? = null
    var cartManager: CartManager? = null
    /**
     * Set by each successful onResponse. openSortFilter, loadNextPage, updateProductList,
     * setupFilterButtons, setupChips and updateResultCount read it, so calling any of them before
     * the first response throws UninitializedPropertyAccessException.
     */
    lateinit var plpResp: ProductListV2Resp
    /**
     * Banner data parsed from the response's plpBanners JSON. Page 1 clears it, and it is parsed
     * again only while it is still null.
     */
    var bannerData: PLPBannerData? = null
    /**
     * Cross-sell items, taken from the first response that carries xSellData after page 1 empties
     * this list.
     */
    var xSellProducts: ArrayList<PLPProductResp>? = null
    var productCardHelper: ProductCardHelper? = null
    var pagingHelper: SearchRecommendation? = null
    var binding: DetailScreenBinding? = null
    var hasError: Boolean = false
    /**
     * Guards the end-of-list step. Once every page is loaded, the loader and loadMore entries are
     * removed and the extras are appended at the end, but only while this is false. Page 1 resets
     * it.
     */
    var suggestionsLoaded: Boolean = false
    /**
     * True from loadPage until onResponse or onError. loadNextPage starts no request while it is
     * set.
     */
    var isLoading: Boolean = false
    /**
     * The page currently requested or last loaded, starting at 1. onError uses it to choose
     * between the full network error and the pagination snackbar.
     */
    var pageNumber: Int = 1
    /**
     * Cleared in onPause and set in onResume. refreshIfResumed does nothing while it is false.
     */
    var screenResumed: Boolean = true
    /**
     * Dynamic listing confs from the page-1 response. Confs whose isAddedToMainList is set are
     * skipped by insertListingConfs and insertSuggestions, so each one is placed only once.
     */
    val dynamicListings: ArrayList<ProductListingConf> = ArrayList()
    /**
     * Sent as the page size and used by nextPage. onCreate replaces "100" only when the configured
     * size parses to a number above 0.
     */
    var pageSize: String = "100"
    var pageTitle: String = ""
    var scopeOptionName: String = ""
    var scopeUniqueId: String = ""
    /**
     * As a property initializer, the launcher is registered while the fragment is constructed;
     * AndroidX requires registration to happen before the fragment is created. Results go to
     * SortFilterResultListener.
     */
    val sortFilterLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), SortFilterResultListener(this))
    /**
     * Passes a category chip tap to ActionTask kind 3. The position is cast to Int, so any other
     * type throws ClassCastException.
     */
    val categoryChipListener = { chip: Any?, position: Any? -> ActionTask(this, chip, position as Int, 3).invoke() }
    // The names the listing's callbacks read these under.
    val activityContext: FragmentActivity get() = requireActivity()
    val categorySuggestions get() = allSuggestions
    val pageType get() = pageSource
    val loadFailed get() = isLoading
    var scrollOffset get() = itemOffset; set(value) { itemOffset = value }
    var pendingRefresh get() = suppressRefresh; set(value) { suppressRefresh = value }
    fun shouldPaginate() = isPaginationEnabled()
    fun refreshWidgetsSafe() = refreshList()
    fun fetchProducts(removeLoadMore: Boolean) = loadNextPage(removeLoadMore)
    fun isLoadMoreItem(position: Int) = isLoadMoreAt(position)
    fun resetListing() = reloadAfterFilterChange()
    fun trackSuggestionFound(landingPage: String?, widget: String?, section: String?) = trackProductSuggestionFound(landingPage, widget, section)
    @Suppress("UNCHECKED_CAST")
    fun applySortFilterSelection(model: SortFilterOptionsModel?, list: ArrayList<*>) = onChipRemoved(model, list as ArrayList<SortFilterOptionsModel>)

    /**
     * Opens the sort and filter screen with the current response's sortFilterData, which
     * setupChips has already marked with the applied selections. fromFilter travels as
     * sortFilterComingFrom. The result comes back to SortFilterResultListener through
     * sortFilterLauncher.
     */
    fun openSortFilter(fromFilter: Boolean) {
        val sortFilterData = plpResp.sortFilterData
        val bundle = Bundle()
        bundle.putParcelable("sortFilterBundleObj", sortFilterData)
        val intent = Intent(context, SortFilterDialogActivity::class.java)
        intent.putExtra("sortFilterObj", bundle)
        intent.putExtra("sortFilterComingFrom", fromFilter)
        // Casting null to Parcelable? selects the Parcelable overload of putExtra, so the key is
        // present with a null value.
        intent.putExtra("sortFilterCategoryObj", null as Parcelable?)
        intent.putExtra("sortFilterUniqueId", uniqueId)
        sortFilterLauncher.launch(intent)
    }

    /**
     * Applies a chip removal. list is the chips' own backing list, and model carries the filter's
     * updated options. The list is emptied and the options are copied onto the filter with the
     * same filterName in sortFilterModel. The list is then rebuilt from the filters that still
     * have a checked option, and the listing reloads from page 1. Example: if Brand has two
     * checked options and Price has none, the rebuilt list is [Brand].
     */
    fun onChipRemoved(model: SortFilterOptionsModel?, list: ArrayList<SortFilterOptionsModel>) {
        list.clear()
        chipAdapter?.notifyDataSetChanged()
        // If no filter has that name, sortFilterModel stays unchanged, but the list is still
        // rebuilt and the page reloaded.
        val matching = sortFilterModel?.listOfFilterData?.firstOrNull { it.filterName == model?.filterName }
        if (matching != null) {
            matching.filterOptions = model?.filterOptions
        }
        sortFilterModel?.listOfFilterData?.forEach { filter ->
            val checked = filter.filterOptions?.filter { it.isChecked == true }
            if ((checked?.size ?: 0) > 0) {
                list.add(filter)
            }
        }
        chipAdapter?.notifyDataSetChanged()
        reloadAfterFilterChange()
    }

    /**
     * Logs the load of a search page. For scoped search, the option name and id come from the
     * scope type: category scope gives "category" with categoryName, and brand scope gives "brand"
     * with brandName. Any other scope type leaves both empty. Pages that are neither Search nor
     * scopedSearch log nothing, although the scope fields are still reset.
     */
    fun trackSearchLoad() {
        scopeOptionName = ""
        scopeUniqueId = ""
        val type = scopeSearchType
        if (type == "scopeSearchCategory") {
            scopeOptionName = "category"
            scopeUniqueId = categoryName ?: ""
        } else if (type == "scopeSearchBrand") {
            scopeOptionName = "brand"
            scopeUniqueId = brandName ?: ""
        }
        if (pageSource == "scopedSearch") {
            val bundle = Bundle()
            bundle.putString("optionName", scopeOptionName)
            bundle.putString("uniqueId", scopeUniqueId)
            bundle.putString("searchTerm", uniqueId)
            SharedHelpers.logEventWithMask(context, null, null, "Scope_Search_Load", bundle, 102)
        } else if (pageSource == "Search") {
            val bundle = Bundle()
            bundle.putString("searchTerm", uniqueId)
            SharedHelpers.logEventWithMask(context, null, null, "SLP_Load_Data", bundle, 102)
        }
    }

    /**
     * Opens the deep link stored on the banner placeholder at position in products. A position
     * outside the list throws IndexOutOfBoundsException, and nothing opens when resolveDeepLink
     * returns null.
     */
    override fun onPositionChanged(position: Int) {
        val hostActivity = activity
        val bannerActionUrl = products?.get(position)?.bannerActionUrl
        val bannerHeading = products?.get(position)?.bannerHeading
        val intent = DeepLinkRouter.resolveDeepLink(hostActivity, bannerActionUrl, bannerHeading)
        if (intent != null) {
            startActivity(intent)
        }
    }

    /**
     * Builds the parameter map sent with every paged request. UrlParamsAction kind 21 runs first
     * when urlPath is non-blank, and its exceptions are ignored. Each filter with checked options
     * adds its filterQueryId mapped to the comma-joined values; for example, checked values "a"
     * and "b" give "a,b". Null ids and values become "".
     */
    fun buildQueryParams(): HashMap<String, String> {
        val map = HashMap<String, String>()
        val path = urlPath
        if (path != null && !path.isBlank()) {
            val action = UrlParamsAction(21, this, map)
            try {
                action.invoke()
            } catch (e: Exception) {
            }
        }
        sortFilterModel?.listOfFilterData?.forEach { filter ->
            val values = ArrayList<String>()
            filter.filterOptions?.forEach { option ->
                if (option.isChecked == true) {
                    values.add(option.value ?: "")
                }
            }
            if (values.size > 0) {
                map[filter.filterQueryId ?: ""] = values.joinToString(",")
            }
        }
        // Sort values accumulate across the options in order. Once a checked value has been seen,
        // each option from then on, checked or not, writes the accumulated string under its own
        // queryId. Example: X unchecked, then Y checked with id "sort", gives "sort" mapped to Y's
        // value.
        val sortValues = ArrayList<String>()
        sortFilterModel?.sortData?.sortOptionsList?.forEach { option ->
            if (option.isChecked == true) {
                sortValues.add(option.value ?: "")
            }
            if (sortValues.size > 0) {
                map[option.queryId ?: ""] = sortValues.joinToString(",")
            }
        }
        // Added every time, so the map is never empty, and the size check in loadPage's
        // hybriPageSource branch always passes.
        map["buryOOS"] = buryOutOfStock.toString()
        return map
    }

    /** Returns the next page number, or 0 when every page of [total] records is loaded. */
    fun nextPage(page: Int, total: Int): Int {
        var next = 0
        // With no records there is no further page, and no division takes place.
        if (total == 0) {
            return 0
        }
        try {
            // The number of pages is the record total divided by the page size as a fraction, and
            // a next page exists while that number exceeds the current page. Example: 250 records
            // at size 100 give 2.5, so page 2 returns 3 and page 3 returns 0. An exception leaves
            // the result at 0.
            if ((total.toDouble() / SharedHelpers.toIntOrDefault(100, pageSize)).toFloat() > page) {
                next = page + 1
            }
        } catch (e: Exception) {
        }
        return next
    }

    /**
     * Turns a banner into a PLPProductResp placeholder that carries its action URL, heading and
     * image. In grid mode the banner position counts rows of productRows, and BannerInsertTask
     * places it; otherwise the position counts entries of products. A position beyond the loaded
     * items is appended only when addAtEnd is true. Otherwise isAddedToMainList stays false, and
     * insertBanners tries again after a later page.
     */
    fun insertBanner(banner: BannerList, addAtEnd: Boolean) {
        // A bannerPosition that doesn't parse falls back to the 0 passed to toIntOrDefault.
        val position = SharedHelpers.toIntOrDefault(0, banner.bannerPosition)
        val resp = PLPProductResp()
        resp.bannerActionUrl = banner.actionUrl
        resp.bannerHeading = banner.heading
        resp.bannerImageUrl = banner.image
        val adapter = listAdapter
        if (adapter != null && adapter.useNewLayout) {
            // productRows is non-null from onCreate onward. This !! throws only after
            // groupProductsIntoRows has returned null for a null products.
            if (position < productRows!!.size) {
                val task = BannerInsertTask(banner, this, position, resp)
                try {
                    task.invoke()
                } catch (e: Exception) {
                }
            } else if (addAtEnd) {
                banner.isAddedToMainList = true
                // A banner appended at the end gets a row of its own.
                productRows?.add(arrayListOf(resp))
            }
        } else {
            if (position < products!!.size) {
                try {
                    banner.isAddedToMainList = true
                    products?.add(position, resp)
                } catch (e: Exception) {
                }
            } else if (addAtEnd) {
                banner.isAddedToMainList = true
                products?.add(resp)
            }
        }
    }

    /**
     * A bypassed listing, BelmeRoActivity and myListSource count as complete after one response.
     * updateProductList then appends banners and suggestions at the end straight away and does not
     * call loadNextPage.
     */
    fun isPaginationEnabled(): Boolean {
        return !bypassPagination && pageSource != "BelmeRoActivity" && pageSource != "myListSource"
    }

    /**
     * Redraws the list after insertions. Nothing happens when products is null or empty, because
     * the return inside try leaves the whole method. Otherwise FragmentTask kind 2 runs unless
     * suppressRefresh is set, and its failures are ignored. In grid mode, products is then
     * emptied, refreshed and refilled from the flattened productRows before the final refresh.
     */
    fun refreshList() {
        try {
            val list = products
            if (list == null || list.isEmpty()) {
                return
            }
            if (!suppressRefresh) {
                val task = FragmentTask(this, 2)
                try {
                    task.invoke()
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val adapter = listAdapter
        if (adapter != null && adapter.useNewLayout) {
            products?.clear()
            listAdapter?.refresh(binding?.rvProducts)
            products?.addAll(productRows?.flatten()?.toMutableList() ?: ArrayList())
        }
        listAdapter?.refresh(binding?.rvProducts)
    }

    /**
     * A variant change only requires the cards to be redrawn.
     */
    override fun onVariantSelected(i: Int, cardHolder: CardHolder?, sku: ProductSKU?) {
        listAdapter?.refresh(binding?.rvProducts)
    }

    /**
     * Places every banner from bannerData that hasn't been added yet. The method returns without
     * refreshing when there is no banner data, no banner list or no product. A failure is recorded
     * to Crashlytics, and the adapter is still refreshed afterwards.
     */
    fun insertBanners(addAtEnd: Boolean) {
        try {
            val data = bannerData ?: return
            val plpBanners = data.plpBanners
            if (plpBanners == null || plpBanners.isEmpty()) {
                return
            }
            val list = products
            if (list == null || list.isEmpty()) {
                return
            }
            val banners = bannerData?.plpBanners
            for (banner in banners!!) {
                if (banner != null && !banner.isAddedToMainList) {
                    insertBanner(banner, addAtEnd)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        listAdapter?.refresh(binding?.rvProducts)
    }

    /**
     * Places the crossSelling confs from dynamicListings through SuggestionInsertTask kind 0,
     * ignoring each failure. It then rebuilds productRows from products, so the grid picks up the
     * new entries. Nothing changes while products is empty.
     */
    fun insertListingConfs(addAtEnd: Boolean) {
        try {
            val list = products
            if (list == null || list.isEmpty()) {
                return
            }
            for (conf in dynamicListings) {
                if (!conf.isAddedToMainList) {
                    // Cross-selling confs are placed here; insertSuggestions places the others.
                    if (!conf.displayType.equals("crossSelling", true)) continue
                    val resp = PLPProductResp()
                    resp.productSuggestionType = conf.displayType
                    resp.productListingConf = conf
                    // A null conf position is passed as "".
                    val task = SuggestionInsertTask(conf.position ?: "", this, addAtEnd, resp, conf, 0)
                    try {
                        task.invoke()
                    } catch (e: Exception) {
                    }
                }
            }
            productRows = groupProductsIntoRows()
            listAdapter?.refresh(binding?.rvProducts)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Inserts each cross-sell item once at its xSaleItemPosition, after CartManager marks its cart
     * state. Example: with 10 products, an item at position 4 is inserted at index 4, while one at
     * 12 waits until addAtEnd is true and is then appended. Items are skipped entirely while
     * cartManager is null. In grid mode, the rows are then regrouped and products is refilled from
     * them.
     */
    fun insertXSellItems(addAtEnd: Boolean) {
        val xSell = xSellProducts
        if (xSell == null || xSell.isEmpty()) {
            return
        }
        val list = products
        if (list == null || list.isEmpty()) {
            return
        }
        for (resp in xSellProducts!!) {
            val position = resp.xSaleItemPosition
            val manager = cartManager
            if (manager != null) {
                CartManager.markCartItems(resp)
                if (!resp.xSaleItemAdded) {
                    if (position < products!!.size) {
                        try {
                            resp.xSaleItemAdded = true
                            products?.add(position, resp)
                        } catch (e: Exception) {
                        }
                        // An item whose position is inside the list never reaches the append
                        // below, even when its insertion threw.
                        continue
                    }
                    if (addAtEnd) {
                        resp.xSaleItemAdded = true
                        products?.add(resp)
                    }
                }
            }
        }
        val adapter = listAdapter
        if (adapter != null && adapter.useNewLayout) {
            productRows = groupProductsIntoRows()
            products?.clear()
            listAdapter?.refresh(binding?.rvProducts)
            products?.addAll(productRows?.flatten()?.toMutableList() ?: ArrayList())
        }
        listAdapter?.refresh(binding?.rvProducts)
    }

    /**
     * Toggles save-for-later for the card's default SKU: a saved SKU is removed from the wishlist
     * and an unsaved one is added, each after its event is logged. The request is skipped when the
     * binding or its context is gone. SaveForLaterCallback gets the SKU and the card position i.
     */
    override fun onSkuChanged(i: Int, defaultSku: ProductSKU) {
        refreshWidgetsSafe()
        if (defaultSku.isSavedForLater) {
            AppUtils.trackSaveForLater(context, "SaveForLater_Remove_Item", defaultSku)
            val viewContext = binding?.root?.context
            if (viewContext != null) {
                val resp = PLPProductResp()
                resp.skusList = arrayListOf(defaultSku)
                AppUtils.removeFromWishlist(listOf(resp), SaveForLaterCallback(this, defaultSku, i, viewContext))
            }
        } else {
            AppUtils.trackSaveForLater(context, "SaveForLater_Item_Save", defaultSku)
            val viewContext = binding?.root?.context
            if (viewContext != null) {
                val resp = PLPProductResp()
                resp.skusList = arrayListOf(defaultSku)
                AppUtils.addToWishlist(listOf(resp), SaveForLaterCallback(this, viewContext, defaultSku, i))
            }
        }
    }

    /**
     * i is the change in quantity and i1 is the card position. A decrease on a bulk SKU whose cart
     * quantity is at or below its minimum bulk quantity removes all of it: minimum 6, 6 in cart
     * and threshold 10 send -6. An increase opens the bulk sheet once the new quantity reaches the
     * bulk threshold, so threshold 5 with 4 in cart opens it. Failing that, it shows the
     * max-quantity popup when needsMaxQtyPopup says so, and otherwise it sends a plain add.
     */
    override fun onQuantityChanged(productSKU: ProductSKU, i: Int, i1: Int, cardHolder: CardHolder?) {
        if (i < 0) {
            if (productSKU.minBulkQuntity > 0 && productSKU.addedQuantity <= productSKU.minBulkQuntity &&
                productSKU.bulkThresholdInInt > 0
            ) {
                addToCartRequest(productSKU, -productSKU.addedQuantity, i1)
            } else {
                addToCartRequest(productSKU, i, i1)
            }
        } else {
            // The quantity this tap would produce, checked before anything is sent.
            val newQuantity = productSKU.addedQuantity + 1
            if (productSKU.bulkThresholdInInt != 0 && productSKU.bulkThresholdInInt <= newQuantity) {
                DmUiHelper.showBulkBottomSheet(activityContext, productSKU, this)
            } else if (AppViewHelpers.needsMaxQtyPopup(newQuantity, productSKU)) {
                AppHelpers.showMaxQtyPopup(activityContext, productSKU, this)
            } else {
                addToCartRequest(productSKU, i, i1)
            }
            // Logged for any increase of a saved SKU, including when a sheet or popup is shown
            // instead of a request.
            if (productSKU.isSavedForLater) {
                AppUtils.trackSaveForLater(context, "SaveForLater_Add_To_Cart", productSKU)
            }
        }
    }

    /**
     * Requests one page for the current source, enqueued with type 1 so that onResponse processes
     * it. Page 1 shows the shimmer and restarts the end-of-list step. A later page with
     * removeLoadMore drops a trailing loadMore entry and runs FragmentTask kind 4. Nothing happens
     * once the fragment is detached.
     */
    fun loadPage(page: Int, removeLoadMore: Boolean) {
        if (isDetached) {
            return
        }
        pageNumber = page
        if (page == 1) {
            suggestionsLoaded = false
            ViewUtils.showOrSkip(binding?.shimmerLayout)
            binding?.shimmerLayout?.startShimmer()
        } else if (removeLoadMore) {
            try {
                val last = (products?.size ?: 0) - 1
                if (isLoadMoreAt(last)) {
                    products?.removeAt(last)
                    listAdapter?.refresh(binding?.rvProducts)
                }
            } catch (e: Exception) {
            }
            val task = FragmentTask(this, 4)
            try {
                task.invoke()
            } catch (e: Exception) {
            }
        }
        // Set before the source is checked. When no request is sent, as with an unparsed
        // hybriPageSource URL or an unknown scope type, the flag stays true and loadNextPage
        // starts nothing.
        isLoading = true
        if (pageSource == "BelmeRoActivity") {
            // This source sends no page or filter parameters; "v2" is prefixed to uniqueId.
            ApiClient.enqueue(ApiClient.service(false).getProducts("v2$uniqueId"), this, 1)
        } else if (pageSource == "Search") {
            ApiClient.enqueue(
                ApiClient.service(false).getProductList(uniqueId, pageNumber, pageSize, buildQueryParams()), this, 1
            )
        } else if (pageSource == "hybriPageSource") {
            // uniqueId is treated as a URL. Page number and size are appended to it as extra
            // parameters, and AppUtils then splits it into a path and a parameter map. Filter
            // parameters overwrite any entries that have the same key.
            val pagedId = "$uniqueId&pagenumber=$pageNumber&size=$pageSize"
            val map = AppUtils.parseQueryParams(pagedId)
            val path = AppUtils.getPath(pagedId)
            if (map != null && path != null) {
                if (buildQueryParams().size > 0) {
                    for ((key, value) in buildQueryParams()) {
                        map[key] = value
                    }
                }
                ApiClient.enqueue(ApiClient.service(false).getProductListByUrlPath(path, map), this, 1)
            }
        } else if (pageSource == "brandingPage") {
            ApiClient.enqueue(
                ApiClient.service(false).searchByType(uniqueId, pageNumber, pageSize, "brand", buildQueryParams()),
                this,
                1
            )
        } else if (pageSource == "myListSource") {
            // The only source requested through service(true).
            val term = uniqueId
            val map = buildQueryParams()
            ApiClient.enqueue(ApiClient.service(true).getContentProductList(term, map, pageNumber, pageSize), this, 1)
        } else if (pageSource == "scopedSearch") {
            val type = scopeSearchType
            // scopeSearchType picks category or brand search. A null or any other type sends no
            // request.
            if (type != null) {
                if (type == "scopeSearchCategory") {
                    ApiClient.enqueue(
                        ApiClient.service(false)
                            .searchByCategory(uniqueId, categoryId, pageNumber, pageSize, buildQueryParams()),
                        this,
                        1
                    )
                } else if (scopeSearchType == "scopeSearchBrand") {
                    ApiClient.enqueue(
                        ApiClient.service(false)
                            .searchByBrand(uniqueId, brandName, pageNumber, pageSize, buildQueryParams()),
                        this,
                        1
                    )
                }
            }
        } else {
            // Without a uniqueId, a non-blank urlPath is requested by the path of its parsed URI.
            // In every other case getPlpProducts is called with uniqueId as it stands, even null
            // or blank.
            val term = uniqueId
            if (term == null || term.isBlank()) {
                val path = urlPath
                if (path != null && !path.isBlank()) {
                    val uri = urlPath?.let { Uri.parse(it) }
                    val uriPath = uri?.path
                    ApiClient.enqueue(
                        ApiClient.service(false).getProductListByUrl(uriPath, pageNumber, pageSize, buildQueryParams()),
                        this,
                        1
                    )
                    return
                }
            }
            ApiClient.enqueue(
                ApiClient.service(false).getPlpProducts(uniqueId, pageNumber, pageSize, buildQueryParams()),
                this,
                1
            )
        }
    }

    /**
     * Copies the SKU's id, sale price, saving and maximum quantity into SkuData and sends the
     * quantity change. position is the card index, or -1 when the call comes from the bulk sheet.
     */
    fun addToCartRequest(productSKU: ProductSKU, quantity: Int, position: Int) {
        val data = SkuData()
        data.skuUniqueID = productSKU.skuUniqueID
        data.price_SALE = productSKU.priceSALE
        data.save_price = productSKU.savePrice
        data.maxQuantity = productSKU.maxQuantity.toString()
        cartManager?.addToCart(requireContext(), position, data, quantity, CartResponseCallback(this, 2))
    }

    /**
     * Handles a failed product request. Loading stops, the shimmer hides, a trailing loader entry
     * is removed and FragmentTask kind 0 runs. With handleSearchFallback set, the failure goes to
     * fallBackToSearch. Otherwise code -2 shows the full network error on page 1 and a logged
     * snackbar on later pages. Code -3 shows a toast with the configured or built-in message, and
     * other codes show nothing.
     */
    override fun onError(body: ErrorBody?, code: Int) {
        hasError = true
        isLoading = false
        hideShimmer()
        try {
            val last = (products?.size ?: 0) - 1
            // Index 0 isn't checked, so a loader that is the only entry stays in place.
            if (last > 0) {
                val resp = products?.get(last)
                if (resp?.productSuggestionType == "loader") {
                    products?.removeAt(last)
                    listAdapter?.refresh(binding?.rvProducts)
                }
            }
        } catch (e: Exception) {
        }
        val task = FragmentTask(this, 0)
        try {
            task.invoke()
        } catch (e: Exception) {
        }
        if (handleSearchFallback) {
            AppViewHelpers.fallBackToSearch(activity, handleSearchFallback, searchTerm, "RESPONSE_FAILURE_EXCEPTION")
        } else if (code != -3) {
            if (code == -2 && activity != null && activity is BaseActivity) {
                if (pageNumber == 1) {
                    (activity as BaseActivity).showNetworkError()
                } else {
                    SharedHelpers.logEventWithMask(activity, null, null, "Snackbar_Pagination_Shown")
                    (activity as BaseActivity).showNetworkSnackbar()
                }
            }
        } else {
            // A null or empty configured message falls back to an app string, or to "" when the
            // application isn't available.
            var message = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong
            if (message == null || StringUtils.length(message) == 0) {
                val appContext = SharedAppState.application
                message = if (appContext == null) "" else appContext.getString(2131953425)
            }
            ViewUtils.showToast(message, 0)
        }
    }

    /**
     * Logs that a suggestion widget was found on this listing; null arguments are sent as "".
     */
    fun trackProductSuggestionFound(landingPage: String?, widget: String?, section: String?) {
        val bundle = Bundle()
        bundle.putString("landingPage", landingPage ?: "")
        bundle.putString("uniqueId", uniqueId ?: "")
        bundle.putString("Widget", widget ?: "")
        bundle.putString("section", section ?: "")
        SharedHelpers.logEventWithMask(context, null, null, "Product_Suggestion_Found", bundle, 102)
    }

    /** Splits the product list into rows of two for the grid layout. */
    fun groupProductsIntoRows(): ArrayList<MutableList<PLPProductResp?>>? {
        val list = products ?: return null
        val chunks = list.chunked(2)
        val rows = ArrayList<MutableList<PLPProductResp?>>(chunks.size)
        for (chunk in chunks) {
            rows.add(chunk.toMutableList())
        }
        return ArrayList(rows)
    }

    /**
     * Restarts the listing from page 1 after a sort or filter change and does nothing without a
     * binding. The header, empty view, widget scroll, category chips and sort bar stay hidden
     * until onResponse decides again. productRows isn't cleared here, but page 1 in grid mode
     * regroups it from the emptied products.
     */
    fun reloadAfterFilterChange() {
        val binding = this.binding ?: return
        products?.clear()
        oosProducts?.clear()
        itemOffset = 0
        oosStartIndex = 0
        listAdapter?.refresh(binding.rvProducts)
        ViewUtils.hide(binding.headerLayout)
        ViewUtils.hide(binding.emptyView)
        ViewUtils.hide(binding.widgetScrollView)
        ViewUtils.hide(binding.categoryChipsLayout)
        ViewUtils.hide(binding.sortFilterBar)
        pageNumber = 1
        loadPage(1, false)
        updateFilterVisibility()
    }

    /**
     * Frees video resources: each controller is released, and each player is stopped, rewound,
     * released and detached. The player list is then replaced and quaretiaContainer emptied.
     * onDestroy calls this.
     */
    fun releasePlayers() {
        lazyViews?.forEach { controller ->
            controller?.releasePlayer()
        }
        playerViews?.forEach { view ->
            view?.player?.let { (it as ExoPlayer).stop() }
            view?.player?.let { (it as Player).seekTo(0L) }
            view?.player?.let { (it as ExoPlayer).release() }
            view?.player = null
        }
        playerViews?.clear()
        playerViews = ArrayList()
        binding?.quaretiaContainer?.removeAllViews()
    }

    /**
     * Shows the category or brand chips only when there is more than one suggestion. Category
     * scope takes its background from the configured categoriesChipStyle color or an app string,
     * brand scope from brandsChipStyle or another app string, and any other type uses white. A
     * color that fails to parse leaves the background unchanged, and an empty one uses a color
     * from resources. The chips then scroll to the selected one.
     */
    fun setupCategoryChips() {
        val binding = this.binding ?: return
        var selectedIndex = 0
        if ((allSuggestions?.size ?: 0) > 1) {
            val type = scopeSearchType
            var color = ""
            if (type == "scopeSearchCategory") {
                val configured = DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.bgColor
                if (configured == null || StringUtils.length(configured) == 0) {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        color = appContext.getString(2131953258)
                    }
                } else {
                    color = configured
                }
            } else if (type != "scopeSearchBrand") {
                color = "#ffffff"
            } else {
                val configured = DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.bgColor
                if (configured == null || StringUtils.length(configured) == 0) {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        color = appContext.getString(2131953248)
                    }
                } else {
                    color = configured
                }
            }
            val chipsLayout = binding.categoryChipsLayout
            if (color.length > 0) {
                try {
                    chipsLayout.setBackgroundColor(Color.parseColor(color))
                } catch (e: Exception) {
                }
            } else {
                chipsLayout.setBackgroundColor(ContextCompat.getColor(chipsLayout.context, 2131100748))
            }
            categoryAdapter = ChipAdapter(allSuggestions, categoryChipListener)
            ViewUtils.show(chipsLayout)
            val chips = binding.rvCategoryChips
            chips.layoutManager = CenterLayoutManager(0, false)
            chips.adapter = categoryAdapter
            val suggestions = allSuggestions
            if (suggestions != null) {
                // -1 when no suggestion is selected; that value is passed to ScrollToChipRunnable
                // as it is.
                selectedIndex = suggestions.indexOfFirst { it.isSelected == true }
            }
            // Posted to the view's queue, so it runs after the adapter and layout manager set
            // above take effect.
            chips.post(ScrollToChipRunnable(binding, selectedIndex, 3))
        } else {
            this.binding?.let { ViewUtils.hide(it.categoryChipsLayout) }
        }
    }

    /**
     * Applies the current mode. Grid mode uses a two-span GridLayoutManager with
     * GridSpanSizeLookup and shows the list icon on the toggle; list mode uses LinearLayoutManager
     * and shows the grid icon. Both icons come from config or fallback strings. Setting the
     * adapter again and scheduling the layout animation makes the rows animate in again.
     */
    fun setupLayoutManager() {
        val binding = this.binding ?: return
        val recyclerView = binding.rvProducts
        recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(recyclerView.context, R.anim.layout_animation_fall_down)
        val gridIcon = StringUtils.orString(2131952988, DmUiHelper.getPlpV2Object()?.gridListing?.gridIcon)
        val listIcon = StringUtils.orString(2131952989, DmUiHelper.getPlpV2Object()?.gridListing?.listIcon)
        val adapter = listAdapter
        val toggleIcon = binding.ivGridToggle
        val manager: LinearLayoutManager
        if (adapter != null && adapter.useNewLayout) {
            UiUtils.loadImage(null, null, context, toggleIcon, StringUtils.buildImageUrl(listIcon, StringBuilder()))
            manager = GridLayoutManager(context, 2)
        } else {
            UiUtils.loadImage(null, null, context, toggleIcon, StringUtils.buildImageUrl(gridIcon, StringBuilder()))
            manager = LinearLayoutManager(context)
        }
        // manager is typed as LinearLayoutManager because GridLayoutManager extends it; this check
        // lets the grid case set its span lookup.
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = GridSpanSizeLookup(this)
        }
        recyclerView.layoutManager = manager
        recyclerView.adapter = listAdapter
        recyclerView.scheduleLayoutAnimation()
    }

    /**
     * Styles and shows the filter and sort buttons. Each needs its config flag to be exactly
     * "true" and the response to carry filters or sort options. Otherwise the button is hidden
     * together with its count badge or divider. The chips row follows chipsEnable alone. Reads
     * plpResp.
     */
    fun setupFilterButtons() {
        val binding = this.binding ?: return
        val filterEnable = StringUtils.orEmpty(DmUiHelper.getSortFilter()?.filterEnable)
        val sortEnable = StringUtils.orEmpty(DmUiHelper.getSortFilter()?.sortEnable)
        val chipsEnable = StringUtils.orEmpty(DmUiHelper.getSortFilter()?.chipsEnable)
        val filterTitle =
            StringUtils.orString(2131953442, DmUiHelper.getSortFilter()?.filterButton?.title)
        val filterTitleColor =
            StringUtils.orString(2131953443, DmUiHelper.getSortFilter()?.filterButton?.titleColor)
        val filterBgColor =
            StringUtils.orString(2131953451, DmUiHelper.getSortFilter()?.filterButton?.bgColor)
        val filterStrokeColor =
            StringUtils.orString(2131953441, DmUiHelper.getSortFilter()?.filterButton?.strokeColor)
        val sortTitle = StringUtils.orString(2131953453, DmUiHelper.getSortFilter()?.sortButton?.title)
        val sortTitleColor =
            StringUtils.orString(2131953454, DmUiHelper.getSortFilter()?.sortButton?.titleColor)
        val sortBgColor =
            StringUtils.orString(2131953451, DmUiHelper.getSortFilter()?.sortButton?.bgColor)
        val sortStrokeColor =
            StringUtils.orString(2131953452, DmUiHelper.getSortFilter()?.sortButton?.strokeColor)
        val cornerRadius: Float? = context?.resources?.getDimension(2131165889)
        val filterButton = binding.filterButton
        if (filterEnable == "true") {
            val size = plpResp.sortFilterData?.listOfFilterData?.size ?: 0
            if (size > 0) {
                ViewUtils.show(filterButton)
                UiUtils.applyButtonBackground(filterButton, filterStrokeColor, filterBgColor, cornerRadius)
                val filterText = binding.tvFilter
                UiUtils.applyTextColor(filterText, filterTitleColor, 2131100636)
                UiUtils.applyText(filterText, filterTitle)
            } else {
                ViewUtils.hide(filterButton)
                ViewUtils.hide(binding.tvFilterCount)
            }
        } else {
            ViewUtils.hide(filterButton)
            ViewUtils.hide(binding.tvFilterCount)
        }
        val sortButton = binding.sortButton
        if (sortEnable == "true") {
            val size = plpResp.sortFilterData?.sortData?.sortOptionsList?.size ?: 0
            if (size > 0) {
                ViewUtils.show(sortButton)
                UiUtils.applyButtonBackground(sortButton, sortStrokeColor, sortBgColor, cornerRadius)
                val sortText = binding.tvSort
                UiUtils.applyTextColor(sortText, sortTitleColor, 2131100636)
                UiUtils.applyText(sortText, sortTitle)
            } else {
                ViewUtils.hide(sortButton)
                ViewUtils.hide(binding.sortDivider)
            }
        } else {
            ViewUtils.hide(sortButton)
            ViewUtils.hide(binding.sortDivider)
        }
        val chipsLayout = binding.chipsLayout
        val filterChips = binding.rvFilterChips
        if (chipsEnable == "true") {
            ViewUtils.show(filterChips)
            ViewUtils.show(chipsLayout)
        } else {
            ViewUtils.hide(filterChips)
            ViewUtils.hide(chipsLayout)
        }
    }

    /**
     * Receives the quantity chosen on the bulk sheet. sku must be non-null, and -1 is passed as
     * the position.
     */
    override fun onQuantitySelected(i: Int, sku: ProductSKU?) {
        SharedHelpers.logEventWithMask(context, null, null, "Productcard_bulk", null, 118)
        addToCartRequest(sku!!, i, -1)
    }

    /**
     * Carries the applied selections over to the freshly loaded sort filter data and shows the
     * removable chips. Each fresh option takes the checked state of the applied option with the
     * same value in the applied filter of the same name, and selectedFilterCount is then
     * recounted. Example: Brand applied with "x" checked, against a fresh Brand with "x" and "y",
     * leaves x checked and a count of 1. Options with no applied match keep whatever checked state
     * the response sent.
     */
    fun setupChips() {
        val binding = this.binding ?: return
        // Null or empty becomes "", so only exactly "true" enables the chips.
        var chipsEnable = DmUiHelper.getSortFilter()?.chipsEnable
        var clearAllColor = ""
        if (chipsEnable == null || StringUtils.length(chipsEnable) <= 0) {
            chipsEnable = ""
        }
        val selectedFilters = ArrayList<SortFilterOptionsModel>()
        val sortFilterData = plpResp.sortFilterData
        // Carry the user's current selections over to the freshly loaded filter data
        sortFilterData?.listOfFilterData?.forEach { filter ->
            val applied = sortFilterModel?.listOfFilterData?.firstOrNull { filter.filterName == it.filterName }
            filter.filterOptions?.forEach { option ->
                val appliedOption = applied?.filterOptions?.firstOrNull { it.value == option.value }
                if (appliedOption != null) {
                    option.isChecked = appliedOption.isChecked
                }
            }
            val options = filter.filterOptions
            filter.selectedFilterCount = if (options != null) {
                options.filter { it.isChecked == true }.size
            } else {
                0
            }
        }
        sortFilterData?.sortData?.sortOptionsList?.forEach { option ->
            val applied = sortFilterModel?.sortData?.sortOptionsList?.firstOrNull { it.value == option.value }
            if (applied != null) {
                option.isChecked = applied.isChecked
            }
        }
        sortFilterData?.listOfFilterData?.forEach { filter ->
            val checked = filter.filterOptions?.filter { it.isChecked == true }
            if ((checked?.size ?: 0) > 0) {
                selectedFilters.add(filter)
            }
        }
        val filterChips = binding.rvFilterChips
        val chipsLayout = binding.chipsLayout
        // The chips appear only when they are enabled and at least one filter has a checked
        // option.
        if (chipsEnable == "true" && !selectedFilters.isEmpty()) {
            var clearAllText = DmUiHelper.getSortFilter()?.chipsFilter?.clearAllText
            if (clearAllText == null || StringUtils.length(clearAllText) == 0) {
                val appContext = SharedAppState.application
                clearAllText = if (appContext == null) "" else appContext.getString(2131953429)
            }
            val clearAllTextColor = DmUiHelper.getSortFilter()?.chipsFilter?.clearAllTextColor
            if (clearAllTextColor != null && StringUtils.length(clearAllTextColor) != 0) {
                clearAllColor = clearAllTextColor
            } else {
                val appContext = SharedAppState.application
                if (appContext != null) {
                    clearAllColor = appContext.getString(2131953430)
                }
            }
            val clearAll = binding.tvClearAll
            UiUtils.applyText(clearAll, clearAllText)
            UiUtils.applyTextColor(clearAll, clearAllColor, 2131100636)
            chipAdapter = ChipAdapter(17, selectedFilters)
            ViewUtils.show(filterChips)
            filterChips.adapter = chipAdapter
            // Chip taps go to onChipRemoved with this same selectedFilters list, which it clears
            // and rebuilds in place.
            chipAdapter?.onChipClick = { model: Any?, _: Any? -> onChipRemoved(model as SortFilterOptionsModel?, selectedFilters) }
            ViewUtils.show(chipsLayout)
            // Taps on the chips row itself go to ChipClickHandler kind 1.
            chipsLayout.setOnClickListener(ChipClickHandler(this, 1))
        } else {
            ViewUtils.hide(filterChips)
            ViewUtils.hide(chipsLayout)
        }
    }

    /**
     * Shows the checked sort option's appliedText. Without one it shows the configured sort title
     * or its fallback app string, and it hides the label when that is empty too. Example: a
     * checked option with appliedText "Newest" shows "Newest" in place of the title.
     */
    fun setupSortLabel() {
        val binding = this.binding ?: return
        val selected = sortFilterModel?.sortData?.sortOptionsList?.firstOrNull { it.isChecked == true }
        var title = DmUiHelper.getSortFilter()?.sortButton?.title
        if (title == null || StringUtils.length(title) == 0) {
            val appContext = SharedAppState.application
            title = if (appContext == null) "" else appContext.getString(2131953453)
        }
        val appliedText = selected?.appliedText
        val sortLabel = binding.tvSort
        if (appliedText != null && appliedText.length != 0) {
            val text = selected?.appliedText
            if (text != null && text.length > 0) {
                sortLabel.visibility = View.VISIBLE
                sortLabel.text = text
            } else {
                sortLabel.visibility = View.GONE
            }
        } else if (title.length > 0) {
            sortLabel.visibility = View.VISIBLE
            sortLabel.text = title
        } else {
            sortLabel.visibility = View.GONE
        }
    }

    /**
     * true rebuilds the category chips through setupCategoryChips; false only hides them.
     */
    fun showCategoryChips(show: Boolean) {
        val binding = this.binding ?: return
        if (show) {
            setupCategoryChips()
        } else {
            ViewUtils.hide(binding.categoryChipsLayout)
        }
    }

    /**
     * Tells the host activity whether any filter or sort is applied; the applied sort is looked up
     * in sortData.filterOptions. ProductListActivity and MultiSearchResultActivity also show the
     * category chips when nothing is applied and hide them otherwise. BelmeRoActivity only gets
     * the state. Other hosts and a detached fragment get nothing.
     */
    fun updateFilterVisibility() {
        val appliedFilter = sortFilterModel?.listOfFilterData?.firstOrNull { filter ->
            filter.filterOptions?.firstOrNull { it.isChecked == true } != null
        }
        var appliedSort: SortFilterValuesModel? = null
        val sortOptions = sortFilterModel?.sortData?.filterOptions
        if (sortOptions != null) {
            appliedSort = sortOptions.firstOrNull { it.isChecked == true }
        }
        val sortApplied = appliedSort != null
        val hostActivity = activity ?: return
        if (hostActivity is ProductListActivity) {
            if (appliedFilter == null && !sortApplied) {
                showCategoryChips(true)
                (activityContext as ProductListActivity).updateFilterState(true)
            } else {
                showCategoryChips(false)
                (activityContext as ProductListActivity).updateFilterState(false)
            }
        } else if (hostActivity is BelmeRoActivity) {
            if (appliedFilter == null && !sortApplied) {
                hostActivity.updateFilterState(true)
            } else {
                hostActivity.updateFilterState(false)
            }
        } else if (hostActivity is MultiSearchResultActivity) {
            if (appliedFilter == null && !sortApplied) {
                showCategoryChips(true)
                (activityContext as MultiSearchResultActivity).updateFilterState(true)
            } else {
                showCategoryChips(false)
                (activityContext as MultiSearchResultActivity).updateFilterState(false)
            }
        }
    }

    /**
     * Opens a variant picker for a product card. If the first SKU's variantType is "textImg" or
     * "imgOnly", a ShadeSheet opens with a copy of all SKUs and SearchResultsCallback as its
     * listener. Any other type, including a card without SKUs, opens the variant dialog instead.
     * Ignored while the fragment isn't added.
     */
    override fun onProductBound(i: Int, productListObject: PLPProductResp) {
        if (isAdded) {
            val variantType = productListObject.skusList?.getOrNull(0)?.variantType ?: ""
            if (variantType != "textImg" && variantType != "imgOnly") {
                productCardHelper?.showDialog(i, activity, productListObject)
            } else {
                val list = ArrayList<ProductSKU>()
                val skusList = productListObject.skusList
                if (skusList != null) {
                    list.addAll(skusList)
                }
                val sheet = ShadeSheet()
                sheet.show(activity, list)
                sheet.listener = SearchResultsCallback(this)
            }
        }
    }

    /**
     * Shows the total record count by replacing "#productCount" in the search template on search
     * pages and in the plp template elsewhere. For example, "#productCount items" with 42 records
     * shows "42 items". The count view is hidden when there are no records.
     */
    fun updateResultCount() {
        val binding = this.binding ?: return
        val totalRecords = plpResp.totalRecords
        val resultCount = binding.tvResultCount
        if (totalRecords > 0) {
            val count = totalRecords.toString()
            val configuredSearchText = DmUiHelper.getSortFilter()?.searchResultsTxt
            var plpText = ""
            val searchText: String = if (configuredSearchText == null || StringUtils.length(configuredSearchText) == 0) {
                val appContext = SharedAppState.application
                if (appContext == null) "" else appContext.getString(2131953450)
            } else {
                configuredSearchText
            }
            val configuredPlpText = DmUiHelper.getSortFilter()?.plpResultsTxt
            if (configuredPlpText != null && StringUtils.length(configuredPlpText) != 0) {
                plpText = configuredPlpText
            } else {
                val appContext = SharedAppState.application
                if (appContext != null) {
                    plpText = appContext.getString(2131953448)
                }
            }
            ViewUtils.show(resultCount)
            resultCount.text = if (pageSource != "Search" && pageSource != "scopedSearch") {
                plpText.replace("#productCount", count)
            } else {
                searchText.replace("#productCount", count)
            }
        } else {
            ViewUtils.hide(resultCount)
        }
    }

    /**
     * Marks cart state and browsing offers on products and redraws them: position -1 redraws the
     * whole list, and any other value redraws that entry only. A paginated listing in mode 1 or 2
     * with pages left gets its extras inserted within the loaded range, then refreshList and
     * FragmentTask kind 0. Once the last page is in, the loader and loadMore entries are removed
     * once and the extras are appended with addAtEnd. Other modes call loadNextPage. A
     * non-paginated listing appends banners, confs and suggestions, but not cross-sell items.
     */
    fun updateProductList(position: Int) {
        val withCartQty: MutableList<PLPProductResp?>?
        val manager = cartManager
        if (manager != null) {
            withCartQty = products
            CartManager.markCartItemsInList(withCartQty.orEmpty().filterNotNull())
        } else {
            withCartQty = null
        }
        products = withCartQty
        val list = ListingProductHelper.markBrowsingOffers(withCartQty)
        // products becomes whatever markBrowsingOffers returns. When cartManager is null, that
        // call receives null.
        products = list
        if (position != -1) {
            listAdapter?.notifyItemChanged(position, list?.get(position))
        } else {
            listAdapter?.refresh(binding?.rvProducts)
        }
        productCardHelper?.refreshAdapter()
        if (isPaginationEnabled()) {
            val mode = paginationMode
            // Mode 0 and any value other than 1 or 2 take the same path.
            if (mode == 0 || (mode != 1 && mode != 2)) {
                loadNextPage(false)
            } else {
                if (nextPage(pageNumber, plpResp.totalRecords) != 0) {
                    insertXSellItems(false)
                    insertBanners(false)
                    insertListingConfs(false)
                    insertSuggestions(false)
                    refreshList()
                    val task = FragmentTask(this, 0)
                    try {
                        task.invoke()
                    } catch (e: Exception) {
                    }
                } else {
                    hideShimmer()
                    if (!suggestionsLoaded) {
                        try {
                            val last = (products?.size ?: 0) - 1
                            if (last > 0) {
                                val resp = products?.get(last)
                                if (resp?.productSuggestionType == "loader") {
                                    products?.removeAt(last)
                                    listAdapter?.refresh(binding?.rvProducts)
                                }
                            }
                        } catch (e: Exception) {
                        }
                        try {
                            val last = (products?.size ?: 0) - 1
                            if (isLoadMoreAt(last)) {
                                products?.removeAt(last)
                                listAdapter?.refresh(binding?.rvProducts)
                            }
                        } catch (e: Exception) {
                        }
                        suggestionsLoaded = true
                        insertXSellItems(true)
                        insertBanners(true)
                        insertListingConfs(true)
                        insertSuggestions(true)
                        refreshList()
                    }
                }
            }
        } else {
            insertBanners(true)
            insertListingConfs(true)
            insertSuggestions(true)
            refreshList()
        }
    }

    /**
     * Opens the deep link of a tapped widget item, but only while the fragment is added to an
     * activity.
     */
    override fun onDataReceived(model: DataModel?) {
        if (model != null && activityContext != null && isAdded && activity != null) {
            val intent = DeepLinkRouter.resolveDeepLink(activityContext, model.actionURL, model.title)
            if (intent != null) {
                startActivity(intent)
            }
        }
    }

    /**
     * Counts checked options across all filters, so two brands and one price give "3". The badge
     * is hidden at 0.
     */
    fun updateFilterCount() {
        val binding = this.binding ?: return
        val checked = ArrayList<SortFilterValuesModel>()
        sortFilterModel?.listOfFilterData?.forEach { filter ->
            filter.filterOptions?.forEach { option ->
                if (option.isChecked == true) {
                    checked.add(option)
                }
            }
        }
        val size = checked.size
        val tvFilterCount = binding.tvFilterCount
        if (size > 0) {
            ViewUtils.show(tvFilterCount)
            val text: CharSequence = size.toString()
            if (text.length > 0) {
                tvFilterCount.visibility = View.VISIBLE
                tvFilterCount.text = text
            } else {
                tvFilterCount.visibility = View.GONE
            }
        } else {
            ViewUtils.hide(tvFilterCount)
        }
    }

    /**
     * Handles each response given to this callback. For any type, it clears the loading flag,
     * hides the shimmer and removes a trailing loader. Only type 1 goes further. It stores
     * plpResp, resets the per-load data on page 1 and shows either the empty state or the header
     * and sort bar. It then appends the page to products, and to the rows in grid mode, and
     * prepends out-of-stock items. Page 1 then syncs the cart and runs updateProductList, while
     * later pages go through refreshIfResumed.
     */
    override fun onResponse(response: ApiResponse?, type: Int) {
        isLoading = false
        hideShimmer()
        try {
            val last = (products?.size ?: 0) - 1
            if (last > 0) {
                val resp = products?.get(last)
                if (resp?.productSuggestionType == "loader") {
                    products?.removeAt(last)
                    listAdapter?.refresh(binding?.rvProducts)
                }
            }
        } catch (e: Exception) {
        }
        if (type != 1) {
            return
        }
        // A missing or unsuccessful response goes to fallBackToSearch with handleSearchFallback
        // passed, and nothing else happens.
        if (response == null || !response.httpResponse.isSuccessful) {
            AppViewHelpers.fallBackToSearch(activity, handleSearchFallback, searchTerm, "RESPONSE_FAILURE_EXCEPTION")
            return
        }
        // The body must be a ProductListV2Resp; any other type throws ClassCastException.
        plpResp = response.body as ProductListV2Resp
        // A new load: the confs from this response replace the old ones, bannerData is cleared so
        // it is parsed again, and cross-sell items are emptied.
        if (pageNumber == 1) {
            val listings = dynamicListings
            listings.clear()
            var content = plpResp.dynamicListingContent
            if (content != null) {
                if (content.isEmpty()) {
                    content = null
                }
                if (content != null) {
                    for (conf in content) {
                        try {
                            listings.add(conf)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            bannerData = null
            xSellProducts?.clear()
        }
        // Parsed from JSON text once per load. A parse failure leaves it null, so the next page's
        // response is tried.
        if (bannerData == null) {
            val plpBanners = plpResp.plpBanners
            if (plpBanners != null && !plpBanners.isBlank()) {
                try {
                    bannerData = Gson().fromJson(
                        plpResp.plpBanners?.trim(),
                        object : TypeToken<PLPBannerData>() {}
                    ) as PLPBannerData?
                } catch (e: Exception) {
                }
            }
        }
        // Cross-sell items come from the first response that has them; later pages don't replace
        // them.
        val currentXSell = xSellProducts
        if (currentXSell == null || currentXSell.isEmpty()) {
            val xSellData = plpResp.xSellData
            if (xSellData != null && !xSellData.isEmpty()) {
                xSellProducts = plpResp.xSellData?.let { ArrayList(it) }
            }
        }
        // A null product list is replaced by an empty one, so the steps below always see a list.
        if (plpResp.products == null) {
            plpResp.products = ArrayList()
        }
        if (pageSource == "Search" || pageSource == "scopedSearch") {
            // Only a first page with at least one record logs the search load.
            if (plpResp.totalRecords >= 1 && pageNumber == 1) {
                try {
                    trackSearchLoad()
                } catch (e: Exception) {
                }
            }
        }
        var loaded: List<PLPProductResp?>? = plpResp.products
        try {
            // The first SKU's cart flag decides: a page [A in cart, B] keeps [B], and A is removed
            // from the wishlist. Without a cartManager, loaded becomes null, so this page adds no
            // products.
            if (pageSource == "myListSource") {
                val manager = cartManager
                if (manager != null) {
                    CartManager.markCartItemsInList(loaded.orEmpty().filterNotNull())
                } else {
                    loaded = null
                }
                // My list only keeps items that are not already in the cart
                val notInCart = ArrayList<PLPProductResp>()
                if (loaded != null) {
                    for (resp in loaded) {
                        if (resp != null) {
                            val sku = getFirstProductSku(resp)
                            if (sku != null && sku.isAddedToCart) {
                                continue
                            }
                            notInCart.add(resp)
                        }
                    }
                }
                plpResp.products = notInCart
                val inCart: ArrayList<PLPProductResp?>?
                if (loaded != null) {
                    inCart = ArrayList()
                    for (resp in loaded) {
                        val sku = getFirstProductSku(resp)
                        if (sku != null && sku.isAddedToCart) {
                            inCart.add(resp)
                        }
                    }
                } else {
                    inCart = null
                }
                if (inCart != null && !inCart.isEmpty()) {
                    AppUtils.removeFromWishlist(inCart, null)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        val newProducts = plpResp.products
        val current = products
        // The empty state applies only when this page is empty and nothing was loaded before, so a
        // later empty page just appends nothing. fallBackToSearch is called in either case, with
        // the flag passed.
        if ((newProducts == null || newProducts.isEmpty()) && current != null && current.isEmpty()) {
            AppViewHelpers.fallBackToSearch(activity, handleSearchFallback, searchTerm, "PRODUCT_DATA_EMPTY_OR_NULL_EXCEPTION")
            if (!handleSearchFallback) {
                try {
                    trackEmptyResult()
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
                val binding = this.binding
                if (binding != null) {
                    if (pageSource != "Search" && pageSource != "scopedSearch") {
                        ViewUtils.show(binding.emptyView)
                        ViewUtils.hide(binding.widgetScrollView)
                    } else {
                        // On search pages the shimmer keeps running while the empty-results
                        // request goes out with type 2 to SearchResultsCallback. It carries the
                        // spell-check suggestions joined by commas: ["shoe","shoes"] gives
                        // "shoe,shoes".
                        ViewUtils.showOrSkip(this.binding?.shimmerLayout)
                        this.binding?.shimmerLayout?.startShimmer()
                        val spellChecks = plpResp.spellChecks
                        val spellCheck = spellChecks?.joinToString(",") ?: ""
                        if (spellCheck.length > 0) {
                            val bundle = Bundles.bundleOf("uniqueId", spellCheck)
                            bundle.putString("searchTerm", uniqueId)
                            SharedHelpers.logEventWithMask(context, null, null, "Empty_Product_Spell_Check", bundle, 102)
                        }
                        val term = uniqueId
                        val callback = SearchResultsCallback(this)
                        ApiClient.enqueue(
                            ApiClient.service(false).getEmptyDSLP(spellCheck, term),
                            callback,
                            2
                        )
                    }
                    ViewUtils.hide(binding.headerLayout)
                    val sortFilterData = plpResp.sortFilterData
                    val sortFilterBar = binding.sortFilterBar
                    val filters = sortFilterData?.listOfFilterData
                    // When the empty response still carries filters, the sort bar and its controls
                    // are set up; otherwise the bar is hidden.
                    if (sortFilterData != null && filters != null && !filters.isEmpty()) {
                        ViewUtils.show(sortFilterBar)
                        updateFilterVisibility()
                        setupFilterButtons()
                        setupChips()
                        updateFilterCount()
                        setupSortLabel()
                        updateResultCount()
                    } else {
                        ViewUtils.hide(sortFilterBar)
                    }
                }
            }
        } else {
            binding?.let { ViewUtils.hide(it.emptyView) }
            binding?.let { ViewUtils.hide(it.widgetScrollView) }
            binding?.let { ViewUtils.show(it.headerLayout) }
            binding?.let { ViewUtils.show(it.sortFilterBar) }
            // hybriPageSource listings hide the top section; every other source shows it.
            if (pageSource == "hybriPageSource") {
                binding?.let { ViewUtils.hide(it.topSection) }
            } else {
                binding?.let { ViewUtils.show(it.topSection) }
            }
            if (plpResp.sortFilterData != null) {
                binding?.let { ViewUtils.show(it.sortFilterLayout) }
                setupFilterButtons()
                val binding = this.binding
                if (binding != null) {
                    val strokeColor = StringUtils.orString(
                        2131953441,
                        DmUiHelper.getSortFilter()?.filterButton?.strokeColor
                    )
                    val bgColor = StringUtils.orString(
                        2131953451,
                        DmUiHelper.getSortFilter()?.filterButton?.bgColor
                    )
                    // One radius value is repeated for all eight corner entries.
                    val radius = StringUtils.toPx(5.0f, 1).toInt().toFloat()
                    val radii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                    val filterCount = binding.tvFilterCount
                    UiUtils.applyStrokeBackground(filterCount, 1, null, strokeColor, radii)
                    UiUtils.applyTextColor(filterCount, bgColor, 2131100748)
                    setupChips()
                    updateFilterCount()
                    setupSortLabel()
                }
            } else {
                binding?.let { ViewUtils.hide(it.sortFilterLayout) }
            }
            updateResultCount()
        }
        val listBefore = products
        // Computed before this page is appended: 100 entries already loaded and an oosPosition of
        // "20" give 120. An unparsed position falls back to the 0 passed.
        oosStartIndex = if (listBefore != null) {
            val size = listBefore.size
            SharedHelpers.toIntOrDefault(0, plpResp.oosPosition) + size
        } else {
            0
        }
        val adapter = listAdapter
        if (adapter != null && adapter.useNewLayout) {
            val pageProducts = plpResp.products
            if (pageProducts != null) {
                if (pageNumber > 1) {
                    // Fill the last half-empty row before appending new rows
                    val rows = productRows
                    // The partial row is the last row whose first entry has SKUs and that holds
                    // fewer than 2 entries. Rows headed by an entry without SKUs are never filled.
                    val partialIndex: Int? = rows?.indexOfLast { row ->
                        (row.firstOrNull()?.skusList?.size ?: 0) > 0 && row.size < 2
                    }
                    var index: Int
                    // Example: rows [[a,b],[c]] and page [d,e,f] become [[a,b],[c,d],[e,f]].
                    if (partialIndex != null && partialIndex != -1 && pageProducts.size > 0) {
                        productRows?.getOrNull(partialIndex)?.add(pageProducts[0])
                        index = 1
                    } else {
                        index = 0
                    }
                    // The remaining products form new rows of two, appended after the existing
                    // rows.
                    var insertAt = productRows?.size ?: 0
                    while (index < pageProducts.size) {
                        val row = ArrayList<PLPProductResp?>()
                        for (column in 0 until 2) {
                            if (index < pageProducts.size) {
                                row.add(pageProducts[index])
                                index++
                            }
                        }
                        productRows?.add(insertAt, row)
                        insertAt++
                    }
                    // products is then rebuilt from all rows, so the flat list matches the grid
                    // order.
                    products?.clear()
                    listAdapter?.refresh(binding?.rvProducts)
                    val target = products
                    if (target != null) {
                        val allRows = productRows
                        val flat = ArrayList<PLPProductResp?>()
                        if (allRows != null) {
                            for (row in allRows) {
                                flat.addAll(row)
                            }
                        }
                        target.addAll(flat)
                    }
                } else {
                    // Page 1 follows an emptied list, so the page is appended and the whole list
                    // regrouped.
                    products?.addAll(pageProducts)
                    productRows = groupProductsIntoRows()
                }
            }
        } else {
            val pageProducts = plpResp.products
            if (pageProducts != null) {
                products?.addAll(pageProducts)
            }
        }
        val outOfStock = plpResp.oosProducts
        if ((outOfStock?.size ?: 0) > 0) {
            val outOfStockProducts = plpResp.oosProducts
            if (outOfStockProducts != null) {
                // Inserted at index 0, ahead of the earlier pages' out-of-stock items.
                oosProducts?.addAll(0, outOfStockProducts)
            }
        }
        suppressRefresh = false
        listAdapter?.refresh(binding?.rvProducts)
        // Page 1 scrolls to the top. Cart sync and updateProductList run only when cartHelper
        // exists. Later pages go through refreshIfResumed, which calls updateProductList only
        // while the screen is resumed.
        if (pageNumber == 1) {
            binding?.rvProducts?.scrollToPosition(0)
            val helper = cartHelper
            if (helper != null) {
                helper.syncCart(context, null, SharedAppState.cartPrefs, SharedPrefs.prefs, false, SharedPrefs.isReady())
                updateProductList(-1)
            }
        } else {
            refreshIfResumed()
        }
    }

    /**
     * Hides the shimmer view and stops its animation.
     */
    fun hideShimmer() {
        ViewUtils.hideOrSkip(binding?.shimmerLayout)
        binding?.shimmerLayout?.stopShimmer()
    }

    /**
     * Opens the quick view for the card's product and SKU, but only while the fragment is added.
     */
    override fun onProductSelected(productSKU: ProductSKU, resp: PLPProductResp?, flag: Boolean) {
        if (isAdded) {
            QuickViewLauncher.showQuickView(activity, resp, productSKU, flag)
        }
    }

    /**
     * Opens the product detail screen with the product id and the chosen SKU's unique id.
     */
    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        i: Int
    ) {
        val intent = Intent(activity, DynamicProductDetailActivity::class.java)
        intent.putExtra("productid", productListObject.productId)
        intent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
        startActivity(intent)
    }

    /**
     * Reads the launch arguments and builds the per-screen state before any view exists. products,
     * productRows and oosProducts are created here, so the !! uses of them elsewhere rely on
     * onCreate having run.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageSource = arguments?.getString("pageSource")
        uniqueId = arguments?.getString("uniqueId")
        urlPath = arguments?.getString("urlPath")
        buryOutOfStock = arguments?.getBoolean("buryOOS") ?: false
        bypassPagination = arguments?.getBoolean("byPassPagination") ?: false
        val path = urlPath
        if (path != null && !path.isBlank()) {
            var trimmedPath = urlPath
            // Example: "/c/x" becomes "c/x"; only one leading slash is removed.
            if (trimmedPath != null && trimmedPath.startsWith("/")) {
                trimmedPath = trimmedPath.substring(1)
            }
            urlPath = trimmedPath
        }
        pageTitle = arguments?.getString("pageTitle", "") ?: ""
        // hybriPageSource always uses mode 2. Other sources parse the configured paginationOption,
        // and null or empty becomes "" for toIntOrDefault with 0 passed.
        paginationMode = if (pageSource == "hybriPageSource") {
            2
        } else {
            val paginationOption = DmUiHelper.getPlpV2Object()?.paginationOption
            SharedHelpers.toIntOrDefault(0, if (paginationOption == null || StringUtils.length(paginationOption) <= 0) "" else paginationOption)
        }
        val configuredPageSize = DmUiHelper.getPlpV2Object()?.pageSize
        val size = SharedHelpers.toIntOrDefault(
            100,
            if (configuredPageSize == null || StringUtils.length(configuredPageSize) <= 0) "" else configuredPageSize
        )
        // Only a size above 0 replaces the default, so "0" leaves "100".
        if (size > 0) {
            pageSize = size.toString()
        }
        handleSearchFallback = arguments?.getBoolean("INTENT_HANDLE_SEARCH_FALLBACK", false) ?: false
        searchTerm = arguments?.getString("INTENT_SEARCH_TERM", "") ?: ""
        scopeSearchType = arguments?.getString("scopeSearchSuggestionType")
        // On API 33 and above the list is read through SuggestionListReader; older versions use
        // the untyped getParcelableArrayList, which is deprecated there.
        val list: ArrayList<CategoriesSuggestionsModel>? = if (Build.VERSION.SDK_INT >= 33) {
            arguments?.let { SuggestionListReader.read(it) }
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelableArrayList("INTENT_SCOPE_SEARCH_SUGGESTION_LIST")
        }
        scopeSearchList = list
        if (list != null) {
            allSuggestions = ArrayList(list)
        }
        // The shared cart preferences are loaded if they are still missing, before CartHelper and
        // CartManager receive them.
        if (SharedAppState.cartPrefs == null) {
            SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", 0)
        }
        cartHelper = CartHelper(SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
        products = ArrayList()
        productRows = ArrayList()
        oosProducts = ArrayList()
        if (SharedAppState.cartPrefs == null) {
            SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", 0)
        }
        cartManager = CartManager.init(SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
        productCardHelper = ProductCardHelper(this, this, context, null, true)
        pagingHelper = SearchRecommendation()
        // Sets the analytics screen and logs a load event for each known source. Failures are
        // recorded to Crashlytics, and unknown sources log nothing.
        try {
            if (pageSource == "Search") {
                activity?.let { FirebaseAnalytics.getInstance(it).setCurrentScreen(it, "SLP", "SLPClass") }
                val bundle = Bundle()
                bundle.putString("searchTerm", uniqueId)
                SharedHelpers.logEventWithMask(context, null, null, "SLP_Load", bundle, 102)
            } else if (pageSource == "plp") {
                activity?.let { FirebaseAnalytics.getInstance(it).setCurrentScreen(it, "PLP", "PLPClass") }
                val bundle = Bundle()
                bundle.putString("pageTitle", pageTitle)
                bundle.putString("uniqueId", uniqueId)
                SharedHelpers.logEventWithMask(context, null, null, "PLP_Load", bundle, 102)
            } else if (pageSource == "hybriPageSource") {
                activity?.let {
                    FirebaseAnalytics.getInstance(it)
                        .setCurrentScreen(it, "QUARETIA_PRODUCTLIST", "QuaretiaProductListingClass")
                }
                val bundle = Bundle()
                bundle.putString("uniqueId", uniqueId)
                bundle.putString("pageTitle", pageTitle)
                SharedHelpers.logEventWithMask(context, null, null, "quaretia_productlisting", bundle, 102)
            } else if (pageSource == "brandingPage") {
                activity?.let { FirebaseAnalytics.getInstance(it).setCurrentScreen(it, "BrandPage", "BrandClass") }
                val bundle = Bundle()
                bundle.putString("uniqueId", uniqueId)
                bundle.putString("pageTitle", pageTitle)
                SharedHelpers.logEventWithMask(context, null, null, "Brand_Page_Load", bundle, 102)
            } else if (pageSource == "myListSource") {
                activity?.let { FirebaseAnalytics.getInstance(it).setCurrentScreen(it, "MyListPage", "MyListClass") }
                SharedHelpers.logEventWithMask(context, null, null, "MyList_Load", null, 118)
            } else if (pageSource == "BelmeRoActivity") {
                activity?.let {
                    FirebaseAnalytics.getInstance(it).setCurrentScreen(it, "CuratedPage", "CuratedClass")
                }
                SharedHelpers.logEventWithMask(context, null, null, "Curated_Landing_Load", null, 118)
            } else if (pageSource == "scopedSearch") {
                activity?.let {
                    FirebaseAnalytics.getInstance(it).setCurrentScreen(it, "ScopeSearchPage", "ScopeSearchClass")
                }
                SharedHelpers.logEventWithMask(context, null, null, "Scope_Search_Land", null, 118)
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The widget and player lists start empty; onPause, onResume and releasePlayers work on
        // them.
        quaretiaWidgets = ArrayList()
        pausableViews = ArrayList()
        lazyViews = ArrayList()
        playerViews = ArrayList()
        impressionTracker = ImpressionTracker()
        unusedItems = ArrayList()
        quaretiaSlots = ArrayList()
        railViews = ArrayList()
        carouselViews = ArrayList()
    }

    /**
     * Builds the binding only once; later calls return the same root. Each required child is
     * looked up in turn, and the first missing one raises NullPointerException with its resource
     * name. The method then sets up the empty texts and buttons, the adapter, the grid toggle and
     * the scope chips. Finally it requests the first page and attaches the click and scroll
     * listeners.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (binding == null) {
            val view = inflater.inflate(2131558647, container, false)
            // Holds the last id looked up, so the exception below can name the view that is
            // missing.
            var id = 0
            var scrollView: NestedScrollView? = null
            // The bind@ label lets each failed lookup end the block with null.
            val created = run bind@{
                id = 2131362071
                val firstText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131362096
                val secondText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131362405
                val firstRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131362406
                val nestedScroll = ViewBindings.findChildViewById<NestedScrollView>(view, id) ?: return@bind null
                id = 2131362693
                // Views that are found but not kept must still exist for the binding to be built.
                ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131362933
                val firstImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131363265
                val secondRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131363274
                ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131363279
                val thirdRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131363294
                val fourthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131363304
                val fifthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131363333
                val sixthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131363440
                val innerLayout = ViewBindings.findChildViewById<RelativeLayout>(view, id) ?: return@bind null
                id = 2131363463
                val constraintLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
                id = 2131363468
                val seventhRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131363471
                val eighthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131363561
                val ninthRow = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind null
                id = 2131364036
                val thirdText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131364070
                ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind null
                id = 2131364193
                val firstList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind null
                id = 2131364202
                val secondList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind null
                id = 2131364204
                val thirdList = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind null
                id = 2131364307
                val firstDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
                id = 2131364401
                val shimmer = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, id) ?: return@bind null
                id = 2131364689
                val fourthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131364773
                val fifthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131364774
                val sixthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131365011
                val seventhText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131365059
                val secondImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
                id = 2131365064
                val eighthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131365393
                val ninthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131365394
                val tenthText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
                id = 2131365525
                val secondDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
                id = 2131365558
                val thirdDivider = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
                // Kept outside the block so the scroll listener can be attached below.
                scrollView = nestedScroll
                DetailScreenBinding(
                    view as RelativeLayout, firstText, secondText, firstRow, nestedScroll, firstImage,
                    secondRow, thirdRow, fourthRow, fifthRow, sixthRow, innerLayout, constraintLayout,
                    seventhRow, eighthRow, ninthRow, thirdText, firstList, secondList, thirdList,
                    firstDivider, shimmer, fourthText, fifthText, sixthText, seventhText, secondImage,
                    eighthText, ninthText, tenthText, secondDivider, thirdDivider
                )
            }
            if (created == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )
            }
            binding = created
            // The same SortFilterResultListener type also receives the activity results from
            // sortFilterLauncher.
            scrollView?.setOnScrollChangeListener(SortFilterResultListener(this))
            val headerBinding = this.binding
            if (headerBinding != null) {
                val viewContext = headerBinding.root.context
                if (viewContext != null) {
                    val gridIcon =
                        StringUtils.orString(2131952988, DmUiHelper.getPlpV2Object()?.gridListing?.gridIcon)
                    val listIcon =
                        StringUtils.orString(2131952989, DmUiHelper.getPlpV2Object()?.gridListing?.listIcon)
                    val adapter = listAdapter
                    val toggleIcon = headerBinding.ivGridToggle
                    if (adapter != null && adapter.useNewLayout) {
                        UiUtils.loadImage(
                            null, null, viewContext, toggleIcon, StringUtils.buildImageUrl(listIcon, StringBuilder())
                        )
                    } else {
                        UiUtils.loadImage(
                            null, null, viewContext, toggleIcon, StringUtils.buildImageUrl(gridIcon, StringBuilder())
                        )
                    }
                    headerBinding.tvEmptyTitle.text =
                        StringUtils.orString(2131953005, DmUiHelper.getPlpV2Object()?.searchEmptyTitle)
                    headerBinding.tvEmptySubtitle.text =
                        StringUtils.orString(2131953004, DmUiHelper.getPlpV2Object()?.searchEmptySubTitle)
                    // Only exactly "true" shows the recommend button and hides the view-category
                    // button; any other value does the reverse.
                    val recommendationEnabled = StringUtils.orString(
                        2131952994,
                        DmUiHelper.getPlpV2Object()?.isSearchRecommendationEnabled
                    ) == "true"
                    val viewCategoryButton = headerBinding.btnViewCategory
                    val recommendButton = headerBinding.btnRecommend
                    if (recommendationEnabled) {
                        recommendButton.text = StringUtils.orString(
                            2131953242,
                            DmUiHelper.getPlpV2Object()?.searchRecommendation?.recommendButtonText
                        )
                        ViewUtils.show(recommendButton)
                        ViewUtils.hide(viewCategoryButton)
                    } else {
                        viewCategoryButton.text = StringUtils.orString(
                            2131953540,
                            DmUiHelper.getSearchLandingPage()?.viewCategoryBtnText
                        )
                        ViewUtils.show(viewCategoryButton)
                        ViewUtils.hide(recommendButton)
                    }
                    val infoText = StringUtils.orString(
                        2131953245,
                        DmUiHelper.getPlpV2Object()?.searchRecommendation?.recommendInfoText
                    )
                    val recommendInfo = headerBinding.tvRecommendInfo
                    recommendInfo.text = infoText
                    ViewUtils.show(recommendInfo)
                    headerBinding.gridToggle.setOnClickListener(ChipClickHandler(this, 0))
                }
            }
            // The adapter is built over the products list that onCreate created.
            val list = products!!
            listAdapter = ProductListAdapter(
                list,
                "savings",
                this,
                FragmentTask(this, 3),
                DelegatingAction(
                    0,
                    this,
                    ProductListingFragment::class.java,
                    "updateFromPromoBottomSheet",
                    "updateFromPromoBottomSheet()V",
                    0,
                    26
                )
            )
            val listBinding = this.binding
            if (listBinding != null) {
                val recyclerView = listBinding.rvProducts
                val viewContext: Context? = listBinding.root.context
                val enable = StringUtils.orEmpty(DmUiHelper.getPlpV2Object()?.gridListing?.enable)
                val strokeColor =
                    StringUtils.orString(2131952987, DmUiHelper.getPlpV2Object()?.gridListing?.btnStrokeColor)
                val bgColor =
                    StringUtils.orString(2131952986, DmUiHelper.getPlpV2Object()?.gridListing?.btnBGColor)
                val cornerRadius: Float? = viewContext?.resources?.getDimension(2131165889)
                val toggle = listBinding.gridToggle
                // When the toggle is enabled, it is shown with a drawable that
                // ToggleBackgroundTask fills in. The icon is tinted with the stroke color, or with
                // a color from resources when that is blank; a color that fails to parse leaves
                // the icon untinted.
                if (enable == "true") {
                    ViewUtils.show(toggle)
                    val drawable = GradientDrawable()
                    val task = ToggleBackgroundTask(toggle.context, drawable, cornerRadius, strokeColor, bgColor)
                    try {
                        task.invoke()
                    } catch (e: Exception) {
                    }
                    toggle.background = drawable
                    try {
                        val color = if (strokeColor.isBlank()) {
                            ContextCompat.getColor(viewContext!!, 2131100636)
                        } else {
                            Color.parseColor(strokeColor)
                        }
                        listBinding.ivGridToggle.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                    } catch (e: Exception) {
                    }
                } else {
                    // When the toggle is disabled, false is written under gridTogglePrefs before
                    // the grid preference is read below.
                    SharedPrefs.putBoolean("gridTogglePrefs", false)
                    ViewUtils.hide(toggle)
                }
                val isGrid = SharedPrefs.getBoolean("DMART_PREF", "gridTogglePrefs")
                // useNewLayout must be set before setupLayoutManager, which reads it to pick grid
                // or list.
                listAdapter?.useNewLayout = isGrid
                setupLayoutManager()
                recyclerView.adapter = listAdapter
            }
            val type = scopeSearchType
            var enabledFlag = ""
            // For category scope, the selected suggestion supplies categoryId and categoryName,
            // and the chip list is emptied. When the flag is exactly "true", the categories for
            // the selected id are fetched with type 2: results go to CategoryResultAction kind 29
            // and errors to FragmentTask kind 1. Otherwise setupScopeChips refills the chips.
            if (type == "scopeSearchCategory") {
                val selected = allSuggestions?.firstOrNull { it.isSelected == true }
                categoryId = selected?.categoryId
                categoryName = selected?.categoryName
                allSuggestions?.clear()
                categoryAdapter?.notifyDataSetChanged()
                val configured = DmUiHelper.getSearchLandingPage()?.searchSuggestion?.shouldCallV3CategoriesApi
                if (configured != null && StringUtils.length(configured) != 0) {
                    enabledFlag = configured
                } else {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        enabledFlag = appContext.getString(2131953270)
                    }
                }
                if (enabledFlag == "true") {
                    if (selected != null) {
                        val selectedCategoryId = selected.categoryId
                        if (selectedCategoryId != null) {
                            val onResult = CategoryResultAction(29, this, selected)
                            val onError = FragmentTask(this, 1)
                            // Adapts the two lambdas to ApiCallback so the categories request has
                            // its own handler, separate from the product callbacks of this
                            // fragment.
                            val callback = object : ApiCallback {
                                override fun onResponse(response: ApiResponse?, code: Int) = onResult(response?.body)
                                override fun onError(errorBody: ErrorBody?, code: Int) { onError() }
                            }
                            ApiClient.enqueue(
                                ApiClient.service(false).getCategories(selectedCategoryId),
                                callback,
                                2
                            )
                        }
                    }
                } else {
                    setupScopeChips()
                }
            } else if (type == "scopeSearchBrand") {
                val configured = DmUiHelper.getSearchLandingPage()?.searchSuggestion?.showBrandChipsOnLanding
                if (configured != null && StringUtils.length(configured) != 0) {
                    enabledFlag = configured
                } else {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        enabledFlag = appContext.getString(2131953271)
                    }
                }
                val selected = allSuggestions?.firstOrNull { it.isSelected == true }
                brandName = selected?.brandName
                if (enabledFlag == "true") {
                    setupCategoryChips()
                } else {
                    this.binding?.let { ViewUtils.hide(it.categoryChipsLayout) }
                }
            }
            // pageNumber is still 1 on first creation, so this requests page 1.
            loadPage(pageNumber, false)
            this.binding?.let {
                // The recommend, view-category, filter and sort buttons go to ChipClickHandler
                // kinds 2 to 5.
                it.btnRecommend.setOnClickListener(ChipClickHandler(this, 2))
                it.btnViewCategory.setOnClickListener(ChipClickHandler(this, 3))
                it.filterButton.setOnClickListener(ChipClickHandler(this, 4))
                it.sortButton.setOnClickListener(ChipClickHandler(this, 5))
            }
            // Scrolling of the product list is passed to MultiScrollListener kind 3.
            this.binding?.rvProducts?.addOnScrollListener(MultiScrollListener(this, 3))
            return this.binding?.getRoot()
        }
        return binding?.getRoot()
    }

    /**
     * Releases all players and video controllers when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releasePlayers()
    }

    /**
     * Pauses the video suggestion cards in the visible range. An empty list gives positions of -1,
     * for which no holder is found. It then marks the screen as not resumed, which stops
     * refreshIfResumed, and pauses the widget, rail and carousel views.
     */
    override fun onPause() {
        super.onPause()
        try {
            val layoutManager = binding?.rvProducts?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                // Pause the video cards that are on screen
                for (position in first..last) {
                    val holder = binding?.rvProducts?.findViewHolderForAdapterPosition(position)
                    if (holder != null && holder is ProductVideoSuggestionHolder) {
                        holder.videoPlayerManager.pauseAutoPlay()
                    }
                }
            }
        } catch (e: Exception) {
        }
        screenResumed = false
        if (impressionTracker != null) ImpressionTracker.onBannersResumed(lazyViews)
        pausableViews?.forEach { it?.onPause() }
        railViews?.forEach { it?.pausePlayers() }
        carouselViews?.forEach { it?.reloadBanners() }
    }

    /**
     * Marks the screen resumed and builds a new CartManager before refreshIfResumed marks cart
     * state on the list. Widgets get their data again and carousels refresh. The quaretia slots
     * are shown and fetched or hidden depending on the stored login data, and the visible widgets
     * resume.
     */
    override fun onResume() {
        super.onResume()
        screenResumed = true
        if (SharedAppState.cartPrefs == null) {
            SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", 0)
        }
        cartManager = CartManager.init(SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
        refreshIfResumed()
        if (impressionTracker != null) ImpressionTracker.updateVisibleBanners(binding?.widgetScrollView, lazyViews)
        quaretiaWidgets?.forEach { entry ->
            if (entry != null) {
                entry.widget?.loadData(entry.item?.widgetData, WidgetClickListener(3, entry, this))
            }
        }
        carouselViews?.forEach { it?.refresh() }
        // Signed-in users get each quaretia slot shown and its widget fetched, with the leading slash
        // stripped from the URL. Otherwise the slots are hidden. A null slot uses position 0.
        if (activityContext != null &&
            SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null
        ) {
            quaretiaSlots?.forEach { slot ->
                val position = slot?.position ?: 0
                val child = binding?.quaretiaContainer?.getChildAt(position)
                if (child != null) {
                    ViewUtils.show(child)
                }
                var url = slot?.widgets?.context?.url
                if (url != null && url.startsWith("/")) {
                    url = url.substring(1)
                }
                ApiClient.fetchOrderDetails(PinCodeListener(slot?.widgets?.context, this, position, slot?.widget, 8), 0, url ?: "")
            }
        } else {
            quaretiaSlots?.forEach { slot ->
                val position = slot?.position ?: 0
                val child = binding?.quaretiaContainer?.getChildAt(position)
                if (child != null) {
                    ViewUtils.hide(child)
                }
            }
        }
        SharedHelpers.resumeVisibleWidgets(binding?.widgetScrollView, pausableViews)
        AppViewHelpers.resumeVisibleWidgets(binding?.widgetScrollView, carouselViews)
    }

    /**
     * Screen name reported by this fragment.
     */
    override fun getScreenName(): String {
        return "productListing"
    }

    /**
     * In mode 0 and in any mode other than 1 or 2, the extras within the loaded range are inserted
     * before the next request. A next page is requested only if one exists and no request is in
     * flight. When none is left, the loader and loadMore entries are removed and the extras
     * appended once, as guarded by suggestionsLoaded. Reads plpResp.
     */
    fun loadNextPage(removeLoadMore: Boolean) {
        val mode = paginationMode
        if (mode == 0 || mode != 1 && mode != 2) {
            insertXSellItems(false)
            insertBanners(false)
            insertListingConfs(false)
            insertSuggestions(false)
            refreshList()
        }
        val next = nextPage(pageNumber, plpResp.totalRecords)
        if (next != 0) {
            if (!isLoading) loadPage(next, removeLoadMore)
        } else {
            hideShimmer()
            if (!suggestionsLoaded) {
                try {
                    val last = (products?.size ?: 0) - 1
                    if (last > 0) {
                        val resp = products?.get(last)
                        if (resp?.productSuggestionType == "loader") {
                            products?.removeAt(last)
                            listAdapter?.refresh(binding?.rvProducts)
                        }
                    }
                } catch (e: Exception) {
                }
                try {
                    val last = (products?.size ?: 0) - 1
                    if (isLoadMoreAt(last)) {
                        products?.removeAt(last)
                        listAdapter?.refresh(binding?.rvProducts)
                    }
                } catch (e: Exception) {
                }
                suggestionsLoaded = true
                insertXSellItems(true)
                insertBanners(true)
                insertListingConfs(true)
                insertSuggestions(true)
                refreshList()
            }
        }
    }

    /**
     * Shows the scope chips on landing when the configured flag, or its fallback app string, is
     * exactly "true". The original suggestion list is appended to allSuggestions first, and
     * setupCategoryChips then shows it only when there is more than one entry.
     */
    fun setupScopeChips() {
        var showChips = DmUiHelper.getSearchLandingPage()?.searchSuggestion?.showCategoriesChipsOnLanding
        if (showChips == null || StringUtils.length(showChips) == 0) {
            val appContext = SharedAppState.application
            showChips = if (appContext == null) "" else appContext.getString(2131953273)
        }
        if (showChips == "true") {
            val scopeList = scopeSearchList
            if (scopeList != null) {
                allSuggestions?.addAll(scopeList)
            }
            setupCategoryChips()
        } else {
            binding?.let { ViewUtils.hide(it.categoryChipsLayout) }
        }
    }

    /**
     * Throws NullPointerException when products is null and does nothing when it is empty. While
     * the screen is resumed, it marks cart state and browsing offers, redraws the list and runs
     * updateProductList(-1), which can request the next page.
     */
    fun refreshIfResumed() {
        val size = products?.size
        if (size!! <= 0) {
            return
        }
        if (screenResumed) {
            val withCartQty: MutableList<PLPProductResp?>?
            val manager = cartManager
            if (manager != null) {
                withCartQty = products
                CartManager.markCartItemsInList(withCartQty.orEmpty().filterNotNull())
            } else {
                withCartQty = null
            }
            products = withCartQty
            products = ListingProductHelper.markBrowsingOffers(withCartQty)
            listAdapter?.refresh(binding?.rvProducts)
            updateProductList(-1)
        }
    }

    /**
     * Checks whether the entry at position is a "loadMore" entry. Positions of 0 or below are
     * always false, so a size of 0, which gives -1, never reaches get.
     */
    fun isLoadMoreAt(position: Int): Boolean {
        if (position > 0) {
            return products?.get(position)?.productSuggestionType == "loadMore"
        }
        return false
    }

    /**
     * Places the non-crossSelling confs that have suggestion data and a non-blank position,
     * through SuggestionInsertTask kind 1, ignoring each failure. The confs are skipped while
     * products is empty. In grid mode, products is then refilled from the flattened productRows.
     */
    fun insertSuggestions(addAtEnd: Boolean) {
        for (conf in dynamicListings) {
            if (!conf.isAddedToMainList) {
                val suggestionData = conf.productSuggestionData
                val position = conf.position
                if (suggestionData != null && position != null && !position.isBlank()) {
                    val list = products
                    if (list != null && !list.isEmpty() && !conf.displayType.equals("crossSelling", true)) {
                        val resp = PLPProductResp()
                        resp.productSuggestionType = conf.displayType
                        // Any letter case of "true" sets hideChipWhenSingle.
                        resp.hideChipWhenSingle = suggestionData.hideChipWhenSingle.equals("true", true)
                        resp.productListingConf = conf
                        val task = SuggestionInsertTask(position, this, addAtEnd, resp, conf, 1)
                        try {
                            task.invoke()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
        val adapter = listAdapter
        if (adapter != null && adapter.useNewLayout) {
            products?.clear()
            listAdapter?.refresh(binding?.rvProducts)
            products?.addAll(productRows?.flatten()?.toMutableList() ?: ArrayList())
        }
        listAdapter?.refresh(binding?.rvProducts)
    }

    /**
     * Logs a scope-search chip tap with the option name and uniqueId.
     */
    fun trackScopeChipClick(optionName: String?) {
        val bundle = Bundles.bundleOf("optionName", optionName)
        bundle.putString("uniqueId", uniqueId)
        SharedHelpers.logEventWithMask(context, null, null, "Scope_Search_Chip_Click", bundle, 102)
    }

    /**
     * Logs an empty result for Search, plp, scopedSearch and myListSource; other sources log
     * nothing. For scoped search, category scope sends "category" with categoryName, brand scope
     * sends "brand" with brandName, and other types send empty values.
     */
    fun trackEmptyResult() {
        val type = scopeSearchType
        var optionName = ""
        val scopeId: String
        if (type == "scopeSearchCategory") {
            scopeId = categoryName ?: ""
            optionName = "category"
        } else if (type != "scopeSearchBrand") {
            scopeId = ""
        } else {
            scopeId = brandName ?: ""
            optionName = "brand"
        }
        when (pageSource) {
            "Search" -> {
                val bundle = Bundle()
                bundle.putString("searchTerm", uniqueId)
                SharedHelpers.logEventWithMask(context, null, null, "SLP_Load_Empty", bundle, 102)
            }
            "plp" -> {
                val bundle = Bundle()
                bundle.putString("pageTitle", pageTitle)
                bundle.putString("uniqueId", uniqueId)
                SharedHelpers.logEventWithMask(context, null, null, "PLP_Load_Empty", bundle, 102)
            }
            "scopedSearch" -> {
                val bundle = StringUtils.bundleOf("optionName", optionName, "uniqueId", scopeId)
                bundle.putString("searchTerm", uniqueId)
                SharedHelpers.logEventWithMask(context, null, null, "Scope_Search_Empty", bundle, 102)
            }
            "myListSource" -> SharedHelpers.logEventWithMask(context, null, null, "MyList_Empty", null, 118)
            else -> {
            }
        }
    }
}
