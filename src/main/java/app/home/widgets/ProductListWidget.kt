/*
 * Shows a home-page product rail built from a product-list response and sends card actions to the
 * cart, the product detail screen and deep links. loadData converts the incoming data with Gson,
 * fills productList, applies theming, then calls setupViews, which builds the adapters on its
 * first run and afterwards only refreshes them. With exactly two products the rail snaps page by
 * page and the itemList row is shown. With more than two, masterList keeps every product,
 * productList is cut to the selected one, and three card views get click listeners. Cart edits go
 * through the CartHelper made in init, and cart callbacks come back through refreshItemAt to
 * re-mark quantities and redraw cards.
 */
package app.home.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.cart5.VariantSelectionListener
import app.callback.CartHelper
import app.cart.CartActionListener
import app.home.widgets.ItemsListLoader
import androidx.core.content.ContextCompat as ColorResolver
import app.deeplink.DeepLinkRouter
import app.home.widgets.ItemActionListener
import app.quaretia.view.WidgetHelper
import app.homepage.quaretia.ProductActionListener
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.core.AppHelpers
import app.errors.AppUtils as MarginResolver
import app.popup.MaxQtyPopupCallback
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.home.widgets.PageDotsAdapter as MultiViewTypeAdapter
import app.ui.binding.BannerItemBinding
import app.home.widgets.ProductListBinding as PageBinding
import app.errors.AppUtils
import app.errors.AppUtils as AppUtils2
import androidx.viewbinding.ViewBindings as ViewFinder
import address.session.DmUiHelper
import cart.callback.RefreshListener
import android.support.v4.media.session.AppViewHelpers
import com.bumptech.glide.SharedAppState
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import widget.product.WidgetAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

/**
 * The one instance is passed as the listener to the cart helper, the adapters, the bulk and
 * max-quantity sheets and the cart callbacks, so all of their events land in the overrides below.
 */
class ProductListWidget : LifecycleWidget, ProductActionListener, ItemActionListener, CartActionListener, VariantSelectionListener, MaxQtyPopupCallback, RefreshListener {

    /**
     * Copies only the SKU id, sale price, save price and max quantity (as a string) into a SkuData
     * and sends it to CartHelper with a CartItemsCallback of kind 1. qty may be negative to take
     * units out, as onQuantityChanged does. It returns without effect while binding is null, that
     * is, before initialize has run.
     */
    private fun addToCart(productSKU: ProductSKU, qty: Int, adapterPosition: Int) {
        val context = binding?.containerLayout?.context ?: return
        val skuData = SkuData().apply {
            skuUniqueID = productSKU.skuUniqueID
            price_SALE = productSKU.priceSALE
            save_price = productSKU.savePrice
            maxQuantity = productSKU.maxQuantity.toString()
        }
        cartHelper?.addToCart(context, adapterPosition, skuData, qty, CartItemsCallback(context, this, 1))
    }

    override fun onAddClicked(position: Int, productSKU: ProductSKU?) {
        val ctx = binding?.containerLayout?.context
        SharedHelpers.logEventWithMask(ctx, null, null, "Productcard_bulk", null, 118)
        // The SKU must not be null here, and one tap always adds exactly one unit at the card's
        // position.
        addToCart(productSKU!!, 1, position)
    }

    /**
     * Index into masterList of the product shown when there are more than two products;
     * refreshPromoSelection treats -1 and 0 the same, as the first product.
     */
    var selectedIndex = -1
    private val cartHelper: CartHelper?
    init {
        // The "addToCart" preferences are stored in shared static state and opened only once
        // across all instances; if the application context is null they stay null and CartHelper
        // receives null.
        if (SharedAppState.cartPrefs == null) {
            val appContext = DmartApplication.appContext
            SharedAppState.cartPrefs = appContext?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
        }
        cartHelper = CartHelper.init(SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady())
    }

    /**
     * Shared helper for borders, padding, rounded backgrounds and the unselected card theme, and
     * also passed to HeaderClickAction and WidgetTask.
     */
    @JvmField val layoutHelper = WidgetHelper(2)

    /** The theme helpers of the grid picker (ActionTask type 0). */
    val widgetHelper: WidgetHelper.Companion get() = WidgetHelper
    /**
     * Stays null until the first setupViews; setupViews uses that null to decide between building
     * the views and only refreshing them.
     */
    var promoAdapter: FenveVioBaseAdapter? = null

    @JvmField
    var binding: PageBinding? = null
    @JvmField var widgetContext: WidgetContext? = null
    /**
     * Backing list of promoAdapter. With more than two products it holds only the selected
     * product, so its positions do not match masterList positions.
     */
    var productList: MutableList<PLPProductResp?>? = ArrayList<PLPProductResp?>()
    @JvmField var productListResp: ProductListV2Resp? = null
    var widgetTheming: WidgetTheming? = null

    private var scrollListener: MultiScrollListener? = null

    var tabAdapter: MultiViewTypeAdapter? = null
    /**
     * One flag per product at the time of the first setupViews, with only the first set to true;
     * the same list object is given to tabAdapter.
     */
    val selectionFlags = ArrayList<Boolean>()
    @JvmField
    val masterList = ArrayList<PLPProductResp>()
    /**
     * Makes onResume track the rail view only once until onPause clears it.
     */
    private var resumed = false

    /**
     * Inflates the layout and looks up each required child in a fixed order. missingId always
     * holds the id being looked up, so the first lookup that fails is the one named in the
     * exception. binding is set only when every view is found. A null context does nothing,
     * leaving binding null, so most handlers return early.
     */
    override fun initialize(context: Context?) {
        if (context != null) {
            val view = LayoutInflater.from(context).inflate(2131559116, null, false)
            var missingId = 2131361919
            val animationView = ViewFinder.findChildViewById(view, 2131361919) as LottieAnimationView?
            if (animationView != null) {
                missingId = 2131362571
                val headerView = ViewFinder.findChildViewById<View>(view, 2131362571)
                if (headerView != null) {
                    val headerBinding = BannerItemBinding.bind(headerView)
                    missingId = 2131363048
                    val imageView1 = ViewFinder.findChildViewById(view, 2131363048) as ImageView?
                    if (imageView1 != null) {
                        missingId = 2131363049
                        val imageView2 = ViewFinder.findChildViewById(view, 2131363049) as ImageView?
                        if (imageView2 != null) {
                            missingId = 2131363050
                            val imageView3 = ViewFinder.findChildViewById(view, 2131363050) as ImageView?
                            if (imageView3 != null) {
                                // The inflated root must be a RelativeLayout; it is given to the
                                // binding twice, as root and as container.
                                val rootLayout = view as RelativeLayout
                                missingId = 2131363458
                                val linearLayout1 = ViewFinder.findChildViewById(view, 2131363458) as LinearLayout?
                                if (linearLayout1 != null) {
                                    missingId = 2131363459
                                    val linearLayout2 = ViewFinder.findChildViewById(view, 2131363459) as LinearLayout?
                                    if (linearLayout2 != null) {
                                        missingId = 2131363460
                                        val linearLayout3 = ViewFinder.findChildViewById(view, 2131363460) as LinearLayout?
                                        if (linearLayout3 != null) {
                                            missingId = 2131363461
                                            val linearLayout4 = ViewFinder.findChildViewById(view, 2131363461) as LinearLayout?
                                            if (linearLayout4 != null) {
                                                missingId = 2131364136
                                                val linearLayout5 = ViewFinder.findChildViewById(view, 2131364136) as LinearLayout?
                                                if (linearLayout5 != null) {
                                                    missingId = 2131364211
                                                    val recyclerView1 = ViewFinder.findChildViewById(view, 2131364211) as RecyclerView?
                                                    if (recyclerView1 != null) {
                                                        missingId = 2131364265
                                                        val recyclerView2 = ViewFinder.findChildViewById(view, 2131364265) as RecyclerView?
                                                        if (recyclerView2 != null) {
                                                            missingId = 2131365606
                                                            val imageView4 = ViewFinder.findChildViewById(view, 2131365606) as ImageView?
                                                            if (imageView4 != null) {
                                                                missingId = 2131365608
                                                                val linearLayout6 = ViewFinder.findChildViewById(view, 2131365608) as LinearLayout?
                                                                if (linearLayout6 != null) {
                                                                    binding = PageBinding(
                                                                        rootLayout, animationView, headerBinding, imageView1, imageView2, imageView3,
                                                                        rootLayout, linearLayout1, linearLayout2, linearLayout3, linearLayout4,
                                                                        linearLayout5, recyclerView1, recyclerView2, imageView4, linearLayout6
                                                                    )
                                                                    return
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the lookups above returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Returns null until initialize has built the binding.
     */
    override fun getView(): View? {
        return binding?.containerLayout
    }

    /**
     * Intentionally empty; content arrives through loadData.
     */
    override fun bindData(data: Any?) {
    }

    /**
     * A null context is ignored and the previous one is kept.
     */
    override fun setWidgetContext(widgetContext: WidgetContext?) {
        if (widgetContext == null) {
            return
        } else this.widgetContext = widgetContext
    }

    /**
     * position indexes productList, so it must lie within that list, which holds a single item
     * when there are more than two products. An activity starts only if the router resolves an
     * intent.
     */
    override fun onBannerClicked(position: Int) {
        val context = binding?.containerLayout?.context ?: return
        val bannerActionUrl = productList?.get(position)?.bannerActionUrl
        val bannerHeading = productList?.get(position)?.bannerHeading
        val intent = DeepLinkRouter.resolveDeepLink(context, bannerActionUrl, bannerHeading)
        if (intent != null) context.startActivity(intent)
    }


    /**
     * Serialising data to JSON and reading it back turns a generic object into ProductListV2Resp.
     * productList is cleared and the adapter notified before the list is refilled, so old cards
     * are not shown against new data. Any exception in the outer block calls onRetry instead of
     * onViewReady.
     */
    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            val gson = Gson()
            val json = gson.toJson(data)
            productListResp = gson.fromJson<ProductListV2Resp?>(json, object : TypeToken<ProductListV2Resp?>() {})
            productList?.clear()
            if (promoAdapter != null) promoAdapter!!.notifyDataSetChanged()
            try {
                // A loader failure is ignored; productList then stays empty and the else branch
                // hides the title and label.
                ItemsListLoader(this, 3).invoke()
            } catch (ignored: Exception) {
            }
            // applyTheme must run before setupViews because setupViews reads the selected and
            // unselected colours from widgetTheming.
            if (productList != null && !productList!!.isEmpty()) {
                AppUtils.setVisible(binding?.labelText)
                applyTheme(productListResp)
                setupViews()
                val context = binding?.containerLayout?.context
                val header: Header? = AppUtils.resolveHeader(widgetContext, productListResp)
                // The curve is applied only when both the context's setTheme and the theming's
                // imageCurve are the string "true".
                val applyCurve = widgetContext?.setTheme == "true" && widgetTheming?.imageCurve == "true"
                binding?.let {
                    HeaderBannerViews.bindHeaderView(
                        it.titleText,
                        header,
                        widgetContext,
                        HeaderClickAction(context, layoutHelper, widgetContext, productListResp),
                        applyCurve,
                        8
                    )
                }
            } else {
                AppUtils.setGone(binding?.titleText?.containerLayout)
                AppUtils.setGone(binding?.labelText)
            }
            // Called both when the list has items and when it is empty; only an exception leads to
            // onRetry.
            callback.onViewReady(binding?.containerLayout)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    override fun onProductClicked(
        context: Context?,
        productListObject: PLPProductResp,
        productSKU: ProductSKU,
        position: Int
    ) {
        // The context parameter is shadowed; the binding's context is used, so nothing opens
        // before initialize.
        val context: Context? = binding?.containerLayout?.context
        if (context != null) {
            val intent = Intent(context, DynamicProductDetailActivity::class.java)
            // The detail screen receives the product id and the unique id of the SKU shown on the
            // card.
            intent.putExtra("productid", productListObject.productId)
            intent.putExtra(
                "selectedSkuUniqueId",
                productSKU.skuUniqueID
            )
            context.startActivity(intent)
        }
    }


    override fun onVariantSelected(itemPosition: Int, listener: CartActionListener, sku: ProductSKU) {

    }

    /**
     * Clearing the flag lets the next onResume track the view again.
     */
    override fun onPause() {
        resumed = false
    }

    override fun onResume() {
        if (!resumed) {
            val context = binding?.containerLayout?.context
            val header: Header? = AppUtils.resolveHeader(widgetContext, productListResp)
            // The rail view is tracked with the header title from the context or response.
            AppUtils.trackRailView(context, widgetContext, header?.title)
            resumed = true
        }
    }


    override fun onItemChanged(cartAdapterPosition: Int) {
        // Cart callbacks report an adapter position, which is redrawn after cart quantities are
        // re-marked.
        refreshItemAt(cartAdapterPosition)
    }

    override fun onRefresh() {
        // Only reports a fallback read of the "addToCart" key; the list is not reloaded.
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    override fun onProductSelected(
        productSKU: ProductSKU,
        productListObject: PLPProductResp?,
        isSelectedAlready: Boolean
    ) {
    }

    /**
     * A negative quantity means a decrease. If the SKU has a bulk minimum and threshold and the
     * added amount is at or below that minimum, the whole amount is removed. For example, minimum
     * 5, added 5, threshold 10 gives addToCart(-5), so the item never stays below its bulk
     * minimum. An increase checks added+1: with threshold 6 and 5 added, newQty 6 opens the bulk
     * sheet. Otherwise a max-quantity popup is shown when needed, and only then is the quantity
     * added.
     */
    override fun onQuantityChanged(
        productSKU: ProductSKU,
        quantity: Int,
        adapterPosition: Int,
        listener: CartActionListener
    ) {
        val context = binding?.containerLayout?.context ?: return
        if (quantity < 0) {
            if (productSKU.minBulkQuntity > 0 && productSKU.addedQuantity <= productSKU.minBulkQuntity && productSKU.bulkThresholdInInt > 0) {
                addToCart(productSKU, -productSKU.addedQuantity, adapterPosition)
            } else {
                addToCart(productSKU, quantity, adapterPosition)
            }
        } else {
            val newQty = productSKU.addedQuantity + 1
            if (productSKU.bulkThresholdInInt != 0 && productSKU.bulkThresholdInInt <= newQty) {
                DmUiHelper.showBulkBottomSheet(context, productSKU, this)
            } else if (AppViewHelpers.needsMaxQtyPopup(newQty, productSKU)) {
                AppHelpers.showMaxQtyPopup(context, productSKU, this)
            } else {
                addToCart(productSKU, quantity, adapterPosition)
            }
        }
    }

    /**
     * An edited quantity that cannot be parsed leaves the cart unchanged; this path uses
     * CartItemsCallback kind 0, while the private overload uses kind 1.
     */
    override fun addToCart(skuData: SkuData, editedQuantity: String, cartAdapterPosition: Int) {
        val context = binding?.containerLayout?.context
        val quantity = SharedHelpers.parseQuantity(editedQuantity)
        if (context != null && quantity != null)
            cartHelper?.addToCart(
                context, cartAdapterPosition, skuData, quantity,
                CartItemsCallback(context, this, 0)
            )
    }

    override fun onSkuChanged(position: Int, defaultSku: ProductSKU) {}

    override fun onPositionChanged(position: Int) {}

    /** The quantity picked in the bulk or maximum-quantity sheet goes to the cart. */
    override fun onQuantitySelected(quantity: Int, sku: ProductSKU?) {
        // -1 is passed because the sheet is not tied to any card position.
        if (sku != null) addToCart(sku, quantity, -1)
    }

    /** ItemsListLoader kind 3: the answer's products become the shown list, cart quantities marked. */
    fun fillProductList() {
        // With no products in the response, productList stays empty.
        val products = productListResp?.products ?: return
        CartHelper.markCartItemsInList(products)
        productList?.addAll(products)
    }

    override fun onProductBound(position: Int, productListObject: PLPProductResp) {}

    /**
     * On the first call the flags, the itemList adapter and promoAdapter are built for the current
     * list size. Later calls only re-cut the list when there are more than two products and redraw
     * it.
     */
    private fun setupViews() {
        if (promoAdapter == null) {
            selectionFlags.clear()
            tabAdapter?.notifyDataSetChanged()
            if (productList != null) {
                for (i in productList!!.indices) {
                    selectionFlags.add(false)
                }
            }
            // With no products no flag is set, which avoids an index error on an empty list.
            if (!selectionFlags.isEmpty()) selectionFlags.set(0, true)

            val selectedBgColor = widgetTheming?.selectedBgColor
            val unselectedBgColor = widgetTheming?.unselectedBgColor
            tabAdapter = MultiViewTypeAdapter(
                selectedBgColor,
                unselectedBgColor,
                selectionFlags
            )
            val itemList = binding?.itemList
            if (itemList != null) {
                itemList.setLayoutManager(LinearLayoutManager(itemList.context, LinearLayoutManager.HORIZONTAL, false))
                itemList.setAdapter(tabAdapter)
                tabAdapter?.notifyDataSetChanged()
            }
            // More than two products and two or fewer get WidgetAdapters with different trailing
            // arguments. Each gets a DelegatingAction naming updateFromPromoBottomSheet, so the
            // adapter has a way to call back into this widget.
            promoAdapter = when {
                (productList?.size ?: 0) > 2 -> {
                    WidgetAdapter(
                        productList,
                        productList?.size ?: 0,
                        widgetContext,
                        widgetTheming,
                        this,
                        DelegatingAction(0, this, ProductListWidget::class.java, "updateFromPromoBottomSheet", "updateFromPromoBottomSheet()V", 0, 0),
                        1
                    )
                }
                else -> {

                    WidgetAdapter(
                        productList,
                        productList?.size ?: 0,
                        widgetContext,
                        widgetTheming, this,
                        DelegatingAction(0, this, ProductListWidget::class.java, "updateFromPromoBottomSheet", "updateFromPromoBottomSheet()V", 0, 1),
                        0
                    )
                }
            }
            // progressBar is the binding's RecyclerView for the product cards; it is set up
            // horizontally with a transparent background and without nested scrolling.
            val progressBar = binding?.progressBar
           if (progressBar!=null) {
               progressBar!!.setLayoutManager(LinearLayoutManager(progressBar!!.context, LinearLayoutManager.HORIZONTAL, false))
               progressBar!!.setAdapter(promoAdapter)
               progressBar!!.setBackgroundColor(ColorResolver.getColor(progressBar!!.context, android.R.color.transparent))
               progressBar!!.setNestedScrollingEnabled(false)
               progressBar!!.setPadding(
                   progressBar!!.paddingLeft,
                   progressBar!!.paddingTop,
                   progressBar!!.paddingRight,
                   progressBar!!.paddingBottom
               )
                // itemList is hidden by default and shown again only in the two-product case.
                binding?.itemList?. let {
                    AppUtils.hideView(it)
                }
               if ((productList?.size ?: 0) == 2) {
                   // The snap helper is attached only when no fling listener exists, because
                   // PagerSnapHelper refuses to attach to a RecyclerView that already has one; the
                   // scroll listener is likewise added only once.
                   if (progressBar!!.onFlingListener == null) PagerSnapHelper().attachToRecyclerView(progressBar)
                   binding?.itemList?. let {
                       AppUtils.showView(it)
                   }
                   if (scrollListener == null) {
                       scrollListener = MultiScrollListener(this, 0)
                       try {
                           progressBar!!.addOnScrollListener(scrollListener!!)
                       } catch (ignored: Exception) {
                       }
                   }
               } else if ((productList?.size ?: 0) > 2) {
                   // With more than two products, priceText gets a rounded border, with 32-pixel
                   // margins when its layout params are LinearLayout ones.
                   val borderBg: GradientDrawable = layoutHelper.createRoundedBackground(4, Color.parseColor("#e6e6e6"), Color.WHITE)
                   binding?.priceText?.background = borderBg
                   try {
                       val llp = binding?.priceText?.layoutParams
                       var mlp: ViewGroup.MarginLayoutParams? = null
                       if (llp is LinearLayout.LayoutParams) mlp = llp
                       mlp?.setMargins(32, 32, 32, 32)
                       binding?.priceText?.layoutParams = mlp
                   } catch (ignored: Exception) {
                   }

                   // Runs before WidgetTask so masterList is already filled when WidgetTask
                   // receives it.
                   refreshPromoSelection()
                   try {
                       WidgetTask(masterList, layoutHelper, binding, widgetTheming, 0).invoke()
                   } catch (ignored: Exception) {
                   }
                   binding?.subtitleText?.let {
                       AppUtils.showView(it)
                   }

                   // Card indices 0, 1 and 2 match the cards refreshPromoSelection highlights for
                   // selectedIndex 0, 1 and 2.
                   binding?.rootView?.setOnClickListener(ProductGridClickListener(this, 0))
                   binding?.contentLayout?.setOnClickListener(ProductGridClickListener(this, 1))
                   binding?.footerLayout?.setOnClickListener(ProductGridClickListener(this, 2))
               }
            }
        } else {
            // On later loads only the more-than-two case is re-cut to the selected product before
            // the redraw.
            if ((productList?.size ?: 0) > 2) refreshPromoSelection()
            promoAdapter?.notifyDataSetChanged()
        }
    }


    // Keeps only the selected product in the visible list and highlights its tab
    private fun refreshPromoSelection() {
        // Every card is reset to the unselected theme before one is highlighted below.
        layoutHelper.applyUnselectedTheme(binding, widgetTheming)
        // masterList is rebuilt from the current productList with null entries dropped, unless
        // productList was already cut to the selected item.
        // masterList[0] below therefore needs at least one non-null product.
        if (masterList.isEmpty() || (productList?.size ?: 0) > 1) {
            masterList.clear()
            productList?.let { for (pl in it) if (pl != null) masterList.add(pl) }
        }
        // productList is emptied and the adapter notified before the single product is added, so
        // the adapter never holds a stale position.
        productList?.clear()
        promoAdapter?.notifyDataSetChanged()
        // Both -1 and 0 show the first product and highlight rootView.
        if (selectedIndex <= 0) {
            productList?.add(masterList[0])
            WidgetHelper.applySelectedTheme(
                binding?.rootView,
                binding,
                widgetTheming
            )
        } else {
            // An index past masterList, for example 5 with three products, throws here and falls
            // back to the first product in the catch.
            try {
                productList?.add(masterList[selectedIndex])
                // An index above 2 that is still inside masterList, for example 3 with four
                // products, shows the fourth product but highlights rootView.
                val bindCard = when {
                    selectedIndex <= 0 -> binding?.rootView
                    selectedIndex == 1 -> binding?.contentLayout
                    selectedIndex == 2 -> binding?.footerLayout
                    else -> binding?.rootView
                }
                WidgetHelper.applySelectedTheme(
                    bindCard,
                    binding,
                    widgetTheming
                )
            } catch (e: Exception) {
                productList?.add(masterList[0])
                WidgetHelper.applySelectedTheme(
                    binding?.rootView,
                    binding,
                    widgetTheming
                )
            }
        }
        promoAdapter?.notifyDataSetChanged()
    }


    /**
     * Sets top and bottom margins from the resolved pair, then applies border and padding. Theming
     * comes from the response when the response's theming is not null, and from the context
     * otherwise; if both are null or empty JSON, only a curve shadow is applied to labelText. Any
     * exception, such as a missing margin value, leaves the views as they were.
     */
    private fun applyTheme(response: ProductListV2Resp?) {
        try {
            val context = binding?.containerLayout?.context ?: return
            val margins: Pair<Float?, Float?>? =
                MarginResolver.getMarginPair(context, widgetContext)
            val defaultLp = LinearLayout.LayoutParams(-1, -2)
            defaultLp.setMargins(
                0,
                margins!!.first!!.toInt(),
                0,
                margins.second!!.toInt()
            )
            layoutHelper.setupBorderAndPadding(context, binding, defaultLp, widgetContext)
            if (!AppUtils2.isNullOrEmptyJson(response?.widgetTheming) ||
                !AppUtils2.isNullOrEmptyJson(widgetContext?.widgetTheming))
            {
                    val gson1 = Gson()
                    val json1 = gson1.toJson(if ((response?.widgetTheming == null)) widgetContext?.widgetTheming else response?.widgetTheming)
                    widgetTheming =
                        gson1.fromJson(json1, object : TypeToken<WidgetTheming?>() {})

                HeaderBannerViews.applyThemeToViews(
                    coverImage = binding?.actionImage,
                    innerParentLayout = binding?.extraView,
                    widgetTheming = widgetTheming,
                    applyHorizontalMargins = widgetContext?.setTheme != "true",
                    animationView = binding?.animationView
                )
            } else {
                ViewHelper.applyCurveShadow(
                    binding?.labelText,
                    widgetContext,
                    null
                )

            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Referenced by the DelegatingAction given to WidgetAdapter. When the adapter reports a
     * selected product, that product's row is redrawn and its position becomes selectedIndex;
     * otherwise the current selection is redrawn. The list is then cut to the new selection.
     */
    private fun updateFromPromoBottomSheet() {
        val product = promoAdapter?.selectedProduct
        if (product != null) {
            refreshItemAt(product.position)
            selectedIndex = product.position
        } else {
            refreshItemAt(selectedIndex)
        }
        refreshPromoSelection()
    }

    /**
     * Re-marks cart quantities on every non-null product, then redraws only the given row when it
     * lies inside the list, or the whole list otherwise. For example, a one-item list with
     * position 2 gets a full redraw. A failed row notify also falls back to a full redraw, and any
     * other failure is recorded to Crashlytics instead of being thrown.
     */
    fun refreshItemAt(position: Int) {
        try {
            if (cartHelper != null) productList?.filterNotNull()?.let { CartHelper.markCartItemsInList(it) }
            val size = productList?.size ?: 0
            try {
                if (size > 0 && position < size) promoAdapter?.notifyItemChanged(position, productList?.get(position))
                else promoAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                promoAdapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.recordException(e)
        }
    }

}
