/*
 * Shows a list of product cards and image banners inside one widget layout. loadData turns the raw
 * data into a product response, and renderProducts styles the container and header and passes the
 * products to updateProductList. updateProductList trims the products to the widget threshold,
 * inserts the banners, then either inflates the item views in a coroutine or rebinds the views
 * that already exist. bannerViews holds one binding per productList entry in the same order, so a
 * list index is also a view index. Card clicks reach the cart, quantity, variant and
 * save-for-later methods, which update the cart through cartHelper and then redraw the cards.
 */
package app.cart4

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.callback.CartHelper
import app.cart5.ShadeSheet
import app.cart5.VariantDialog
import app.cart5.VariantSelectionListener
import app.cart.CartActionListener
import app.checkout.slots.ClickDispatcher
import app.delegate.TaggedDelegate
import app.deeplink.BannerClickListener
import app.deeplink.DeepLinkRouter
import app.emptycart.ClickHandler as DefaultClickListener
import app.errors.AppUtils
import app.handlers.ClickHandler
import app.core.AppHelpers
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.net.WidgetHandler
import app.plp.widget.HeaderClickListener
import app.popup.MaxQtyPopupCallback
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.CarouselItemBinding
import app.ui.binding.ProportionalImageBinding
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as ViewUtils
import address.session.DmUiHelper
import cart.callback.RefreshListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import androidx.viewbinding.ViewBinding
import `in`.dmart.DmartApplication
import `in`.dmart.R
import app.base.BaseActivity
import app.ui.binding.FullItemBinding as ListitemV2PlpBinding
import app.cart4.QuantityClickListener as CartHandler
import app.cart4.NotifyClickListener as ShoppingListReadyListener
import app.cart4.CartActionListener as BannerBinder
import app.cart4.SaveForLaterCallback as CheckedChangeListener
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.search.PLPBannerData
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Widget that shows a PLP (Product Listing Page) V2 product list with banners and product cards.
 * Handles cart, variant and save-for-later actions of its product cards.
 */
class ProductListPresenter(internal val context: Context, private val lifecycleOwner: LifecycleCoroutineScope?) : LifecycleWidget,
    ProductActionListener, BannerClickListener, CartActionListener, VariantSelectionListener, MaxQtyPopupCallback,
    RefreshListener {

    /**
     * Null until initialize gets a non-null context; most methods reach views through safe calls,
     * so before that they draw nothing.
     */
    internal var binding: CarouselItemBinding? = null

    /**
     * The response last parsed by loadData; renderProducts reads its widgetTheming and
     * updateProductList reads its plpBanners string.
     */
    private var productListResp: ProductListV2Resp? = null
    /**
     * The entries on screen: products trimmed to the threshold, with banner wrapper entries
     * inserted. updateProductList clears and refills it, then replaces it with the value
     * markBrowsingOffers returns. Entry i is drawn by bannerViews[i].
     */
    internal var productList: MutableList<PLPProductResp>? = ArrayList()
    /**
     * Set only through setWidgetContext; a null argument keeps the previous value.
     */
    private var widgetContext: WidgetContext? = null

    // Banner state management
    private val bannerViews = mutableListOf<ViewBinding?>()
    /**
     * True at construction and while addBanners runs, including its 20 ms pauses. While it is
     * true, updateProductList defers its rebind by setting pendingRefresh. loadBannersSafely
     * clears it once adding ends or fails.
     */
    private var isBannersAdded = true
    /**
     * Records that new data arrived while views were still being added; loadBannersSafely consumes
     * it after a successful add.
     */
    private var pendingRefresh = false

    // The shared add-to-cart preferences are created on first use
    private val cartHelper = run {
        // The shared cart preferences are opened once with mode 0, which is Context.MODE_PRIVATE,
        // and reused by every later presenter.
        if (com.bumptech.glide.SharedAppState.cartPrefs == null) {
            com.bumptech.glide.SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", 0)
        }
        // The presenter itself is handed to the helper along with both preference stores.
        CartHelper.getInstance(com.bumptech.glide.SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
    }

    /**
     * One dialog instance is reused for every card; renderProducts dismisses it and
     * onBannerItemClicked refreshes its adapter.
     */
    private val variantSheet = VariantDialog(this, this, context, null, true)

    private var isResumed = false
    /**
     * Binds both banner and product card views; its three indicator colours each come from
     * getStringOrDefault, which is given a string resource and the matching PLP v2 config value.
     */
    private val rowStyleHeader = WidgetHandler(
        selectedIndicatorColor = AppUtils.getStringOrDefault(R.string.selectedProductIndicatorColor, DmUiHelper.getPlpV2()?.selectedProductIndicatorColor),
        unselectedIndicatorColor = AppUtils.getStringOrDefault(R.string.unSelectedProductIndicatorColor, DmUiHelper.getPlpV2()?.unSelectedProductIndicatorColorV2),
        indicatorBgColor = AppUtils.getStringOrDefault(R.string.productIndicatorBgColor, DmUiHelper.getPlpV2()?.productIndicatorBgColor)
    )

    /**
     * Parsed once at construction from a JSON string and passed unchanged to every product card
     * bind.
     */
    private val invType: PLPV2InvType =
        Gson().fromJson(AppUtils.getStringOrDefault(R.string.invTypeArray, DmUiHelper.getPlpV2()?.invTypeArray), PLPV2InvType::class.java)

    // Inflates the widget layout
    override fun initialize(context: Context?) {
        // With a null context nothing is inflated, so getView returns null.
        context?.let {
            binding = CarouselItemBinding.inflate(LayoutInflater.from(context))
        }
    }

    override fun setWidgetContext(widgetContext : WidgetContext?){
        widgetContext?:return
        this.widgetContext=widgetContext
    }

    override fun getView(): View? {
        // The root layout is the view the host places and that loadData reports through
        // onViewReady.
        return binding?.rootLayout
    }

    override fun bindData(data: Any?) {
        // Data binding handled in loadData with callback
    }

    /**
     * Adds the banner and product views, then runs a refresh that was requested meanwhile.
     * Failures are ignored.
     */
    internal suspend fun loadBannersSafely() {
        // The flag is raised before adding, so updateProductList calls made during the pauses
        // defer their rebind instead of binding views that are half built.
        try {
            isBannersAdded = true
            addBanners()
        } catch (_: Exception) {
            // On failure the pending refresh is not run and pendingRefresh stays set. The next
            // updateProductList call then finds the flag clear and rebinds at once.
            isBannersAdded = false
            return
        }

        try {
            // Cleared before the pending check, so any later updateProductList call rebinds
            // directly.
            isBannersAdded = false
            if (pendingRefresh) {
                pendingRefresh = false
                // Rebinds against the latest productList. This only takes effect when that list
                // has as many entries as views were added.
                refreshBanners()
            }
        } catch (_: Exception) {
            // Ignore
        }
    }


    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // A JSON round trip turns whatever object shape arrives, such as a map, into
            // ProductListV2Resp.
            productListResp = Gson().fromJson(Gson().toJson(data), object : TypeToken<ProductListV2Resp>() {}) as ProductListV2Resp?
            val productList = productListResp?.products
            // A null or empty product list hides both containers, but the view is still reported
            // as ready.
            if (productList?.isEmpty() == false) {
                renderProducts(productList)
            } else {
                ViewUtils.setGone(binding?.contentBinding?.containerLayout)
                ViewUtils.setGone(binding?.rightLayout)
            }
            // Reached in both branches. A throw before it skips it and calls onRetry instead.
            callback.onViewReady(binding?.rootLayout)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }
    /**
     * Styles the outer container and header, then hands the products to updateProductList.
     * handleCartUpdate calls it again to redraw after a cart change.
     */
    fun renderProducts(productList: List<PLPProductResp>) {
        val rowStyleBinding = binding
        ViewUtils.setVisible(rowStyleBinding?.rightLayout)
        // Any open variant dialog is closed before the cards are rebuilt.
        variantSheet.dismissDialog()
        val theme = productListResp
        try {
            val context = binding?.rootLayout?.context
            if (context != null) {
                val widgetContext = this@ProductListPresenter.widgetContext
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Top and bottom margins come from the widget context. When setTheme is "true"
                // they are replaced by 16dp side margins with no vertical margin.
                val (m1, m2) = AppUtils.getWidgetMargins(context, widgetContext)
                layoutParams.setMargins(0, m1.toInt(), 0, m2.toInt())
                if (widgetContext?.setTheme == "true") {
                    val margin = context.resources.getDimensionPixelSize(R.dimen.dimen_16)
                    layoutParams.setMargins(margin, 0, margin, 0)
                }
                binding?.rightLayout?.layoutParams = layoutParams
                // The curve shadow is used only when both themings are null or empty. Otherwise
                // the response theming is preferred and the widget context theming is used when it
                // is null, converted to WidgetTheming by a JSON round trip.
                if (AppUtils2.isNullOrEmptyJson(theme?.widgetTheming) && AppUtils2.isNullOrEmptyJson(this@ProductListPresenter.widgetContext?.widgetTheming)) {
                    ViewHelper.applyCurveShadow(binding?.rightLayout, this@ProductListPresenter.widgetContext, null)
                } else {
                    val jsonParser = Gson()
                    val backgroundColor = jsonParser.fromJson(
                        jsonParser.toJson(if (theme?.widgetTheming == null) this@ProductListPresenter.widgetContext?.widgetTheming else theme?.widgetTheming),
                        object : TypeToken<WidgetTheming>() {}
                    ) as WidgetTheming?
                    HeaderBannerViews.applyThemeToViews(binding?.iconImage, binding?.bottomLayout, backgroundColor, true, binding?.animationView)
                }
            }
        } catch (e: Exception) {
        }

        // A null or blank threshold becomes "0", which updateProductList treats as no limit.
        val thresold = this@ProductListPresenter.widgetContext?.thresold
        if (thresold != null && !thresold.isBlank()) {
            updateProductList(thresold, productList)
        } else {
            updateProductList("0", productList)
        }

        val binding = binding
        val widgetContext = widgetContext
        val productListResp = productListResp
        // The header is resolved from the widget context and the response, and it is bound only
        // when the layout exists.
        val header = ViewUtils.resolveHeader(widgetContext, productListResp)
        if (binding != null) {
            HeaderBannerViews.bindHeaderView(
                binding.contentBinding,
                header,
                widgetContext,
                HeaderClickListener(context, widgetContext, productListResp, 2),
                false,
                8
            )
        }
    }

    override fun onPause() {
        // Clearing the flag lets the next onResume track the rail view again.
        isResumed = false
    }

    override fun onResume() {
        // The rail view is tracked once per resume; repeated onResume calls without an onPause in
        // between do not track it again.
        if (!isResumed) {
            ViewUtils.trackRailView(binding?.rootLayout?.context, widgetContext, ViewUtils.resolveHeader(widgetContext, productListResp)?.title)
            isResumed = true
        }
    }


    /**
     * Inflates and binds a view for each banner and product of the list,
     * pausing briefly after each item.
     */
    private suspend fun addBanners() {
        // Outside a BaseActivity it returns before clearing, so bannerViews keeps its old bindings
        // and no view is added.
        if (context !is BaseActivity) return
        bannerViews.clear()
        // A null productList throws here; loadBannersSafely catches the throw and clears
        // isBannersAdded.
        for (pos in productList!!.indices) {
            val plp = productList!![pos]
            val bannerUrl = plp.bannerImageUrl
            // Entries that carry bannerImageUrl are the wrappers updateProductList builds for
            // banners; every other entry is drawn as a product card.
            if (bannerUrl != null) {
                val imageBinding = ProportionalImageBinding.inflate(context.getLayoutInflater())
                // Bindings are stored in list order, so bannerViews[pos] always draws
                // productList[pos]; refreshBanners and onBannerItemClicked depend on this order.
                bannerViews.add(imageBinding)
                rowStyleHeader.bindBanner(imageBinding, plp, pos, this::onPLPBannerClick)
                binding?.leftLayout?.addView(imageBinding.root)
            } else {
                val binding = ListitemV2PlpBinding.inflate(context.getLayoutInflater())
                bannerViews.add(binding)
                val widget = widgetContext
                val invTypes = invType

                rowStyleHeader.bindProductCard(
                    context,
                    binding,
                    plp,
                    widget,
                    pos,
                    invTypes,
                    this::openVariantSheet,
                    this::setOnClicks,
                    this::updateFromPromoBottomSheet
                )

                this@ProductListPresenter.binding?.leftLayout?.addView(binding.root)
            }

            // Suspends 20 ms after each item, so the main thread can run other work between
            // inflations; ten entries take at least 200 ms. updateProductList may run during these
            // pauses, which is why isBannersAdded exists.
            delay(20)
        }

    }

    /**
     * Refreshes all existing banner views with updated data.
     * Called when new product data arrives while views already exist.
     */
    fun refreshBanners() {
        // A rebind happens only when the entry and view counts are equal and above zero. With 12
        // entries but 10 views nothing is rebound, and a null list gives -1, so nothing is rebound
        // either.
        val productCount = productList?.size ?: -1
        val viewCount = bannerViews.size
        if (productCount > 0 && productCount == viewCount) {
            for (pos in 0 until productCount) {
                bindBanner(pos)
            }
        }
    }

    /**
     * Rebinds the view at pos with the entry at pos, choosing the binder by the binding's type.
     * Any exception, such as an index out of range, is ignored.
     */
    internal fun bindBanner(pos: Int) {
        try {
            val plp = productList?.get(pos)
            val binding = bannerViews[pos]

            binding?.let {
                when (it) {
                    is ProportionalImageBinding -> {
                        rowStyleHeader.bindBanner(
                            binding = it,
                            plp = plp,
                            pos = pos,
                            onPositionChanged = this::onPLPBannerClick
                        )
                    }

                    is ListitemV2PlpBinding -> {
                        rowStyleHeader.bindProductCard(
                            context = context,
                            binding = it,
                            plp = plp,
                            widget = widgetContext,
                            pos = pos,
                            invType = invType,
                            openVariantSheet = this::openVariantSheet,
                            setOnClicks = this::setOnClicks,
                            updateFromPromoBottomSheet = this::updateFromPromoBottomSheet
                        )
                    }
                }
            }
        } catch (_: Exception) {
        }

    }

    /**
     * Adapts the card's argument order to onProductBound, which takes the position first.
     */
    private fun openVariantSheet(productListObject: PLPProductResp, position: Int) {
        onProductBound(position, productListObject)
    }

    // The image pager helper of the cards, under the name the add button reads.
    internal val indicatorStyle get() = rowStyleHeader

    /** A card's save-for-later tap: the default SKU is saved, or removed when already saved. */
    fun onSaveForLaterClicked(position: Int, sku: ProductSKU) = onSkuChanged(position, sku)

    /**
     * After the promo bottom sheet, every card is rebound so it shows the updated state.
     */
    private fun updateFromPromoBottomSheet() {
        refreshBanners()
    }

    /**
     * Updates the activity's cart count, marks the cart items in the list
     * and rebinds the view of the given list position.
     *
     * @param position Value passed to the activity's cart count update
     * @param positionInList Position in the product list
     */
    fun onBannerItemClicked(position: Int, positionInList: Int) {
        // position is passed to the activity as is. On a non-BaseActivity context the cart count
        // is left unchanged.
        if (context is BaseActivity) {
            context.updateCartCount(position)
        }
        // Cart quantities are marked on the list entries before any view is rebound, so the cards
        // show them.
        CartHelper.syncWithCart(this.productList)
        val productListResp = this.productList?.getOrNull(positionInList)
        // A position outside productList rebinds everything. A position inside it rebinds only
        // that view, and only when the position is also inside bannerViews; otherwise nothing is
        // rebound.
        if (productListResp == null) {
            refreshBanners()
        } else if (positionInList > -1 && positionInList < bannerViews.size) {
            val binding = bannerViews[positionInList]
            if (binding != null) {
                when (binding) {
                    is ProportionalImageBinding -> {
                        rowStyleHeader.bindBanner(
                            binding = binding,
                            plp = productListResp,
                            pos = positionInList,
                            onPositionChanged = this::onPLPBannerClick
                        )
                    }

                    is ListitemV2PlpBinding -> {
                        rowStyleHeader.bindProductCard(
                            context,
                            binding,
                            productListResp,
                            widgetContext,
                            positionInList,
                            invType,
                            this::openVariantSheet,
                            this::setOnClicks,
                            this::updateFromPromoBottomSheet
                        )
                    }
                }
            }
        }

        // Runs in every case, so the variant dialog reflects the new cart state.
        variantSheet.refreshAdapter()
    }

    override fun onPLPBannerClick(position: Int) {


        // Without a layout context no link is opened. An out-of-range position throws from get.
        val context = binding?.rootLayout?.context ?: return
        val actionUrl = productList?.get(position)?.bannerActionUrl
        // The banner's action URL and heading are resolved into an intent, which is started only
        // when one is returned.
        val intent = DeepLinkRouter.resolveDeepLink(context, actionUrl, productList?.get(position)?.bannerHeading)
        intent?.let { context.startActivity(it) }
    }

    override fun onRefresh() {
        // Refresh requests only report a fallback read of the addToCart store; no view is redrawn.
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    override fun onItemChanged(position: Int) {
    }

    // The cards report no position change to the widget.
    override fun onPositionChanged(position: Int) {
    }

    /**
     * Sets the position tags and click listeners on the views of a product card.
     *
     * @param binding Item binding containing views
     * @param sku Current SKU for the product
     * @param pos Position in the list
     * @param plp Source plp
     */
    fun setOnClicks(binding: ListitemV2PlpBinding, sku: ProductSKU, pos: Int, plp: PLPProductResp) {
        // Listeners that read the view tag get the card's list position from it.
        binding.footerRow.setTag(pos)
        binding.footerRow.setOnClickListener(ClickDispatcher(this, plp, sku, binding, 9))

        binding.firstBinding.thirdView.setTag(pos)
        binding.firstBinding.thirdView.setOnClickListener(CartHandler(this, sku, 0))

        (binding.fifthBinding.secondView as View).setTag(pos)
        (binding.fifthBinding.secondView as View).setOnClickListener(CartHandler(this, sku, 1))

        binding.fifthBinding.sixthView.setTag(pos)
        binding.fifthBinding.sixthView.setOnClickListener(ClickHandler(sku, this, binding, 20))

        // This listener gets no SKU or position, only the constructor argument.
        binding.thirdBinding.thirdView.setOnClickListener(DefaultClickListener(9))

        binding.sixthBinding.thirdView.setOnClickListener(ShoppingListReadyListener(this, sku, pos))

        // The same listener type is built with its arguments in a different order from the one
        // above, so the two views get separately constructed handlers.
        val handler = ShoppingListReadyListener(sku, this, pos)
        binding.detailRow.setOnClickListener(handler)
    }

    /** Adds the given quantity of the SKU to the cart. */
    fun addSkuToCart(productSKU: ProductSKU, addedQty: Int, position: Int) {
        // The SKU fields the cart call needs are copied over, with maxQuantity stored as a string.
        val skuData = SkuData().apply {
            skuUniqueID = productSKU.skuUniqueID
            price_SALE = productSKU.priceSALE
            save_price = productSKU.savePrice
            maxQuantity = productSKU.maxQuantity.toString()
        }
        val context = binding?.rootLayout?.getContext()
        // Context is null when the layout is not inflated; it is passed on as is. The result goes
        // to a TaggedDelegate built with this presenter and 20.
        this.cartHelper.addToCart(context, position, skuData, addedQty, TaggedDelegate(this, 20))
    }

    /**
     * Limits the product list to the threshold, inserts the PLP banners at their positions
     * and then adds or refreshes the views.
     *
     * @param threshold Maximum number of products; 0 means no limit
     *
     */
    fun updateProductList(threshold: String?, products: List<PLPProductResp>) {

        // Clears the current list object in place; handleCartUpdate passes a copy so this clear
        // does not empty its input.
        productList?.clear()

        var loadMax = 0
        // Example: threshold "6" with 10 products loads 6, and "6" with 4 products loads all 4.
        // Threshold "0" takes the else branch and loads every product.
        if (products.size >= com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, threshold) && com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, threshold) != 0) {
            loadMax = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, threshold)
        } else {
            loadMax = products.size
        }
        for (i in 0..<loadMax) {
            productList?.add(products[i])
        }


        // Banners arrive as a JSON string in plpBanners and are parsed into PLPBannerData here.
        if (!AppUtils2.isNullOrEmpty(productListResp?.plpBanners)) {
            val widget = widgetContext
            val bannerData = productListResp
            val mList = productList
            try {
                val realBannerData = Gson().fromJson(bannerData?.plpBanners, object : TypeToken<PLPBannerData?>() {}) as PLPBannerData?

                if (realBannerData?.plpBanners?.isEmpty() == false) {
                    for (bannerList in realBannerData.plpBanners!!) {
                        // Each banner becomes a product entry that carries only banner fields,
                        // which addBanners recognises by bannerImageUrl.
                        val position = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, bannerList?.bannerPosition)
                        val wrapper = PLPProductResp().apply {
                            bannerActionUrl = bannerList?.actionUrl
                            bannerHeading = bannerList?.heading
                            bannerImageUrl = bannerList?.image
                        }

                        if (mList != null && widget != null) {
                            try {
                                val thresold = widget.thresold
                                if (thresold != null && thresold.length != 0) {
                                    val threshold = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, widget.thresold)
                                    if (mList.size >= threshold) {
                                        // With a threshold of 1 or more that the list has reached,
                                        // banners placed beyond it are dropped. Example: threshold
                                        // 6 and 6 products drops a banner at 8, but keeps one at 6
                                        // (6 < 6 is false) and appends it.
                                        if (threshold >= 1 && threshold < position) {
                                            continue
                                        }
                                    }
                                }
                            } catch (_: Exception) {
                            }
                        }

                        // A position inside the list inserts the banner before that entry unless
                        // the entry is already a banner; a later position appends it. Each insert
                        // shifts the entries after it, so later banner positions count earlier
                        // inserts. Example: 6 products, banner at 2 goes to index 2, banner at 9
                        // goes to the end.
                        if (position < (mList?.size ?: 0)) {
                            if (mList?.get(position)?.bannerImageUrl == null) {
                                if (position < (mList?.size ?: 0)) {
                                    mList?.add(position, wrapper)
                                } else {
                                    mList?.add(wrapper)
                                }

                            }
                        } else {
                            mList?.add(wrapper)
                        }
                    }
                }
            } catch (e: Exception) {
                // A parse failure is recorded, and the list keeps its products without banners.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        // Cart state is marked on the list before productList is replaced by the value ListingProductHelper.markBrowsingOffers
        // returns. All later reads use that replacement.
        CartHelper.syncWithCart(productList)
        productList = com.bumptech.glide.ListingProductHelper.markBrowsingOffers(productList)
        val items = productList
        val binding = binding
        val owner = lifecycleOwner

        if (binding != null && items != null) {
            val leftView = binding.leftLayout


            val count=leftView.childCount

            // An empty layout means no views have been built yet, so they are added in a
            // coroutine. The lifecycle scope is used when given; otherwise a main-thread scope not
            // tied to any lifecycle is used.
            if (count == 0) {
                this.binding!!.leftLayout.removeAllViews()
                if (owner != null) owner.launch {
                    loadBannersSafely()
                }
                else CoroutineScope(Dispatchers.Main).launch {
                    loadBannersSafely()
                }
            } else {
                // Views exist. While adding is still running the rebind is deferred; otherwise it
                // runs now. The rebind does nothing if the new list length differs from the view
                // count.
                if (isBannersAdded) {
                    pendingRefresh = true
                } else {
                    pendingRefresh = false
                    if (owner != null) owner.launch {
                        refreshBanners()
                    }
                    else CoroutineScope(Dispatchers.Main).launch {
                        refreshBanners()
                    }
                }
            }
        }
    }

    override fun onProductSelected(
        productSKU: ProductSKU,
        plp: PLPProductResp?,
        selectAll: Boolean
    ) {
    }


    override fun onVariantSelected(position: Int, listener: CartActionListener?, sku: ProductSKU?) {
        // Any variant choice rebinds every card.
        refreshBanners()
    }


    override fun addToCart(skuData: SkuData, quantityStr: String?, position: Int) {
        val rootViewBindingOld = binding
        val context = rootViewBindingOld?.rootLayout?.context
        // The quantity string is parsed. A null result or a missing layout context leaves the cart
        // unchanged.
        val quantity = com.google.android.play.core.appupdate.SharedHelpers.parseQuantity(quantityStr)
        if (context != null && quantity != null) {
            // The result comes back through a BannerBinder wrapping this presenter.
            cartHelper.addToCart(
                context,
                position,
                skuData,
                quantity,
                BannerBinder(this)
            )
        }
    }


    override fun onProductClicked(
        context: Context,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        position: Int
    ) {
        // Opens the product detail page
        val context = binding?.rootLayout?.getContext()
        // The context parameter is shadowed: the layout's context is used, and no page opens when
        // the layout is missing. The extras carry the product id and the chosen SKU.
        context?.let {
            val intent = Intent(it, DynamicProductDetailActivity::class.java)
            intent.putExtra("productid", productListObject.productId)
            intent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
            it.startActivity(intent)
        }
    }

    /**
     * Called when the quantity is changed by the user.
     * Shows the bulk or max quantity sheet where needed, else updates the cart.
     */
    /** The name the card's + button (ClickHandler kind 20) changes the quantity by. */
    fun changeQuantity(productSKU: ProductSKU, addedQty: Int, position: Int, listener: CartActionListener?) =
        onQuantityChanged(productSKU, addedQty, position, listener)

    override fun onQuantityChanged(productSKU: ProductSKU, addedQty: Int, position: Int, listener: CartActionListener?) {
        // Example of a decrease: min bulk 5, 5 added, bulk threshold above 0, step -1. The cart
        // gets -5, removing the whole bulk quantity. Otherwise the step is applied as given.
        if (addedQty < 0) {
            if (productSKU.minBulkQuntity > 0 && productSKU.addedQuantity <= productSKU.minBulkQuntity && productSKU.bulkThresholdInInt > 0) {
                addSkuToCart(productSKU, -productSKU.addedQuantity, position)
                return
            }
            addSkuToCart(productSKU, addedQty, position)
            return
        }

        // The next quantity is always current + 1, whatever addedQty is. Example: bulk threshold
        // 10 with 9 added gives 10, so the bulk sheet opens instead of adding.
        val newQty = productSKU.addedQuantity + 1

        if (productSKU.bulkThresholdInInt != 0 && productSKU.bulkThresholdInInt <= newQty) {
             // The sheets return the chosen quantity through onQuantitySelected.
             binding?.rootLayout?.context?.let { ctx ->
                 DmUiHelper.showBulkBottomSheet(ctx, productSKU, this)
             }
        } else if (android.support.v4.media.session.AppViewHelpers.needsMaxQtyPopup(newQty, productSKU)) {
             binding?.rootLayout?.context?.let { ctx ->
                 AppHelpers.showMaxQtyPopup(ctx, productSKU, this)
             }
        } else {
            addSkuToCart(productSKU, addedQty, position)
        }

        // Logged on every increase of a saved item, including when a sheet opens instead of
        // adding. Decreases return earlier.
        if (productSKU.isSavedForLater) {
            AppUtils2.logProductAnalytics(context, "SaveForLater_Add_To_Cart", productSKU)
        }
    }

    // The bulk and max-quantity sheets hand the picked quantity here.
    override fun onQuantitySelected(quantity: Int, sku: ProductSKU?) = onBulkAdd(quantity, sku)

    fun onBulkAdd(qty: Int, sku: ProductSKU?) {
        // The event is logged even when sku is null, in which case nothing is added. The add uses
        // position -1.
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Productcard_bulk", null, 118)
        sku?.let { addSkuToCart(it, qty, -1) }
    }

    /**
     * Opens the shade sheet for image variants, else the variant dialog.
     */
    override fun onProductBound(position: Int, productListObject: PLPProductResp) {
        // Without a layout context no sheet opens. The variant type is read from the first SKU and
        // is empty when there are no SKUs.
        val context = binding?.rootLayout?.getContext()
        context?.let { ctx ->
            val variantType = productListObject.skusList?.getOrNull(0)?.variantType ?: ""

            // Both image-based types open the shade sheet with every SKU of the product; any other
            // type opens the shared variant dialog at the card position.
            if ("textImg" == variantType || "imgOnly" == variantType) {
                val list = ArrayList<ProductSKU?>()
                productListObject.skusList?.let { list.addAll(it) }

                val shadeSheet = ShadeSheet(3)
                shadeSheet.show(ctx, list)
                shadeSheet.createdAt = BannerBinder(this)
            } else {
                variantSheet.showDialog(position, ctx, productListObject)
            }
        }
    }

    override fun onSkuChanged(position: Int, defaultSku: ProductSKU) {
        (context as BaseActivity).dismissLoadingDialog()

        val isSaved = defaultSku.isSavedForLater

        // A saved SKU is removed through the silent call, and an unsaved one is saved. Each sends
        // a one-product list holding only this SKU, and the result goes to a listener given the
        // SKU and position.
        if (isSaved) {
            AppUtils2.logProductAnalytics(context, "SaveForLater_Remove_Item", defaultSku)

            val prod = PLPProductResp().apply {
                skusList = mutableListOf(defaultSku)
            }
            val payload = listOf(prod)

            AppUtils2.submitSaveForLaterSilently(payload, CheckedChangeListener(this, defaultSku, position))
        } else {
            AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Save", defaultSku)

            val prod = PLPProductResp().apply {
                skusList = mutableListOf(defaultSku)
            }

            AppUtils2.submitSaveForLater(listOf(prod), CheckedChangeListener(this, defaultSku, position))
        }
    }

    companion object {
        // The static forms the suspend entry point and the cart forwarder (CartActionListener)
        // call.
        @JvmStatic
        suspend fun loadBannersSafely(presenter: ProductListPresenter) = presenter.loadBannersSafely()

        @JvmStatic
        fun onBannerItemClicked(presenter: ProductListPresenter, position: Int, positionInList: Int) =
            presenter.onBannerItemClicked(position, positionInList)

        /**
         * A product of the list was added to the cart (TaggedDelegate kind 20): the screen's cart
         * badge shows [cartCount], and the cards are drawn again with the cart quantities.
         */
        @JvmStatic
        fun handleCartUpdate(presenter: ProductListPresenter, cartCount: Int, position: Int) {
            (presenter.context as? BaseActivity)?.updateCartCount(cartCount)
            // A copy is passed because renderProducts reaches updateProductList, which clears
            // productList in place. The copy already holds banner entries, and the insertion step
            // skips a banner whose position already holds a banner entry.
            presenter.productList?.let {
                CartHelper.markCartItemsInList(it)
                presenter.renderProducts(it.toList())
            }
        }
    }
}
