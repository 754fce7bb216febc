/*
 * Shows a horizontal product rail built from loosely typed data. It also sends card actions such
 * as quantity changes, variant picks and product clicks to the cart, dialogs and the detail
 * screen. loadData converts the data into a ProductListV2Resp and calls renderProducts, which
 * trims, marks and filters the products, picks an adapter by widgetContext.variant, and binds the
 * theme and header. Call setWidgetContext and initialize before loadData: rendering reads
 * widgetContext and returns early without binding. The binding, products, shownProducts and both
 * adapter fields are shared state, and notifyItemChanged rereads it to refresh single rows or the
 * whole rail.
 */
package app.taltavia

import android.content.Context
import android.content.Intent
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import widget.product.WidgetAdapter
import app.cart.CartActionListener
import app.readonly.ListUtils as ReadOnlyListUtils
import androidx.core.content.ContextCompat as ColorResolver
import app.core.AppHelpers
import app.cart5.ShadeSheet
import app.cart5.VariantDialog
import app.cart5.VariantSelectionListener
import app.callback.CartHelper
import app.deeplink.DeepLinkRouter
import app.deeplink.HolderCallback
import app.errors.AppUtils as ErrorAppUtils
import app.grid.spacing.GridSpacingItemDecoration
import app.homepage.quaretia.HomeTabsAdapter
import app.home.widgets.DelegatingAction
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.popup.MaxQtyPopupCallback
import app.fenvevio.adapter.ListenerHost
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.fenvevio.adapter.ProductEventListener2
import app.home.widgets.HeaderClickAction as PlpBannerClickListener
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.spacing.SpacingItemDecoration
import app.text.StringUtils
import app.ui.binding.AnimatedListBinding
import app.errors.AppUtils as AppUtils2
import address.session.DmUiHelper
import cart.callback.RefreshListener
import com.bumptech.glide.ListingProductHelper
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import app.errors.AppUtils

class ProductListWidget : LifecycleWidget, ProductActionListener,
    HolderCallback, CartActionListener, VariantSelectionListener, MaxQtyPopupCallback, RefreshListener {

    /**
     * Null until initialize gets a non-null context; rendering, click and cart methods return
     * early while it is null.
     */
    @JvmField var binding: AnimatedListBinding? = null
    /**
     * Last parsed response, set in loadData before rendering; renderProducts dereferences its
     * products with !!, so rendering must only follow a load that found products.
     */
    @JvmField var productListResp: ProductListV2Resp? = null
    @JvmField var widgetContext: WidgetContext? = null
    /**
     * Trimmed products after cart and offer marking, without the leading placeholder;
     * notifyItemChanged re-marks this list and offsets positions to index it.
     */
    @JvmField var products: MutableList<PLPProductResp>? = null
    /** The entries handed to the rail's adapter, in adapter position order. */
    private var shownProducts: List<PLPProductResp?>? = null
    /**
     * When null, cart marking in rendering and every cart add are skipped through the safe calls.
     */
    @JvmField var cartHelper: CartHelper? = null
    /**
     * Dismissed on each load that has products, and used by onProductBound for products whose
     * first SKU is not a swatch type.
     */
    @JvmField var productCallback: VariantDialog? = null

    /**
     * Set only when no variant-specific adapter matched in renderProducts.
     */
    @JvmField var productAdapter: HomeTabsAdapter? = null
    /**
     * Replaced on every render that reaches adapter selection, so it is null whenever the variant
     * is unknown.
     */
    @JvmField var variantAdapter: FenveVioBaseAdapter? = null
    /**
     * Lets onResume track the rail view only once until the next onPause.
     */
    @JvmField var resumed = false
    /**
     * Parsed from theming JSON during render and passed to the adapters built after it; if both
     * theming sources are empty it keeps its earlier value.
     */
    @JvmField var widgetTheming: WidgetTheming? = null


    /**
     * A null context is ignored, so an earlier context stays in effect.
     */
    override fun setWidgetContext(widgetContext: WidgetContext?) {
        if (widgetContext == null)
            return
        this.widgetContext = widgetContext
    }

    /**
     * With a null context nothing is inflated, and later loads hand a null root to the callback.
     */
    override fun initialize(context: Context?) {
        context?.let {
            val binding = AnimatedListBinding.inflate(LayoutInflater.from(it))
            this.binding = binding
        }
    }

    /**
     * The Gson round trip turns whatever object arrives, such as a parsed map, into a
     * ProductListV2Resp. Any exception here or while rendering, including a !! failure or a bad
     * threshold number, ends in callback.onRetry instead of onViewReady.
     */
    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            val gson = Gson()
            val dataString = gson.toJson(data)
            val productListResp = gson.fromJson(dataString, ProductListV2Resp::class.java)
            this.productListResp = productListResp

            when {
                // At least one product is needed; a null or empty list hides both the content and
                // the nested header.
                productListResp?.products != null && productListResp.products?.size ?: 0 >= 1 -> {
                    productCallback?.dismissDialog()
                    // An empty threshold becomes "0", which renderProducts treats as no cap.
                    if (AppUtils2.isNullOrEmpty(widgetContext?.thresold)) {
                        renderProducts("0")
                    } else {
                        renderProducts(widgetContext?.thresold ?: "0")
                    }
                }
                else -> {
                    AppUtils.setGone(binding?.nested?.contentView)
                    AppUtils.setGone(binding?.content)
                }
            }
            // Reached on both branches, so a hidden rail still reports its root view as ready.
            callback.onViewReady(binding?.root)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    override fun getView(): View? {
        return binding?.root
    }

    /**
     * Left empty; data only arrives through loadData.
     */
    override fun bindData(data: Any?) {

    }


    /**
     * Builds the entry list and, unless it is below the minimum size, sets layout, theme, adapter
     * and header. The threshold string must parse as an Int, or toInt throws.
     */
    fun renderProducts(threshold: String) {
        val binding = binding ?: return
        val context = binding.root?.context ?: return
        products = ArrayList()
        // The cap applies only when the product count reaches a non-zero threshold, and its value
        // is read from widgetContext.thresold. With 12 products: threshold "8" shows 8, threshold
        // "0" shows 12, and with 5 products threshold "8" shows 5.
        val maxSizeLimit = kotlin.run {
            if (productListResp?.products!!.size >= threshold.toInt() && threshold.toInt() != 0) {
                widgetContext!!.thresold!!.toInt()
            } else
                productListResp?.products!!.size
        }

        for (i in 0 until maxSizeLimit) {
            products?.add(productListResp!!.products!![i])
        }
        // Each call replaces the list with the marked result, so the cart flags match the cart at
        // render time.
        products = cartHelper?.markCartItemsInList(products)
        products = ListingProductHelper.markBrowsingOffers(products)
        for (i in 0 until binding.recycler.itemDecorationCount) {
            binding.recycler.removeItemDecorationAt(i)
        }
        // Minimum number of entries the rail needs before it is shown, read from the PLP config.
        // An absent or empty value is passed as an empty string, with 1 supplied as the default.
        var minStock = SharedHelpers.toIntOrDefault(1, DmUiHelper.getPlpV2()?.minThresholdForProductsHide.let {
            if (it == null || StringUtils.length(it) <= 0) {
                ""
            } else {
                it
            }
        })

        val finalList = ArrayList<PLPProductResp?>()

        // A null placeholder takes adapter position 0, and minStock grows by one so the
        // placeholder does not count toward it. With minStock 3, four entries are needed: the
        // placeholder plus three products.
        if (widgetContext?.hideFirstItem == "true") {
            minStock = minStock + 1
            finalList.add(null)
        }

        // Horizontal widgets only show products whose SKU passes the visibility check
        val filteredProducts = mutableListOf<PLPProductResp?>()
        products?.let { productList ->
            if (widgetContext?.dynamicWidgetType == "horizontal") {
                filteredProducts.addAll(productList.filter {
                    ViewHelper.isSkuVisible(ViewHelper.getSelectedSku(it))
                })
            } else {
                filteredProducts.addAll(productList)
            }
        }
        finalList.addAll(filteredProducts)
        // Kept so that onPositionChanged can map adapter positions, placeholder included, back to
        // entries.
        shownProducts = finalList

        // When the rail is too short, both views are hidden and no adapter is set, so an adapter
        // from an earlier render stays attached.
        if (finalList.size < minStock) {
            AppUtils.setGone(binding.nested?.contentView)
            AppUtils.setGone(binding.content)
        } else {
            // Failures in margins or theming are swallowed so the adapter is still set up below.
            try {
                binding.root?.context?.let {
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val (top, bottom) = ErrorAppUtils.computeMargins(it, widgetContext)
                    layoutParams.setMargins(0, top.toInt(), 0, bottom.toInt())
                    applyMargins(it, layoutParams)
                    // With no theming JSON in either source, only the curve shadow is applied.
                    // Otherwise the response's theming wins over the context's, and a Gson round
                    // trip converts it to WidgetTheming.
                    if (AppUtils2.isNullOrEmptyJson(productListResp?.widgetTheming) && AppUtils2.isNullOrEmptyJson(widgetContext?.widgetTheming)) {
                        ViewHelper.applyCurveShadow(binding.content, widgetContext, null)
                    } else {
                        val gson = Gson()
                        val theming = if (productListResp?.widgetTheming == null)
                            widgetContext?.widgetTheming
                        else
                            productListResp?.widgetTheming
                        widgetTheming = gson.fromJson(
                            gson.toJson(theming),
                            WidgetTheming::class.java
                        )
                        HeaderBannerViews.applyThemeToViews (
                            binding.icon,
                            binding.container,
                            widgetTheming,
                            widgetContext?.setTheme != "true",
                            binding.animation
                        )
                    }
                }
            } catch (ignore: Exception) {
            }
            // Each known variant adds a spacing decoration and builds its own adapter, and
            // listSize counts the placeholder if there is one. An unknown or null variant yields
            // null, which selects the HomeTabsAdapter fallback below.
            val adapter: FenveVioBaseAdapter? = binding.root?.context?.let { context ->
                val listSize = finalList.size
                val isThemeApplied = widgetContext?.setTheme == "true"
                when (widgetContext?.variant) {
                    "verticalCardProduct" -> {
                        binding.recycler.addItemDecoration(
                            SpacingItemDecoration(
                                context.resources.getDimensionPixelSize(
                                    R.dimen._4sdp
                                ),
                                isThemeApplied
                            )
                        )
                        WidgetAdapter(
                            finalList as ArrayList<PLPProductResp>,
                            listSize,
                            widgetContext,
                            widgetTheming,
                            this,
                            DelegatingAction(0, this, ProductListWidget::class.java, "onProductDetailsBSDismiss", "onProductDetailsBSDismiss()V", 0, 9),
                            DelegatingAction(0, this, ProductListWidget::class.java, "updateFromPromoBottomSheet", "updateFromPromoBottomSheet()V", 0, 10),
                            3
                        )
                    }
                    "squareCardProduct" -> {
                        binding.recycler.addItemDecoration(
                            SpacingItemDecoration(
                                context.resources.getDimensionPixelSize(
                                    R.dimen._4sdp
                                ), isThemeApplied
                            )
                        )
                        WidgetAdapter(
                            finalList as ArrayList<PLPProductResp>,
                            listSize,
                            widgetContext,
                            widgetTheming,
                            this,
                            DelegatingAction(0, this, ProductListWidget::class.java, "onProductDetailsBSDismiss", "onProductDetailsBSDismiss()V", 0, 11),
                            DelegatingAction(0, this, ProductListWidget::class.java, "updateFromPromoBottomSheet", "updateFromPromoBottomSheet()V", 0, 12),
                            2
                        )
                    }
                    "horizontalCard" -> {
                        binding.recycler.addItemDecoration(
                            SpacingItemDecoration(
                                context.resources.getDimensionPixelSize(R.dimen._4sdp),
                                isThemeApplied
                            )
                        )
                        ListenerHost(
                            finalList as ArrayList<Any>,
                            listSize,
                            widgetContext,
                            widgetTheming,
                            this,
                            this::onProductDetailsBSDismiss,
                            this::updateFromPromoBottomSheet
                        )
                    }
                    "verticalCardWhite" -> {
                        binding.recycler.addItemDecoration(
                            SpacingItemDecoration(
                                context.resources.getDimensionPixelSize(R.dimen._4sdp),
                                isThemeApplied
                            )
                        )
                        ListenerHost(
                            finalList as ArrayList<Any>,
                            listSize,
                            widgetContext,
                            this,
                            this::onProductDetailsBSDismiss,
                            this::updateFromPromoBottomSheet,
                            2
                        )
                    }
                    "verticalCardGrey" -> {
                        binding.recycler.addItemDecoration(
                            SpacingItemDecoration(
                                context.resources.getDimensionPixelSize(R.dimen._4sdp)
                                , isThemeApplied
                            )
                        )
                        ListenerHost(
                            finalList as ArrayList<Any>,
                            listSize,
                            widgetContext,
                            this,
                            this::onProductDetailsBSDismiss,
                            this::updateFromPromoBottomSheet,
                            1
                        )
                    }
                    "verticalCardShort" -> {
                        binding.recycler.addItemDecoration(
                            SpacingItemDecoration(
                                context.resources.getDimensionPixelSize(R.dimen._4sdp),
                                isThemeApplied
                            )
                        )
                        // Computed over all entries so the adapter knows whether any selected SKU
                        // has a non-empty promotion list.
                        val isAnyProductHavePromotion = finalList.find {
                            ViewHelper.getSelectedSku(it)?.promotionList?.isEmpty() == false
                        } != null

                        ProductEventListener2(
                            finalList as ArrayList<Any>,
                            listSize,
                            widgetContext,
                            widgetTheming,
                            this,
                            this::onProductDetailsBSDismiss,
                            this::updateFromPromoBottomSheet,
                            isAnyProductHavePromotion
                        )
                    }
                    else -> null
                }
            }
            variantAdapter = adapter
            // Every variant, the fallback included, scrolls horizontally.
            val layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.recycler.layoutManager = layoutManager
            // In the fallback, a trailing null entry is appended when the cap cut products off.
            // For example, 12 products capped at 8 give 8 products plus the trailing null, while
            // ceilSize still passes the full 12.
            if (variantAdapter == null) {
                val ceilSize = productListResp?.products?.size ?: 0
                if (maxSizeLimit < ceilSize) {
                    finalList.add(null)
                }
                productAdapter = HomeTabsAdapter(
                    finalList,
                    ceilSize,
                    widgetContext,
                    this,
                    this,
                    DelegatingAction(0, this, ProductListWidget::class.java, "onProductDetailsBSDismiss", "onProductDetailsBSDismiss()V", 0, 21),
                    DelegatingAction(0, this, ProductListWidget::class.java, "onUpdateFormPromoBottomSheet", "onUpdateFormPromoBottomSheet()V", 0, 22)
                )
                binding.recycler.setAdapter(productAdapter)

                // The fallback adds grid spacing after setting its adapter, instead of the spacing
                // decoration the variants use.
                binding.recycler.addItemDecoration(
                    GridSpacingItemDecoration(
                        context.resources.getDimensionPixelSize(R.dimen._4sdp)
                        ,
                        false, widgetContext?.setTheme == "true"
                    )
                )
            } else {
                binding.recycler.setAdapter(variantAdapter)
            }
            binding.root?.context?.let {
                binding.recycler.setBackgroundColor(
                    ColorResolver.getColor(
                        it,
                        android.R.color.transparent
                    )
                )
            }
            // Nested scrolling is turned off so the rail's scrolling does not feed into an
            // enclosing scrolling parent.
            binding.recycler?.apply {
                setNestedScrollingEnabled(false)
                val currentPaddingStart = paddingLeft
                val currentPaddingTop = paddingTop
                val currentPaddingEnd = paddingRight
                val currentPaddingBottom = paddingBottom
                setPadding(
                    currentPaddingStart,
                    currentPaddingTop,
                    currentPaddingEnd,
                    currentPaddingBottom
                )
            }
            // The header gets a click listener built from the context and response. Its last flag
            // is true only when setTheme and the theme's imageCurve are both "true".
            HeaderBannerViews.bindHeaderView(binding.nested, AppUtils.resolveHeader(widgetContext, productListResp), widgetContext, PlpBannerClickListener(context, widgetContext, productListResp, 1), widgetContext?.setTheme == "true" && widgetTheming?.imageCurve == "true")
        }
    }

    /**
     * With setTheme "true", the icon and the nested header get 15sdp horizontal margins. The
     * content view gets the given params in every case. The casts require RelativeLayout and
     * LinearLayout parents; a mismatch throws, which renderProducts swallows.
     */
    fun applyMargins(
        it: Context,
        layoutParams: LinearLayout.LayoutParams
    ) {

        if (widgetContext?.setTheme == "true") {
            val horizontalMargin = it.resources.getDimensionPixelSize(R.dimen._15sdp)
            val layoutParamsTheme = binding?.icon?.layoutParams as RelativeLayout.LayoutParams
            layoutParamsTheme.setMargins(
                horizontalMargin,
                0,
                horizontalMargin,
                0
            )
            binding?.icon?.layoutParams = layoutParamsTheme
            val layoutParamsNested = (binding?.nested?.contentView?.layoutParams as LinearLayout.LayoutParams)
            layoutParamsNested.let { it1 ->
                it1.setMargins(
                    horizontalMargin,
                    0,
                    horizontalMargin,
                    0
                )
                binding?.nested?.contentView?.layoutParams = it1
            }
        }
        binding?.content?.layoutParams = layoutParams
    }

    override fun onPause() {
        // Clearing the flag lets the next onResume track the rail view again.
        resumed = false

    }

    override fun onResume() {
        if (resumed.not()) {
            val context = binding?.root?.context
            var tag: String? = null
            // The header title becomes the tracking tag; with no header the tag stays null.
            AppUtils.resolveHeader(widgetContext, productListResp)?.let {
                tag = it.title
            }
            AppUtils.trackRailView(context, widgetContext, tag)
            resumed = true
        }
    }

    /**
     * Position indexes the entries shown by the adapter, placeholder included. Nothing starts when
     * the deep link resolves to null.
     */
    override fun onPositionChanged(position: Int) {
        val binding = binding ?: return
        val context = binding.root?.context ?: return
        // getOrNull yields null for the placeholder or an out-of-range position, so the resolver
        // then receives a null URL and title.
        val deepLinkUrl = this.shownProducts?.getOrNull(position)?.bannerActionUrl
        val bannerTitle = this.shownProducts?.getOrNull(position)?.bannerHeading
        DeepLinkRouter.resolveDeepLink(context, deepLinkUrl, bannerTitle)?.let {
            context.startActivity(it)
        }

    }

    override fun onVariantSelected(position: Int, cartActionListener: CartActionListener?, productSKU: ProductSKU?) {
    }


    override fun onSkuChanged(position: Int, defaultSku: ProductSKU) {
    }

    /**
     * A negative quantity removes items, and any other value goes through bulk and max checks
     * against one more than the quantity already added.
     */
    override fun onQuantityChanged(
        productSKU: ProductSKU,
        quantity: Int,
        refreshId: Int,
        cartActionListener: CartActionListener?
    ) {
        val binding = this.binding ?: return
        val context = binding.root?.context ?: return
        if (quantity < 0) {
            // A bulk product at or below its minimum bulk quantity is removed entirely. For
            // example, with min bulk 5, 5 added, threshold 10 and quantity -1, it adds -5.
            if (productSKU.minBulkQuntity > 0 && productSKU.addedQuantity <= productSKU.minBulkQuntity && productSKU.bulkThresholdInInt > 0) {
                addSkuToCart(productSKU, -productSKU.addedQuantity, refreshId)
            } else {
                addSkuToCart(productSKU, quantity, refreshId)
            }
        } else {
            val newQuantity = productSKU.addedQuantity + 1
            // Reaching a non-zero bulk threshold opens the bulk sheet and adds nothing. For
            // example, with threshold 6 and 5 already added, newQuantity 6 shows the sheet.
            if (productSKU.bulkThresholdInInt != 0 && productSKU.bulkThresholdInInt <= newQuantity) {
                DmUiHelper.showBulkBottomSheet(context,productSKU,this)
            }
            else if (AppViewHelpers.needsMaxQtyPopup(newQuantity, productSKU)) {
                AppHelpers.showMaxQtyPopup(context, productSKU, this)
            } else {
                addSkuToCart(productSKU, quantity, refreshId)
            }
        }

    }

    /** A quantity change picked on a card ("1", "-1", "-n"): added to the cart as [addToCart] does. */
    fun onPriceSelected(productSKU: SkuData, price: String, refreshId: Int) = addToCart(productSKU, price, refreshId)

    override fun addToCart(productSKU: SkuData, price: String, refreshId: Int) {
        val context = binding?.root?.context
        val quantity = SharedHelpers.parseQuantity(price)
        // Nothing is added when there is no context or the quantity string does not parse.
        if (context != null && quantity != null) {
            cartHelper?.addToCart(
                context, refreshId, productSKU, quantity, BannerClickListener(context, this, 0)
            )
        }
    }

    /**
     * Logs the bulk event before adding; a null productSKU fails at the !!.
     */
    override fun onQuantitySelected(refreshId: Int, productSKU: ProductSKU?) {
        val binding = binding?.root?.context
        SharedHelpers.logEventWithMask(
            context = binding,
            eventName = "Productcard_bulk"
        )
        addSkuToCart(productSKU!!, refreshId,-1)

    }


    override fun onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    override fun onProductSelected(
        productSKU: ProductSKU,
        product: PLPProductResp?,
        refresh: Boolean
    ) {
    }

    /**
     * Opens the product detail screen with the product id and the chosen SKU's unique id as
     * extras, using the binding's context.
     */
    override fun onProductClicked(
        key: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        position: Int
    ) {
        val binding = this.binding ?: return
        val context = binding.root?.context ?: return
        val intent = Intent(context, DynamicProductDetailActivity::class.java)
        intent.putExtra("productid", productListObject.productId)
        intent.putExtra("selectedSkuUniqueId", productSKU.skuUniqueID)
        context.startActivity(intent)

    }

    override fun onProductBound(position: Int, productListObject: PLPProductResp) {

        val binding = this.binding ?: return
        val context = binding.root?.context?:return
        // The first SKU's variant type decides the picker, and an empty or missing SKU list gives
        // "", which selects the dialog.
        val variantType: String =
            productListObject.skusList?.getOrNull(0)?.variantType ?: ""
        if (variantType == "textImg" || variantType == "imgOnly") {
            val list = mutableListOf<ProductSKU>()
            productListObject.skusList?.let { list.addAll(it) }
            // Swatch types open a ShadeSheet over a copy of all the product's SKUs.
            val sheet = ShadeSheet(2)
            sheet.show(context, list)
            sheet.createdAt = { }
        } else {
            productCallback?.showDialog(position, context, productListObject)
        }
    }



    override fun onItemChanged(poss: Int) {
        notifyItemChanged(poss)
    }

    /**
     * Re-marks cart items, then converts the adapter position to an index in products by removing
     * the placeholder offset. With hideFirstItem "true", position 3 reads products[2].
     */
    fun notifyItemChanged(position: Int) {
        try {
            products = cartHelper?.markCartItemsInList(products)
            val plpListSize = products?.size ?: 0
            var tempPos = if (widgetContext?.hideFirstItem == "true") {
                position - 1
            } else {
                position
            }
            try {
                // Position 0 with a placeholder (index -1), an empty list or an index past the end
                // refreshes every row instead.
                if (tempPos == -1 || plpListSize <= 0 || tempPos >= plpListSize) {
                    productAdapter?.notifyDataSetChanged()
                    variantAdapter?.notifyDataSetChanged()
                } else {

                    // Both adapters get the same position with the product as payload; a null
                    // adapter is skipped.
                    productAdapter?.notifyItemChanged(position, products?.get(tempPos))
                    variantAdapter?.notifyItemChanged(position, products?.get(tempPos))
                }
            } catch (e: Exception) {
                // An exception while notifying a single row falls back to a full refresh. Failures
                // outside that, such as in cart marking, are only recorded to Crashlytics.
                productAdapter?.notifyDataSetChanged()
                variantAdapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    fun refreshProducts() {
        // Passing the list size as the position sends it out of range without a placeholder, so
        // every row refreshes. With a placeholder and 8 products, position 8 maps to products[7],
        // the last product row.
        notifyItemChanged(products?.size ?: 0)
    }

    /** A change reported for [position] (-1: no single row) redraws that row (DelegatingAction's refresh kinds). */
    fun onSelfChange(position: Int) = notifyItemChanged(position)

    /**
     * These three methods are the ones the adapters' callbacks and DelegatingActions name, and all
     * of them refresh the rail.
     */
    private fun onProductDetailsBSDismiss() {
        refreshProducts()
    }

    private fun updateFromPromoBottomSheet() {
        refreshProducts()
    }

    private fun onUpdateFormPromoBottomSheet() {
        refreshProducts()
    }


    /**
     * Copies the SKU id, sale and save prices, and max quantity as text into a SkuData for the
     * cart helper. A negative qtyToAdd removes that many items.
     */
    fun addSkuToCart(productSKU: ProductSKU, qtyToAdd: Int, refreshId: Int) {
        val binding = binding ?: return
        val context = binding.root?.context ?: return
        val skuData = SkuData().apply {
            this.skuUniqueID = productSKU.skuUniqueID
            this.price_SALE = productSKU.priceSALE
            this.save_price = productSKU.savePrice
            this.maxQuantity = productSKU.maxQuantity.toString()
        }
        cartHelper?.addToCart(
            context, refreshId, skuData, qtyToAdd, BannerClickListener(context, this, 1)
        )
    }
}
