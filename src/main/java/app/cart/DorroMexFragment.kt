/*
 * Shows the products from a user's past orders, grouped into order categories, and lets the user
 * search them and change cart quantities. onCreate reads the styling argument. onCreateView builds
 * the view binding once. onViewCreated applies the styling, builds the category and product
 * adapters, shows the shimmer and enqueues the past-order request. onResponse stores the result in
 * reorderList, refreshLists flattens every order's products into pastOrderProducts, and the
 * categories are built with the first one selected. searchResults backs the product list and holds
 * either the selected category's products or the search matches. Quantity and save-for-later
 * callbacks go through updateCartQuantity to cartManager, which must be set before refreshLists
 * can mark cart items.
 */
package app.cart

import app.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager as ApiClient
import app.listing2.BaseHostFragment as BaseFragment
import app.popup.MaxQtyPopupCallback as BulkQuantityListener
import network.ApiCallback as ApiResponseListener
import network.ApiResponse
import app.cart.CartActionListener as ProductCardView
import app.callback.CartHelper as CartManager
import app.dorromex.adapter.CategoryAdapter
import app.dorromex.adapter.ActionDispatcher as CategoryItemClickListener
import app.dorromex.adapter.CategoryAdapter as CategoryStyleAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import address.session.DmUiHelper as ConfigHelper
import databinding.FragmentQuickReorderBinding
import databinding.NoOrderBinding
import databinding.NoSearchResultBinding
import databinding.PastOrdersBinding
import app.core.AppHelpers as QuantityDialogs
import app.errors.AppUtils
import app.errors.AppUtils.Companion.gone
import app.errors.AppUtils.Companion.showToast
import app.errors.AppUtils.Companion.visible
import app.orders.ui.ActionHandler as CategoryClickHandler
import app.errors.AppUtils as CommonUtils
import androidx.viewbinding.ViewBindings as ViewFinder
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.dorromex.OrderListItem
import `in`.dmart.dataprovider.model.dorromex.DorroMexListV2
import `in`.dmart.dataprovider.model.dorromex.DorroMexStyling
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.util.CenterLayoutManager
import app.productview.QuickViewLauncher as ProductNavigator
import com.google.gson.Gson
import app.cart5.VariantDialog as ProductCardHelper
import app.homepage.quaretia.ProductActionListener as ProductCardListener
import app.cart5.ShadeSheet as VariantSelector
import products.PastOrderProductAdapter
import addtocart.TaltaViaTask as CategoryImageStyler
import app.dispatch2.DorroMexViewModel
import dorromex.SearchBoxStyler
import dorromex.SearchTextHandler
import app.cart5.VariantSelectionListener as SaveForLaterListener
import app.pref.SharedPrefs
import app.delegate.TaggedDelegate as CartUpdateListener
import app.delegate.TaggedWrapper as QuickReorderHelper
import app.cart.CartCallback as SaveForLaterCallback
import app.text.StringUtils
import app.handlers.SwitchingTextWatcher as TextChangeWatcher
import app.cart.TouchInterceptListener as CategoryTouchListener
import app.cart.EditorActionHandler as SearchEditorActionListener

/**
 * Acts as the API callback for the past-order request and as the listener for product cards, bulk
 * and max-quantity popups, and variant sheets.
 */
class DorroMexFragment : BaseFragment(), ApiResponseListener,
    ProductCardListener, BulkQuantityListener, SaveForLaterListener {

    /**
     * Built only on the first onCreateView and kept afterwards, so a recreated view returns the
     * same root and the same child views.
     */
    lateinit var binding: FragmentQuickReorderBinding
    /**
     * Set in onAttach only when the host is a BaseActivity. Every action that needs an activity is
     * skipped while it is null.
     */
    var baseActivity: BaseActivity? = null
    /**
     * Read from the "styling" argument. When it is null, the defaults apply: the "Search" hint, a
     * past-order count of "12" and empty texts.
     */
    var styling: DorroMexStyling? = null
    /**
     * The last response body. onResume re-marks its products only when its order list is non-null.
     */
    var reorderList: DorroMexListV2? = null
    var categoryAdapter: CategoryAdapter? = null
    var productAdapter: PastOrderProductAdapter? = null
    var cartManager: CartManager? = null
    var skuCardHelper: ProductCardHelper? = null
    /**
     * Set to true when the response has a non-empty order list and to false otherwise.
     */
    var hasPastOrders: Boolean = false
    /**
     * Guards the two listeners that are added rather than replaced. Because the binding and its
     * views survive view recreation, adding them again would stack duplicate listeners.
     */
    private var viewListenersAdded = false
    val viewModel: DorroMexViewModel by viewModels()
    /**
     * Passed to the search-box and category-image stylers and used to log search events.
     */
    val analytics = QuickReorderHelper(3, false)
    /**
     * The backing list of categoryAdapter, refilled in onResponse. Index 0 is the selected entry
     * after a load.
     */
    val categoryItems: ArrayList<OrderListItem> = ArrayList()
    /**
     * The backing list of productAdapter. It holds either the selected category's products, or the
     * search matches followed by an optional banner entry.
     */
    val searchResults: ArrayList<PLPProductResp> = ArrayList()
    /**
     * The non-null products of all orders, in order, rebuilt by refreshLists. Search runs over
     * this list, and the "All" category holds this same instance.
     */
    val pastOrderProducts: ArrayList<PLPProductResp> = ArrayList()
    /**
     * Scratch list of the products matching the current search term.
     */
    val filteredOrders: ArrayList<PLPProductResp> = ArrayList()
    /**
     * Invoked with the first category after a load, and with the selected category when the search
     * is cleared.
     */
    val onCategoryClick =
        CategoryClickHandler(this, 3)
    override fun onPositionChanged(i: Int) {}
    /**
     * Ignores the position and the SKU and redraws the whole product list.
     */
    override fun onVariantSelected(i: Int, a: ProductCardView?, sku: ProductSKU?) {
        val r = productAdapter
        r?.notifyDataSetChanged()
    }

    /**
     * Example: two order categories show the bar, one hides it. After the "All" entry is inserted,
     * it counts as a category too.
     */
    fun updateCategoryVisibility() {
        if (categoryItems.size > 1) binding.layoutPastOrders.clCategory.visible() else binding.layoutPastOrders.clCategory.gone()
    }

    override fun getScreenName(): String =
        "pastOrders"

    /**
     * Toggles save-for-later for one SKU. The list is redrawn first, then the SKU is wrapped in a
     * one-product list and removed from or added to the saved list, depending on its current flag.
     * Each path logs its own event first.
     */
    override fun onSkuChanged(i: Int, defaultSku: ProductSKU) {
        updateFromPromoBottomSheet()
        if (defaultSku.isSavedForLater) {
            CommonUtils.logSaveForLaterEvent(
                context,
                "SaveForLater_Remove_Item",
                defaultSku
            )
            val rootContext = binding.root.context
            val productListResp = PLPProductResp().also {
                it.skusList = arrayListOf(
                    defaultSku)
            }

            val rqs = listOf(productListResp)
            CommonUtils.removeSavedForLater(
                rqs,
                SaveForLaterCallback(this, defaultSku, i, rootContext
                )
            )
        } else {
            CommonUtils.logSaveForLaterEvent(
                context,
                "SaveForLater_Item_Save",
                defaultSku
            )
            val rootContext = binding.root.context
            val productListResp = PLPProductResp().also {
                it.skusList = arrayListOf(
                    defaultSku)
            }

            val rqs = listOf(productListResp)
            CommonUtils.saveForLater(
                rqs,
                SaveForLaterCallback(this, rootContext, defaultSku, i)
            )
        }
    }
    /**
     * i is the quantity delta, and a negative value means a decrement. i1 is passed through to
     * addToCart on the decrement path, while the increment path always passes -1.
     */
    override fun onQuantityChanged(productSKU: ProductSKU, i: Int, i1: Int, a: ProductCardView?) {
        if (i < 0) {
            // Removing the last units of a bulk item removes all of them at once. Example:
            // minBulkQuntity 5, addedQuantity 5, bulkThresholdInInt 1 and delta -1 send -5. With
            // addedQuantity 7, the delta -1 is sent as is.
            if (productSKU.minBulkQuntity > 0 && productSKU.addedQuantity <= productSKU.minBulkQuntity && productSKU.bulkThresholdInInt > 0) {
                val skuData = SkuData()
                skuData.skuUniqueID = productSKU.skuUniqueID
                skuData.price_SALE = productSKU.priceSALE
                skuData.save_price = productSKU.savePrice
                skuData.maxQuantity = productSKU.maxQuantity.toString()
                updateCartQuantity(skuData, (-productSKU.addedQuantity).toString(), i1)
            } else {
                val skuData = SkuData()
                skuData.skuUniqueID = productSKU.skuUniqueID
                skuData.price_SALE = productSKU.priceSALE
                skuData.save_price = productSKU.savePrice
                skuData.maxQuantity = productSKU.maxQuantity.toString()
                updateCartQuantity(skuData, i.toString(), i1)
            }
        } else {
            // The count the SKU would reach after one more unit. It is used only to choose between
            // the sheets; the cart call still sends i.
            val i2 = productSKU.addedQuantity + 1
            val bulkQuantity = productSKU.bulkQuantity
            // A non-zero bulk quantity that the new count reaches opens the bulk flow
            if (!CommonUtils.isNullOrEmptyValue(
                    productSKU.bulkQuantity
                ) && (bulkQuantity == null || Integer.parseInt(bulkQuantity) != 0) &&
                (productSKU.bulkQuantity?.let { Integer.parseInt(it) } ?: 0) <= i2
            ) {
                // The fragment is the sheet's listener, so the chosen amount is handled by the
                // popup callbacks it implements.
                baseActivity?.let { ConfigHelper.showBulkQuantitySheet(it, productSKU, this) }
            } else baseActivity?.let {
                // When AppViewHelpers.needsMaxQtyPopup holds for the new count, the max-quantity dialog shows and the cart
                // is not updated.
                if (android.support.v4.media.session.AppViewHelpers.needsMaxQtyPopup(i2, productSKU)) QuantityDialogs.showMaxQtyPopup(it,
                    productSKU, this) else {
                    val skuData = SkuData()
                    skuData.skuUniqueID = productSKU.skuUniqueID
                    skuData.price_SALE = productSKU.priceSALE
                    skuData.save_price = productSKU.savePrice
                    skuData.maxQuantity = productSKU.maxQuantity.toString()
                    // The plain increment sends the delta i with position -1.
                    updateCartQuantity(skuData, i.toString(), -1)
                }
            }
            // Logged after the increment whichever sheet or cart call ran, as long as the SKU is
            // marked saved for later.
            if (productSKU.isSavedForLater) {
                CommonUtils.logSaveForLaterEvent(
                    context,
                    "SaveForLater_Add_To_Cart",
                    productSKU
                )
            }
        }
    }

    /**
     * Both callbacks start by hiding the shimmer. An error also hides the order list, leaving
     * neither orders nor the no-order view shown.
     */
    override fun onError(body: ErrorBody?, statusCode: Int) {
        hideShimmer()

        binding.llOrders.gone()
        // 1 is the value the past-order request is enqueued with. That case shows a generic toast,
        // and every other case goes to the shared API error handler.
        if (statusCode == 1) {
            val commonErrors = ConfigHelper.getCommonErrorValidations()
            var somethingWentWrong = commonErrors?.somethingWentWrong
            // Falls back to a string resource when the configured message is null or has zero
            // length. If there is no application context either, an empty message is shown.
            if (somethingWentWrong == null || StringUtils.textLength(somethingWentWrong) == 0) {
                val appContext = com.bumptech.glide.SharedAppState.application
                somethingWentWrong = appContext?.getString(2131953425) ?: ""
            }
            showToast(somethingWentWrong, Toast.LENGTH_SHORT)
        } else AppUtils.handleApiError(baseActivity, body, statusCode, false, true)
    }

    /**
     * Handles the amount picked in a bulk sheet: the event is logged and i is sent as the cart
     * quantity with position -1. With a null sku every field is null, and maxQuantity becomes the
     * text "null".
     */
    override fun onQuantitySelected(i: Int, sku: ProductSKU?) {
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
            baseActivity,
            eventName = "Productcard_bulk"
        )
        val skuData = SkuData()
        skuData.skuUniqueID = sku?.skuUniqueID
        skuData.price_SALE = sku?.priceSALE
        skuData.save_price = sku?.savePrice
        skuData.maxQuantity = sku?.maxQuantity.toString()
        updateCartQuantity(skuData, i.toString(), -1)
    }

    /**
     * Chooses the variant UI from the first SKU's variantType. Any value other than "textImg" or
     * "imgOnly", including an empty SKU list, opens the card helper's dialog.
     */
    override fun onProductBound(i: Int, productListObject: PLPProductResp) {
        val variantType = productListObject.skusList?.getOrNull(0)?.variantType ?: ""

        if (variantType != "textImg" && variantType != "imgOnly") {
            baseActivity?.let { skuCardHelper?.showDialog(i, it, productListObject) }
        } else {
            baseActivity?.let {
                // The sheet gets its own copy of the SKU list, and its listener is assigned after
                // show is called.
                val skusList = arrayListOf<ProductSKU>()
                productListObject.skusList?.let { list -> skusList.addAll(list) }

                val skuMatrixDialog = VariantSelector()
                skuMatrixDialog.show(it, skusList)
                skuMatrixDialog.listener = QuickReorderHelper(this, 7)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any other host leaves baseActivity null, which silently disables the cart, navigation
        // and analytics calls.
        if (context is BaseActivity) baseActivity = context
    }

    /**
     * Uses the typed getParcelable on API 33 and later, and the untyped overload below that. The
     * load event's failures go to Crashlytics and do not stop creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Reading the delegated property creates the view model here.
            val model = viewModel
            styling =
                if (Build.VERSION.SDK_INT >= 33) it.getParcelable("styling", DorroMexStyling::class.java)
                else it.getParcelable<DorroMexStyling>("styling")
        }
        val currentActivity = baseActivity
        try {
            val bundle = Bundle()
            val pageTitle = currentActivity?.getString(2131953092) ?: ""
            bundle.putString("pageTitle", pageTitle)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                currentActivity,
                eventName = "Dorromex_Load",
                bundle = bundle
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Looks up each child view by id and throws with the resource name if one is absent. The
     * binding is assembled from these views instead of being inflated through a generated binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Later calls skip the lookups and return the kept root, so a view restored from the back
        // stack keeps its text and listeners.
        if (!::binding.isInitialized) {
            val view = inflater.inflate(2131558646, container, false)

            // Look up every required child view; a missing one aborts with its resource name
            val etSearch = ViewFinder.findChildViewById(view, 2131362430) as EditText?
                ?: throw missingView(view, 2131362430)
            val clearIcon = ViewFinder.findChildViewById(view, 2131362887) as ImageView?
                ?: throw missingView(view, 2131362887)
            val searchIcon = ViewFinder.findChildViewById(view, 2131363027) as ImageView?
                ?: throw missingView(view, 2131363027)

            val noOrderView = ViewFinder.findChildViewById(view, 2131363121) as View?
                ?: throw missingView(view, 2131363121)
            val btnNoOrder = ViewFinder.findChildViewById(noOrderView, 2131362086) as Button?
                ?: throw missingView(noOrderView, 2131362086)
            val noOrderLayout = noOrderView as LinearLayout
            val tvNoOrderTitle = ViewFinder.findChildViewById(noOrderView, 2131365103) as TextView?
                ?: throw missingView(noOrderView, 2131365103)
            val noOrderBinding = NoOrderBinding(noOrderLayout, btnNoOrder, noOrderLayout, tvNoOrderTitle, 10)

            val noResultView = ViewFinder.findChildViewById(view, 2131363122) as View?
                ?: throw missingView(view, 2131363122)
            val btnNoResult = ViewFinder.findChildViewById(noResultView, 2131362080) as Button?
                ?: throw missingView(noResultView, 2131362080)
            val tvNoResultSubtitle = ViewFinder.findChildViewById(noResultView, 2131364986) as TextView?
                ?: throw missingView(noResultView, 2131364986)
            val tvNoResultTitle = ViewFinder.findChildViewById(noResultView, 2131365074) as TextView?
                ?: throw missingView(noResultView, 2131365074)
            val tvNoResultHeading = ViewFinder.findChildViewById(noResultView, 2131365103) as TextView?
                ?: throw missingView(noResultView, 2131365103)
            val noResultBinding = NoSearchResultBinding(
                noResultView as LinearLayout,
                btnNoResult,
                tvNoResultSubtitle,
                tvNoResultTitle,
                tvNoResultHeading,
                19
            )

            val pastOrdersView = ViewFinder.findChildViewById(view, 2131363135) as View?
                ?: throw missingView(view, 2131363135)
            val clCategory = ViewFinder.findChildViewById(pastOrdersView, 2131362201) as ConstraintLayout?
                ?: throw missingView(pastOrdersView, 2131362201)
            val categoryDivider = ViewFinder.findChildViewById(pastOrdersView, 2131362318) as View?
                ?: throw missingView(pastOrdersView, 2131362318)
            val ivCategoryBg = ViewFinder.findChildViewById(pastOrdersView, 2131362856) as ImageView?
                ?: throw missingView(pastOrdersView, 2131362856)
            val rvCategory = ViewFinder.findChildViewById(pastOrdersView, 2131364193) as RecyclerView?
                ?: throw missingView(pastOrdersView, 2131364193)
            val rvProducts = ViewFinder.findChildViewById(pastOrdersView, 2131364235) as RecyclerView?
                ?: throw missingView(pastOrdersView, 2131364235)
            val categoryShadow = ViewFinder.findChildViewById(pastOrdersView, 2131364374) as View?
                ?: throw missingView(pastOrdersView, 2131364374)
            val tvHeading = ViewFinder.findChildViewById(pastOrdersView, 2131365010) as TextView?
                ?: throw missingView(pastOrdersView, 2131365010)
            val pastOrdersBinding = PastOrdersBinding(
                pastOrdersView as LinearLayout,
                clCategory,
                categoryDivider,
                ivCategoryBg,
                rvCategory,
                rvProducts,
                categoryShadow,
                tvHeading
            )

            val llOrders = ViewFinder.findChildViewById(view, 2131363255) as LinearLayout?
                ?: throw missingView(view, 2131363255)
            // The root LinearLayout is passed in two constructor positions.
            val rootLayout = view as LinearLayout
            val llMain = ViewFinder.findChildViewById(view, 2131363337) as LinearLayout?
                ?: throw missingView(view, 2131363337)
            val llSearchBar = ViewFinder.findChildViewById(view, 2131363436) as LinearLayout?
                ?: throw missingView(view, 2131363436)
            val rlSearch = ViewFinder.findChildViewById(view, 2131363437) as RelativeLayout?
                ?: throw missingView(view, 2131363437)
            val searchDivider = ViewFinder.findChildViewById(view, 2131364316) as View?
                ?: throw missingView(view, 2131364316)
            val shimmer = ViewFinder.findChildViewById(view, 2131364398) as ShimmerFrameLayout?
                ?: throw missingView(view, 2131364398)

            binding = FragmentQuickReorderBinding(
                rootLayout,
                etSearch,
                clearIcon,
                searchIcon,
                noOrderBinding,
                noResultBinding,
                pastOrdersBinding,
                llOrders,
                rootLayout,
                llMain,
                llSearchBar,
                rlSearch,
                searchDivider,
                shimmer
            )
        }

        // The cart manager is created only with an attached activity, and onResume creates it
        // again on every resume.
        if (baseActivity != null) {
            // The "addToCart" preferences are opened once and kept in SharedAppState.cartPrefs. If no application
            // context is available, the field stays null and is tried again on the next call.
            if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                val appContext = DmartApplication.appContext
                com.bumptech.glide.SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", 0)
            }
            // The fragment is passed as the cart manager's callback, together with the shared
            // preferences and their readiness flag.
            cartManager = CartManager.init(
                com.bumptech.glide.SharedAppState.cartPrefs,
                SharedPrefs.prefs,
                this,
                SharedPrefs.isReady()
            )

        }
        // The fragment is both of the helper's listeners. The activity may still be null here.
        skuCardHelper = ProductCardHelper(
            this,
            this,
            baseActivity,
            null,
            true
        )
        return binding.root
    }

    /**
     * Re-tracks the screen and re-creates cartManager. If data is already loaded, it re-marks cart
     * and saved state so the cards match changes made on other screens.
     */
    override fun onResume() {
        super.onResume()
        baseActivity?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            firebaseAnalytics.setCurrentScreen(it, "Reorder", "DorroMexClass")
            if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
                val appContext = DmartApplication.appContext
                com.bumptech.glide.SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", 0)
            }
            cartManager = CartManager.init(
                com.bumptech.glide.SharedAppState.cartPrefs,
                SharedPrefs.prefs,
                this,
                SharedPrefs.isReady()
            )
        }
        if (reorderList?.pastOrders?.orderList != null) {
            refreshLists()
        }
    }

    /**
     * Applies the optional styling, wires the listeners and adapters, and starts the past-order
     * request. Every view update below reads styling safely, so a null styling leaves the
     * defaults.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val style = styling

        if (style != null) {
            val ss = style.searchBarStyle
            val searchBoxStyle = ss?.searchBoxStyle
            val etSearch: TextView = binding.etSearch
            if (ss != null) {
                etSearch.hint = ss.searchHint ?: "Search"
                // Each colour is parsed in its own try block, so one invalid or missing colour
                // leaves only that view at its layout default.
                try {
                    binding.llSearchBar.setBackgroundColor(Color.parseColor(ss.bgColor))
                } catch (e: Exception) {
                }
                try {
                    binding.searchDivider.setBackgroundColor(Color.parseColor(ss.dividerColor))
                } catch (e: Exception) {
                }
            }
            if (searchBoxStyle != null) {
                try {
                    etSearch.setHintTextColor(Color.parseColor(searchBoxStyle.hintColor))
                } catch (e: Exception) {
                }
                val searchBoxStyler = SearchBoxStyler(analytics, binding, searchBoxStyle, 0)
                try {
                    searchBoxStyler.invoke()
                } catch (e: Exception) {
                }
                val rlSearch: View = binding.rlSearch
                try {
                    // mutate gives this view its own copy of the drawable before recolouring it.
                    // If the background is not a GradientDrawable, the cast fails and the box
                    // stays unchanged. The stroke is 5 px.
                    val r = rlSearch.background.mutate() as GradientDrawable
                    r.setColor(Color.parseColor(searchBoxStyle.bgColor))
                    r.setStroke(5, Color.parseColor(searchBoxStyle.strokeColor))
                    rlSearch.background = r
                } catch (e: Exception) {
                }
            }
            val currentActivity = baseActivity
            style.categoryStyle?.let { categoryStyle ->
                val isShadow = categoryStyle.isShadow == "true"
                val pastOrders = binding.layoutPastOrders
                val divider = pastOrders.categoryDivider
                val shadow = pastOrders.categoryShadow
                if (isShadow) {
                    shadow.visible()
                    divider.gone()
                } else {
                    shadow.gone()
                    divider.visible()
                    try {
                        pastOrders.categoryDivider.setBackgroundColor(QuickReorderHelper.parseColor(categoryStyle.dividerColor))
                    } catch (e: Exception) {
                    }
                }
                val showImage = categoryStyle.showImage
                val bgImageColor = categoryStyle.bgImageColor
                val imageStyler = CategoryImageStyler(
                    bgImageColor,
                    pastOrders.clCategory,
                    analytics,
                    pastOrders.ivCategoryBg,
                    showImage,
                    currentActivity
                )
                try {
                    imageStyler.invoke()
                } catch (e: Exception) {
                }
            }
        }

        if (!viewListenersAdded) {
            viewListenersAdded = true
            // Added once, guarded by viewListenersAdded, because these calls add listeners. The
            // editor-action and click listeners below replace the old ones, so they are set on
            // every call.
            binding.layoutPastOrders.rvCategory.addOnItemTouchListener(CategoryTouchListener(this))
            binding.etSearch.addTextChangedListener(
                TextChangeWatcher(
                    SearchTextHandler(this, 3), 6))
        }

        // Bind search listeners
        binding.etSearch.setOnEditorActionListener(SearchEditorActionListener(this, 0))
        binding.ivClear.setOnClickListener(DorroMexClickListener(this, 2))

        // Bind no-order layout
        binding.layoutNoOrder.run {
            tvTitle.text = styling?.noOrder?.title ?: ""
            btnAction.run {
                this.text = styling?.noOrder?.btnText ?: ""
                setOnClickListener(DorroMexClickListener(this@DorroMexFragment, 0))
            }
        }

        // Bind no-search-result layout
        binding.layoutNoSearchResult.run {
            tvHeading.text = styling?.searchBarStyle?.searchResultHeading ?: ""
        }

        // Bind search results heading
        binding.layoutPastOrders.tvHeading.text = styling?.searchBarStyle?.searchResultHeading ?: ""

        // "no result" texts
        binding.layoutNoSearchResult.run {
            tvTitle.text = styling?.noSearchResult?.title ?: ""
            tvSubTitle.text = styling?.noSearchResult?.subTitle ?: ""
            btnAction.run {
                this.text = styling?.noSearchResult?.btnText ?: ""
                setOnClickListener(DorroMexClickListener(this@DorroMexFragment, 1))
            }
        }


        // Cleared before the adapter is built, so a recreated view starts empty until the next
        // response fills it.
        categoryItems.clear()
        val currentActivity = baseActivity
        if (currentActivity != null) {
            val catStyle = styling?.categoryStyle
            val styleType = styling?.categoryStyle?.styleType
            val clickHandler = onCategoryClick
            val type = styleType?.trim() ?: ""
            val listener = CategoryItemClickListener(0, currentActivity, clickHandler)
            // Maps the trimmed style type, ignoring case, to the adapter's layout mode: Flat 4,
            // Circle 2, Curve 3, Chip 1, Image 5, and 0 for anything else. Example: " circle "
            // gives 2, and a null type gives 0.
            categoryAdapter = when {
                type.equals("Flat", ignoreCase = true) -> CategoryStyleAdapter(currentActivity, categoryItems, catStyle, listener, 4)
                type.equals("Circle", ignoreCase = true) -> CategoryStyleAdapter(currentActivity, categoryItems, catStyle, listener, 2)
                type.equals("Curve", ignoreCase = true) -> CategoryStyleAdapter(currentActivity, categoryItems, catStyle, listener, 3)
                type.equals("Chip", ignoreCase = true) -> CategoryStyleAdapter(currentActivity, categoryItems, catStyle, listener, 1)
                type.equals("Image", ignoreCase = true) -> CategoryStyleAdapter(currentActivity, categoryItems, catStyle, listener, 5)
                else -> CategoryStyleAdapter(currentActivity, categoryItems, catStyle, listener, 0)
            }
            binding.layoutPastOrders.run {
                rvCategory.layoutManager = CenterLayoutManager(
                    RecyclerView.HORIZONTAL,
                    false
                )
                rvCategory.adapter = categoryAdapter
            }
        }



        // Cleared before the product adapter wraps it. Responses and searches then fill this same
        // list.
        searchResults.clear()
        val plpObject = ConfigHelper.getPlpV2Object()
        val invTypeArray = plpObject?.invTypeArray
        var invTypes = ""
        // Uses the configured inventory-type JSON when it has text, and otherwise a string
        // resource.
        if (invTypeArray != null && StringUtils.textLength(invTypeArray) != 0) {
            invTypes = invTypeArray
        } else {
            val appContext = com.bumptech.glide.SharedAppState.application
            if (appContext != null) {
                invTypes = appContext.getString(2131952993)
            }
        }
        // Parsed with Gson into the inventory-type model the product adapter uses.
        val invType = StringUtils.fromJson(PLPV2InvType::class.java, Gson(), invTypes)
        productAdapter = PastOrderProductAdapter(
            searchResults,
            invType,
            this,
            ::updateFromPromoBottomSheet
        )

        binding.layoutPastOrders.run {
            rvProducts.run {
                layoutManager = LinearLayoutManager(context)
                adapter = productAdapter
            }
        }
        // The configured count, or "12" by default, is sent both as the event's option name and as
        // the request argument.
        val pastOrderCount = styling?.pastOrderCount ?: "12"
        val trackingActivity = baseActivity
        try {
            val params = Bundle()
            params.putString("optionName", pastOrderCount)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                trackingActivity,
                eventName = "Dorromex_Time_Change",
                bundle = params
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // The shimmer stays visible and the main layout hidden until onResponse or onError calls
        // hideShimmer.
        binding.shimmer.visible()
        binding.llMain.gone()
        // The fragment receives both the response and the error. The request is enqueued with 1,
        // which onError checks.
        ApiClient.enqueue(ApiClient.getService(true).getDorroMexDetails(pastOrderCount), this, 1)
    }

    /**
     * Shows the no-order view when the body is null, the order list is missing or the list is
     * empty.
     */
    override fun onResponse(response: ApiResponse?, statusCode: Int) {
        hideShimmer()
        pastOrderProducts.clear()

        // The body must be a DorroMexListV2 or null. A null body, a missing order list or an
        // empty one all lead to the no-order view.
        reorderList = response?.body as DorroMexListV2?
        if (!reorderList?.pastOrders?.orderList.isNullOrEmpty()) {
            // Runs before the categories are built, so category products already carry their cart
            // and saved marks and pastOrderProducts is filled for the "All" entry.
            refreshLists()
            hasPastOrders = true
            binding.llOrders.visible()
            binding.layoutNoOrder.container.gone()

            val categoryStyle = styling?.categoryStyle
            categoryItems.clear()
            categoryAdapter?.notifyDataSetChanged()
            // Only orders with at least one product become categories, and null entries are
            // skipped. The adapter is notified after each addition.
            reorderList?.pastOrders?.orderList?.forEach {
                if (it != null) {
                    if (it.products.isNullOrEmpty().not()){
                        categoryItems += it
                        categoryAdapter?.notifyDataSetChanged()

                    }
                }
            }
            // Example: three orders with products give four entries, with "All" at index 0. "All"
            // is added only with more than one category and enableAllCategory "true". Its products
            // are the pastOrderProducts list itself, so later refreshes update it in place.
            if (categoryItems.size > 1 && categoryStyle?.enableAllCategory == "true") {
                categoryItems.add(0, OrderListItem().apply {
                    orderTitle = categoryStyle.allCategoryText
                    displayName = "All"
                    products = pastOrderProducts
                })
            }
            // The first entry, "All" when it was added, is selected and opened so the product list
            // is filled right away.
            if (categoryItems.isNotEmpty()) {
                categoryItems[0].isSelected = true
                onCategoryClick.invoke(categoryItems[0], 0)
            }

            try {
                binding.layoutPastOrders.rvProducts.scheduleLayoutAnimation()
            } catch (_: Exception) {
            }
            updateCategoryVisibility()
        } else {
            // When there are no past orders, an event is logged and the no-order view replaces the
            // order list.
            hasPastOrders = false
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                baseActivity,
                eventName = com.google.android.play.core.appupdate.SharedHelpers.joinEventName(
                    "Quick_reorder",
                    "Quick_Reorder_Most_Popular"
                )
            )
            binding.llOrders.gone()
            binding.layoutNoOrder.container.visible()
        }
    }

    /**
     * Opens the quick view for the tapped SKU. canBackNavigate is passed through.
     */
    override fun onProductSelected(productSKU: ProductSKU, productListObject: PLPProductResp?, canBackNavigate: Boolean) {
        ProductNavigator.showQuickView(baseActivity, productListObject, productSKU, canBackNavigate)
    }

    /**
     * Parses the quantity text to an Int and adds it to the cart for the SKU. i3 is passed through
     * as given. Nothing happens when the activity or skuData is null.
     */
    fun updateCartQuantity(skuData: SkuData?, i2: String, i3: Int) {
        baseActivity?.let { act -> skuData?.let { cartManager?.addToCart(act, i3, it, Integer.parseInt(i2), CartUpdateListener(this, 7)) } }
    }

    /**
     * Opens the product detail screen with the product id and the tapped SKU's unique id. ctx and
     * position are not used.
     */
    override fun onProductClicked(ctx: Context?, productListObject: PLPProductResp, productSKU: ProductSKU, position: Int) {
        baseActivity?.let {
            val intent = Intent(it, DynamicProductDetailActivity::class.java)
            intent.putExtra("productid", productListObject.productId)
            intent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
            startActivity(intent)
        }
    }

    /**
     * Clears the search text only when there is some, hides the soft keyboard and shows the
     * past-order layout again. Errors in the first two steps are ignored.
     */
    fun clearSearch() {
        try {
            if (binding.etSearch.text.toString().isNotEmpty()) binding.etSearch.setText("")
        } catch (e: Exception) {
        }
        val currentActivity: Context? = baseActivity
        if (currentActivity != null) {
            try {
                // "input_method" is the service name for the system input method manager.
                val manager = currentActivity.getSystemService("input_method") as InputMethodManager
                manager.hideSoftInputFromWindow(view?.windowToken, 0)
            } catch (e: Exception) {
            }
        }
        binding.layoutPastOrders.container.visible()
        binding.layoutNoSearchResult.container.gone()
    }

    /**
     * Runs on every search-text change. A non-empty term shows the clear icon, and an empty one
     * hides it. A term of only spaces still shows the icon but takes the reset branch below.
     */
    fun filterProducts(searchString: String) {
        if (searchString.isNotEmpty()) {
            analytics.logSearchEvent(baseActivity, "Search_QR_Term", searchString)
            binding.ivClear.visible()
        } else binding.ivClear.gone()

        if (!searchString.isBlank()) {
            filteredOrders.clear()
            // A product matches when any of its SKU names contains the term, ignoring case. The
            // break adds each product at most once. Example: "milk" matches a product with a SKU
            // named "Toned Milk".
            for (order in pastOrderProducts) {
                val skus = order?.skusList ?: continue
                for (sku in skus) {
                    val name = sku.name
                    if (name != null && name.contains(searchString, ignoreCase = true)) {
                        filteredOrders.add(order)
                        break
                    }
                }
            }

            // With no matches, the no-result view replaces the product list, and the previous
            // results stay in searchResults.
            if (filteredOrders.isEmpty()) {
                analytics.logSearchEvent(baseActivity, "Search_QR_Not_Found", searchString)
                binding.layoutNoSearchResult.container.visible()
                binding.layoutPastOrders.container.gone()
            } else {
                binding.layoutPastOrders.container.visible()
                binding.layoutNoSearchResult.container.gone()
                // The category bar is hidden while search results are shown.
                binding.layoutPastOrders.clCategory.gone()
                // The list is emptied and the adapter notified before the matches are added, then
                // notified again once the list is final.
                searchResults.clear()
                productAdapter?.notifyDataSetChanged()
                searchResults.addAll(filteredOrders)
                val style = styling
                val bannerImage = style?.searchBanner?.imagePath
                val bannerActionURL = style?.searchBanner?.actionURL
                val bannerTitle = style?.searchBanner?.title

                // The search banner is added as the last entry only when its image path is not
                // blank. It is a product entry flagged isQrBanner.
                val banner = if (bannerImage != null && !bannerImage.isBlank()) PLPProductResp().apply {
                    isQrBanner = true
                    imagePath = bannerImage
                    actionURL = bannerActionURL
                    title = bannerTitle
                } else null
                if (banner != null) searchResults.add(banner)
                productAdapter?.notifyDataSetChanged()
            }

            binding.layoutPastOrders.tvHeading.visible()
            // A grey background marks search mode, and the reset branch restores white.
            binding.llParent.setBackgroundColor(Color.parseColor("#f5f5f5"))
        } else {
            binding.layoutPastOrders.tvHeading.gone()
            binding.llParent.setBackgroundColor(Color.parseColor("#ffffff"))
            filteredOrders.clear()
            // Re-opens the selected category so the list shows that category's products again
            // instead of the search results.
            categoryItems.forEachIndexed { index, item ->
                if (item.isSelected) {
                    onCategoryClick.invoke(item, index)
                }
            }
            updateCategoryVisibility()
            binding.layoutPastOrders.container.visible()
            binding.layoutNoSearchResult.container.gone()
        }
    }

    /**
     * Re-marks each order's products with cart state when cartManager is set, then applies the
     * saved-browsing offer marks. It then rebuilds pastOrderProducts from scratch and redraws both
     * the product list and the card helper.
     */
    fun refreshLists() {
        reorderList?.pastOrders?.orderList?.forEach { order ->
            if (order != null) {
                order.products = cartManager?.let { manager ->
                    val products = order.products
                    // The marking runs on a null-free list of the same product objects, and the
                    // order keeps its original list.
                    products?.let { CartManager.markCartItemsInList(it.filterNotNull()) }
                    products
                }
            }
            order?.products = com.bumptech.glide.ListingProductHelper.markSavedBrowsingOffers(order?.products)
        }
        // Cleared and refilled in place, so the "All" category, which holds this instance, sees
        // the new products.
        pastOrderProducts.clear()
        reorderList?.pastOrders?.orderList?.forEach { order ->
            if (!order?.products.isNullOrEmpty()) pastOrderProducts.addAll(order?.products!!.filterNotNull())
        }
        productAdapter?.notifyDataSetChanged()
        skuCardHelper?.refreshAdapter()
    }

    /** The products of a tapped order category (ActionHandler 3). */
    fun showCategoryProducts(item: OrderListItem?) {
        // A null item or null products leave the list empty. The view scrolls back to the top so a
        // new category starts at its first product.
        searchResults.clear()
        item?.products?.let { searchResults.addAll(it.filterNotNull()) }
        productAdapter?.notifyDataSetChanged()
        binding.layoutPastOrders.rvProducts.scrollToPosition(0)
    }

    /** Redraws the products after a promo sheet changed them. */
    fun updateFromPromoBottomSheet() {
        // Used by the product adapter and by onSkuChanged. It redraws every row instead of a
        // single one.
        productAdapter?.notifyDataSetChanged()
    }

    // The names the callbacks of this page use.
    val adapter get() = productAdapter
    val refresher get() = productAdapter
    val fragmentContext get() = baseActivity
    /**
     * Delegates to the inherited notifyHostRefresh.
     */
    fun hideLoader() = notifyHostRefresh()

    /**
     * Called first by both request callbacks, so the loading state always ends once the request
     * returns.
     */
    fun hideShimmer() {
        binding.shimmer.gone()
        binding.llMain.visible()
    }

    /**
     * The message names the id's resource. getResourceName throws Resources.NotFoundException if
     * the id is unknown.
     */
    private fun missingView(parent: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

}

// The names this page gives the title and the id of its "All" category entry.
private var OrderListItem.orderTitle: String?
    get() = categoryname
    set(value) { categoryname = value }
/**
 * Setting displayName writes categoryId, so the "All" entry's categoryId is "All" and its
 * categoryname is the configured allCategoryText.
 */
private var OrderListItem.displayName: String?
    get() = categoryId
    set(value) { categoryId = value }
