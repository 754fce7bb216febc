/*
 * Shows a cart widget: initialize() inflates the layout into a PageBinding, and each loadData()
 * call turns the incoming data into CartV2WidgetData, strips SKU promotions already applied as
 * offers, then fills the header, share button, empty state, product lists, click listeners and
 * margins in that order. cartData, products and freeProducts are set at the top of loadData and
 * read by every later step, so the update methods only make sense after it. Product lines report
 * SKU changes back through onSkuSelected to the data source as ICheckoutWidgetCallbacks. Any
 * exception while loading hides the footer and asks the callback to retry.
 */
package app.cart.widget2

import app.click2.ActionClickListener
import app.errors.AppUtils as CommonUtils
import app.emptycart.ClickHandler
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.base.ActionClickListener as PromoClickListener
import address.session.DmUiHelper as ThemeUtils
import app.ui.adapter.ProductListAdapter2
import app.ui.binding.PageBinding
import app.widgets.WidgetDataMapper
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.ListingProductHelper
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dvc.CartV2WidgetData
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import app.errors.AppUtils

/*
 * The views of the widget_cart_v2 layout inside the shared PageBinding (variant 1). The root is the
 * footer that takes the widget's margins (members footerLayout and rootView), containerLayout holds
 * the header (titleText, subtitleText) and the product lists, contentLayout the empty-cart state:
 * PageBinding members, set in initialize().
 */
private val PageBinding.emptyImage: ImageView get() = imageView as ImageView
/**
 * Each accessor casts a generic PageBinding member to the view type that initialize() passed into
 * that constructor slot; a binding built with different views there would fail these casts with
 * ClassCastException.
 */
private val PageBinding.shareButton: LinearLayout get() = innerLayout as LinearLayout
private val PageBinding.removeAllButton: LinearLayout get() = extraView as LinearLayout
private val PageBinding.topFreeList: RecyclerView get() = mainView as RecyclerView
private val PageBinding.bottomFreeList: RecyclerView get() = secondImageView as RecyclerView
private val PageBinding.emptyText: TextView get() = thirdTextView as TextView
private val PageBinding.emptySubText: TextView get() = accessoryView as TextView
private val PageBinding.emptyButton: TextView get() = statusView as TextView

class CartV2Widget : WidgetDataMapper() {
    @JvmField
    var binding: PageBinding? = null

    /** The cart screen (an ICheckoutWidgetCallbacks) the product lines and buttons report to. */
    val host: Any? get() = dataSource
    /**
     * Returns the same object as host.
     */
    val callback: Any? get() = dataSource

    /**
     * Set by loadData and read by the header, empty-state and list methods; null until the first
     * load.
     */
    private var cartData: CartV2WidgetData? = null
    /**
     * A mutable copy of cartData.products after markCarouselBrowsingOffers;
     * removeDuplicatePromotions edits the promotion lists of the SKU objects reached through it in
     * place.
     */
    private var products: List<PLPProductResp?>? = null
    private var freeProducts: ArrayList<PLPProductResp>? = null
    /**
     * Promotion ids applied on any product, rebuilt on every removeDuplicatePromotions call so ids
     * from an earlier load never carry over.
     */
    private val promoIds = HashSet<String>()

    /**
     * Looks up each required child in a fixed order, setting id before each lookup; when one is
     * missing, run exits early and id still names that view for the exception below. The Barrier,
     * the ConstraintLayout and one ImageView are only checked for presence and are not stored.
     */
    override fun initialize(context: Context?) {
        val view = LayoutInflater.from(context).inflate(2131558715, null, false)
        var id = 2131361967
        run {
            if (CommonUtils.findChildViewById(view, id) as Barrier? == null) return@run
            id = 2131362155
            val firstLayout = CommonUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131362157
            if (CommonUtils.findChildViewById(view, id) as ConstraintLayout? == null) return@run
            // The inflated root itself is the LinearLayout; it is passed twice to the binding and
            // also becomes both footerLayout and rootView.
            val rootLayout = view as LinearLayout
            id = 2131362159
            val secondLayout = CommonUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131362310
            val divider = CommonUtils.findChildViewById(view, id) as View? ?: return@run
            id = 2131362641
            val image = CommonUtils.findChildViewById(view, id) as ImageView? ?: return@run
            id = 2131362676
            if (CommonUtils.findChildViewById(view, id) as ImageView? == null) return@run
            id = 2131363264
            val thirdLayout = CommonUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131364189
            val firstList = CommonUtils.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = 2131364205
            val secondList = CommonUtils.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = 2131364206
            val thirdList = CommonUtils.findChildViewById(view, id) as RecyclerView? ?: return@run
            id = 2131364390
            val fourthLayout = CommonUtils.findChildViewById(view, id) as LinearLayout? ?: return@run
            id = 2131365200
            val firstText = CommonUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365202
            val secondText = CommonUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365208
            val thirdText = CommonUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365241
            val fourthText = CommonUtils.findChildViewById(view, id) as TextView? ?: return@run
            id = 2131365418
            val fifthText = CommonUtils.findChildViewById(view, id) as TextView? ?: return@run
            binding = PageBinding(
                rootLayout, firstLayout, rootLayout, secondLayout,
                divider, image, thirdLayout, firstList, secondList,
                thirdList, fourthLayout, firstText, secondText, thirdText,
                fourthText, fifthText
            ).apply {
                footerLayout = rootLayout
                rootView = rootLayout
                containerLayout = firstLayout
                contentLayout = secondLayout
                titleText = firstText
                subtitleText = secondText
            }
            // Returns from initialize itself, not just from run, so the throw below is reached
            // only after an early exit.
            return
        }
        // id holds the last id tried, which is the one whose view was null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun loadData(data: Any?, callback: WidgetCallback?) {
        try {
            // Data already of this type is used as is; any other object, such as a parsed JSON
            // map, is serialized to JSON with Gson and read back as CartV2WidgetData.
            cartData = if (data is CartV2WidgetData) data else Gson().fromJson(
                Gson().toJson(data), TypeToken.get(CartV2WidgetData::class.java)
            )

            // Shown again on every load so a footer hidden by an earlier failed load comes back.
            binding?.footerLayout?.let { AppUtils.showView(it) }

            products = cartData?.products?.toMutableList()
            products = ListingProductHelper.markCarouselBrowsingOffers(products)
            freeProducts = cartData?.freeProducts?.let { ArrayList(it) }

            // Must run after products is set and before setupRecyclerViews, so the adapter
            // receives the stripped promotion lists.
            removeDuplicatePromotions()

            // The header count comes from cartTotalItem, not from the size of products.
            updateHeader(cartData?.cartTotalItem)
            updateShareButtonVisibility()
            updateEmptyState()

            setupRecyclerViews()
            setupClickListeners()
            applyLayoutMargins()

            ViewHelper.applyCurveShadow(binding?.footerLayout, widgetContext, null)
            // Reached only if every step above succeeded; the catch below handles any exception
            // from them.
            callback?.onViewReady(binding?.rootView)
        } catch (e: Exception) {
            binding?.footerLayout?.let { AppUtils.hideView(it) }
            callback?.onRetry()
        }
    }

    // Removes SKU promotions that are already applied as offers on a product
    fun removeDuplicatePromotions() {
        // Cleared first so only this load's applied offers decide what is removed.
        promoIds.clear()

        products?.forEach { product ->
            if (product?.offerData?.isOfferApplied?.trim() == "true") {
                product?.offerData?.appliedOffers?.forEach { applied ->
                    applied.promoUniqueId?.trim()?.takeIf { it.isNotBlank() }?.let { promoIds.add(it) }
                }
            }
        }

        // Second pass over all products, including those without applied offers, since any SKU may
        // list an already applied promotion.
        products?.forEach { response ->
            response?.skusList?.forEach { sku ->
                val iterator = sku.promotionList?.iterator()
                while (iterator?.hasNext() == true) {
                    val promo = iterator.next()
                    // A missing id becomes the empty string, which is never in promoIds because
                    // blank ids are not added, so promotions without an id are kept. Example: an
                    // applied offer " P1 " adds "P1", and a SKU promotion "P1 " trims to "P1" and
                    // is removed.
                    val uniqueId = promo?.promoUniqueId?.trim() ?: ""
                    if (promoIds.contains(uniqueId)) {
                        iterator.remove()
                    }
                }
            }
        }
    }

    override fun getView(): View? {
        return binding?.rootView
    }

    override fun bindData(data: Any?) {
    }

    /**
     * A null or empty product list shows the empty-cart block (contentLayout) and hides the header
     * and lists (containerLayout); any product reverses both.
     */
    fun updateEmptyState() {
        val isEmpty = products.isNullOrEmpty()
        if (isEmpty) {
            binding?.contentLayout?.let { AppUtils.showView(it) }

            val uiData = cartData?.cartV2WidgetUiData

            binding?.apply {
                emptyText.text = (uiData?.emptyCartText)
                emptySubText.text = (uiData?.emptyCartSubText)
                emptyButton.text = (uiData?.emptyCartBtnText)

                // The image is loaded only for a non-blank path, joined after the prefix from
                // getIconsImagePath; otherwise the image view is not touched.
                if (!uiData?.emptyCartImagePath.isNullOrBlank()) {
                    val imagePath =
                        CommonUtils.getIconsImagePath() + uiData?.emptyCartImagePath
                    ViewHelper.loadImage(null, null, emptyImage, imagePath)
                }
            }


            binding?.containerLayout?.let { AppUtils.hideView(it) }
        } else {
            binding?.contentLayout?.let { AppUtils.hideView(it) }
            binding?.containerLayout?.let { AppUtils.showView(it) }
        }
    }

    fun setupRecyclerViews() {
        // The adapter receives this widget along with the products and UI data; a new adapter
        // replaces the old one on every load.
        val adapter = CartProductAdapter(products, cartData?.cartV2WidgetUiData, this)
        binding?.itemList?.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }

        val freeProductsList = freeProducts
        if (!freeProductsList.isNullOrEmpty()) {
            // Both lists are hidden first so at most one free-products list is visible after this
            // branch.
            binding?.topFreeList?.let { AppUtils.hideView(it) }
            binding?.bottomFreeList?.let { AppUtils.hideView(it) }

            // Only a value that trims to "true" puts the list at the top; null or any other value
            // selects the bottom list.
            val alignTop = cartData?.cartV2WidgetUiData?.isFreeProductsAlignedTop
                ?.trim() == "true"
            val targetView = if (alignTop) binding?.topFreeList else binding?.bottomFreeList

            targetView?.let { AppUtils.showView(it) }

            if (binding?.rootView?.context != null) {
                val response = SharedPrefs.getObject(
                    "DMART_PREF", "keyOfferResponse", OffersItem::class.java
                ) as OffersItem?
                val colorHex = response?.cartPage?.freeProductsBg?.trim() ?: "#e0f0e3"

                if (targetView != null) {
                    try {
                        // Color.parseColor throws IllegalArgumentException on a malformed string;
                        // it is caught and the background stays as it was.
                        targetView.setBackgroundColor(Color.parseColor(colorHex))
                    } catch (e: Exception) {
                    }
                }
            }

            val freeProductsAdapter = ProductListAdapter2(3, freeProducts)
            targetView?.apply {
                this.adapter = freeProductsAdapter
                layoutManager = LinearLayoutManager(context)
            }

            try {
                // Logging failures are caught so they cannot reach loadData's catch and hide the
                // widget.
                SharedHelpers.logEventWithMask(
                    targetView?.context,
                    eventName = "Promo_Free_Products_Loaded"
                )
            } catch (_: Exception) {
            }
        } else {
            binding?.topFreeList?.let { AppUtils.hideView(it) }
            binding?.bottomFreeList?.let { AppUtils.hideView(it) }
        }
    }

    fun updateHeader(cartTotalItem: Int?) {
        val uiData = cartData?.cartV2WidgetUiData
        binding?.let { pageBinding ->
            val count = cartTotalItem ?: 0

            // The count is substituted only when it is above zero; for example, 5 with itemsText
            // "#count items" gives "5 items", while null or 0 leaves the subtitle empty.
            val itemsText = if (count > 0) {
                uiData?.itemsText?.replace(
                    "#count",
                    cartTotalItem?.toString() ?: ""
                ) ?: ""
            } else ""

            val headerText = uiData?.headerText

            pageBinding.titleText.text = (headerText)
            pageBinding.subtitleText.text = (itemsText)

            // ViewHelper.setTextColorOrStyle receives the server color for each text view together
            // with a resource id.
            ViewHelper.setTextColorOrStyle(
                pageBinding.titleText,
                uiData?.headerTextColor,
                2131100633
            )

            ViewHelper.setTextColorOrStyle(
                pageBinding.subtitleText,
                uiData?.itemsTextColor,
                2131099870
            )
        }
    }

    fun setupClickListeners() {
        val context = binding?.rootView?.context
        // Listeners are set again on each load; setOnClickListener replaces the previous listener,
        // so they do not pile up.
        binding?.shareButton?.setOnClickListener(
            ActionClickListener(
                16,
                context,
                this
            )
        )

        binding?.emptyButton?.setOnClickListener(
            ClickHandler(16)
        )

        binding?.removeAllButton?.setOnClickListener(
            PromoClickListener(
                this,
                23
            )
        )
    }

    fun updateShareButtonVisibility() {
        // Both 1 and 2 of isBrameTixEnabled collapse to 1; any other value gives 0.
        val isEnabled =
            if (CommonUtils.isBrameTixEnabled == 1 || CommonUtils.isBrameTixEnabled == 2) {
                1
            } else {
                0
            }

        val getSharedCartEnable = SharedPrefs.getString("sharecartenable", "sharecartenable", null)
        // isLoggedIn is true when no logindata object is stored.
        val isLoggedIn = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null

        // The button is shown only when login data is stored, products is non-empty, the flag is 1
        // or 2, and the sharecartenable preference is exactly "true"; failing any one of these
        // hides it.
        val buttonEnable = if (isLoggedIn || (products == null || products?.isEmpty() == true) || isEnabled != 1 || getSharedCartEnable != "true") {
            false
        } else {
            true
        }
        if (buttonEnable) {
            binding?.shareButton?.let { AppUtils.showView(it) }
        } else {
            binding?.shareButton?.let { AppUtils.hideView(it) }
        }
    }

    fun onSkuSelected(
        productSKU: ProductSKU,
        widgetInPos: Int,
        productPos: Int
    ) {
        // A null dataSource is skipped; a non-null one must implement ICheckoutWidgetCallbacks or
        // the cast throws. widgetInPos and the SKU are passed on.
        dataSource?.let {
            (it as ICheckoutWidgetCallbacks?)!!.onProductSkuChanged(
                widgetInPos,
                productSKU
            )
        }
    }


    fun applyLayoutMargins() {
        // Returns without touching the layout when there is no bound view or no widgetContext,
        // leaving the footer's previous params.
        val context = binding?.rootView?.context ?: return

        val spacingParams = widgetContext ?: return
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // first becomes the top margin and second the bottom margin; horizontal margins are added
        // by ThemeUtils from setTheme.
        val offset = CommonUtils.getVerticalMargins(context, spacingParams)
        params.setMargins(0, offset.first.toInt(), 0, offset.second.toInt())

        ThemeUtils.applyHorizontalMargin(context, spacingParams.setTheme, params)

        // The footer gets new params on every load, so margins from a previous widgetContext do
        // not remain.
        binding?.footerLayout?.layoutParams = params
    }

}
