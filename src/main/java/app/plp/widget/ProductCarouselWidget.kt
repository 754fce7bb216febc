/*
 * Shows a product rail: one large details card for the selected product, above a horizontal
 * RecyclerView of all products that can advance on its own on a timer. loadData turns the raw
 * widget payload into a ProductListV2Resp, trims and marks the product list and builds the
 * adapter. It then runs margins, card rendering, theming and header binding before handing the
 * root view to the callback. initialize must run first with a non-null Context, because every
 * later step reads the binding, cart helper and card controller it creates. Auto-scroll is a loop
 * between scrollToPosition and autoScrollRunnable on a main-looper Handler, gated by
 * autoScrollEnabled, which pauseRunnable and resumeRunnable switch, while onPause and onResume
 * stop and restart it from selectedIndex and productCount.
 */
package app.plp.widget

import app.dialogs.ActionHandler
import com.google.gson.Gson
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.homepage.quaretia2.WidgetCallback
import app.dispatch2.SortFilterAction
import app.home.widgets.WidgetTask
import app.callback.CartHelper
import cart.callback.RefreshListener
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.gson.reflect.TypeToken
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.errors.AppUtils as AppUtils2
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import `in`.dmart.dataprovider.model.search.SkuData
import app.ui.binding.BannerItemBinding as HeaderLayoutBinding
import app.ui.binding.IncludedLayoutBinding
import app.ui.binding.ListItemBinding
import databinding.QuantityControlBinding
import app.ui.adapter.MultiViewTypeAdapter
import app.text.StringUtils
import address.session.DmUiHelper
import app.errors.AppUtils
import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils as DisplayUtils
import app.core.AppHelpers
import app.cart.CartActionListener
import app.productcard.ProductCardBinder as BottomBarUpdateAction
import app.productcard.ProductCardController
import app.productcard.QuantityClickListener
import productcard.ProductCardClickListener
import kotlin.math.roundToLong
import app.home.widgets.HeaderClickAction

/**
 * Serves as the widget itself, as the cart action listener whose addToCart passes quantity changes
 * to the cart helper, and as the listener handed to CartHelper.init in initialize.
 */
class ProductCarouselWidget : LifecycleWidget, CartActionListener, RefreshListener {
    /**
     * Created in initialize; stays null until then, and getView throws while it is null.
     */
    var binding: ListItemBinding? = null
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * The last accepted response; isProductListChanged compares new payloads against it, and
     * loadData clears it on failure so that the next payload is always accepted.
     */
    var productListResp: ProductListV2Resp? = null
    var adapter: MultiViewTypeAdapter? = null
    /**
     * The list actually shown, after the threshold cut and the cart and offer marking; the adapter
     * and the auto-scroll both index into it.
     */
    var products: List<PLPProductResp>? = null
    /**
     * Copied from the size passed to scrollToPosition. It stays 0 until a scroll gets past the
     * autoScrollEnabled check, and until then onPause does nothing.
     */
    var productCount: Int = 0
    /**
     * Index last scrolled to; the next auto step is selectedIndex + 1, wrapping to 0 at
     * productCount.
     */
    var selectedIndex: Int = 0
    /**
     * Replaced by a new main-looper Handler on every scrollToPosition call that gets past the
     * enabled check.
     */
    var autoScrollHandler: Handler? = null
    /**
     * Set by onPause and cleared by onResume, so each counted pause is followed by at most one
     * restart.
     */
    var paused: Boolean = false
    /**
     * Product whose details fill the card; onItemChanged rebinds the card from it.
     */
    var selectedProduct: PLPProductResp? = null
    /**
     * Parsed in applyWidgetTheming and shared by the adapter, applyTheming and bindHeader.
     */
    var theming: WidgetTheming? = null
    var clickHandler: ProductCardController? = null
    /**
     * False at start; within this class only resumeRunnable sets it to true, and scrollToPosition
     * does nothing while it is false.
     */
    var autoScrollEnabled: Boolean = false
    var pendingRefresh: Boolean = false
    var cartManager: CartHelper? = null
    /**
     * Whether the rail-view event has been sent since the last counted pause; onPause resets it so
     * that the next onResume sends it again.
     */
    var headerShown = false

    companion object {
        @JvmStatic
        fun filterAddToCartProducts(context: WidgetContext?, resp: ProductListV2Resp?) {
            if (context?.variant == "addToCart") {
                val products = resp?.products
                resp?.products = if (resp != null && products != null) {
                    products.filter {
                        ViewHelper.isInStock(ViewHelper.selectDefaultSku(it))
                    }.toMutableList()
                } else null
            }
        }
    }

    constructor()

    override fun setWidgetContext(ctx: WidgetContext?) {
        this.widgetContext = ctx
    }

    /**
     * The payload is serialized to JSON and read back as ProductListV2Resp, which turns whatever
     * object shape the caller passes into the typed model. Any exception on the way, including a
     * threshold that is not a number, ends in onRetry.
     */
    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            val resp = Gson().fromJson(Gson().toJson(data), object : TypeToken<ProductListV2Resp>() {})
            
            // Stock filtering runs before the emptiness check, so an "addToCart" rail whose
            // products are all out of stock takes the onRetry path.
            filterAddToCartProducts(widgetContext, resp)

            if (resp != null && resp.products != null && resp.products!!.isNotEmpty()) {
                // An unchanged list returns without calling the callback at all, leaving the view
                // built by the earlier call in place.
                if (!isProductListChanged(resp)) {
                    return
                }

                productListResp = resp

                var products = resp.products!!
                var count = products.size
                // A non-empty threshold caps the number of products. For example, threshold "3"
                // with 5 products keeps the first 3, while "0" or "10" keeps all 5. A threshold
                // that is not an integer throws here and leads to onRetry.
                val threshold = widgetContext?.thresold
                if (threshold != null && threshold.isNotEmpty()) {
                    count = widgetContext?.thresold?.let { Integer.parseInt(it) }!!
                }

                val list = if (count < products.size && count != 0)
                    products.subList(0, count).toMutableList()
                    else products.toMutableList()

                this.products = list
                // Cart quantities are marked on the items only when initialize has set up the cart
                // manager.
                this.products = if (cartManager != null) {
                    CartHelper.markCartItemsInList(list)
                    list
                } else null

                // Offer marking runs on whatever list is left, and a null result becomes an empty
                // list, so the adapter is never given null.
                this.products = ListingProductHelper.markCarouselBrowsingOffers(this.products) ?: ArrayList()

                // Theming is parsed before the adapter is built, because the adapter is handed the
                // theming object.
                applyWidgetTheming(resp)

                adapter = MultiViewTypeAdapter(this.products!!, theming, this)
                val context = binding?.root?.context
                val linearLayoutManager = LinearLayoutManager(context,
                    LinearLayoutManager.HORIZONTAL, false)

                binding?.let {
                    // Nested scrolling is turned off so that the horizontal list does not take
                    // part in the parent's vertical scrolling.
                    it.recyclerView.isNestedScrollingEnabled = false
                    it.recyclerView.adapter = adapter
                    it.recyclerView.layoutManager = linearLayoutManager
                }

                // With one product or none there is nothing to switch to, so the carousel strip
                // and the divider are hidden and only the card shows.
                if (this.products!!.size <= 1) {
                    binding?.carouselLayout?.let { AppUtils.hideView(it) }
                    binding?.divider?.let { AppUtils.hideView(it) }
                } else {
                    binding?.carouselLayout?.let { AppUtils.showView(it) }
                    binding?.divider?.let { AppUtils.showView(it) }
                }

                // Order matters: margins set the layout first, renderProducts builds the card and
                // may start scrolling, applyTheming colours the views, and bindHeader reads the
                // parsed theming. All of this happens before the root is handed back.
                applyMargins()
                renderProducts(this.products!!)
                applyTheming(theming)
                bindHeader(widgetContext, resp)
                callback.onViewReady(binding?.root)
            } else {
                // A missing or empty product list is reported as a retry rather than shown as an
                // empty view.
                callback.onRetry()
            }
        } catch (e: Exception) {
            // Clearing the stored response makes the next payload count as changed in
            // isProductListChanged.
            productListResp = null
            callback.onRetry()
        }
    }

    /**
     * Builds the details card for the first product in one of two layouts, chosen by the widget
     * variant, and puts it in as the only child of the details container. Returns early while no
     * binding exists.
     */
    fun renderProducts(products: List<PLPProductResp>) {
        val context = binding?.root?.context ?: return

        // The old card is removed first so that the container holds one card, which the later
        // getChildAt(0) lookups here and in scrollToPosition rely on.
        binding?.detailsContainer?.removeAllViews()

        if (products.isNotEmpty()) {
            val resp = products[0]
            selectedProduct = resp
            val controller = clickHandler
            var view: View? = null
            // Without a card controller no card is inflated, and the view added below stays null.
            if (controller != null) {
                val cartHelper = cartManager
                val currentContext = widgetContext
                controller.widgetContext = currentContext
                // The controller gets the product only when a cart manager exists, with its cart
                // items marked first; the default SKU is then taken from that value.
                val productResp = if (cartHelper != null) {
                    CartHelper.markCartItems(resp)
                    resp
                } else null
                controller.productResp = productResp
                val sku = ViewHelper.selectDefaultSku(productResp)
                if (currentContext?.variant == "addToCart") {
                    // Card with quantity controls
                    val itemView = LayoutInflater.from(context).inflate(2131558780, null, false)
                    val includeView = ViewBindingUtils.findChildViewById(itemView, 2131362798)
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362798))
                    IncludedLayoutBinding.bind(includeView)
                    ViewBindingUtils.findChildViewById(itemView, 2131363398) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363398))
                    val salePrice = ViewBindingUtils.findChildViewById(itemView, 2131363830) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363830))
                    val mrpText = ViewBindingUtils.findChildViewById(itemView, 2131363846) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363846))
                    val discountLayout = ViewBindingUtils.findChildViewById(itemView, 2131363867) as RelativeLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363867))
                    val discountLabel = ViewBindingUtils.findChildViewById(itemView, 2131363868) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363868))
                    val discountValue = ViewBindingUtils.findChildViewById(itemView, 2131363869) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363869))
                    val typeImage = ViewBindingUtils.findChildViewById(itemView, 2131363909) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363909))
                    val cardView = itemView as LinearLayout
                    view = cardView
                    val productImage = ViewBindingUtils.findChildViewById(itemView, 2131363911) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363911))
                    val productName = ViewBindingUtils.findChildViewById(itemView, 2131363912) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363912))
                    val mrpTaxText = ViewBindingUtils.findChildViewById(itemView, 2131363916) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363916))
                    val priceLayout = ViewBindingUtils.findChildViewById(itemView, 2131363917) as RelativeLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363917))
                    val inventoryText = ViewBindingUtils.findChildViewById(itemView, 2131363918) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363918))
                    val actionLayout = ViewBindingUtils.findChildViewById(itemView, 2131363919) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363919))
                    val inventoryInfoText = ViewBindingUtils.findChildViewById(itemView, 2131363920) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363920))
                    val quantityView = ViewBindingUtils.findChildViewById(itemView, 2131363946)
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363946))
                    val quantityBinding = QuantityControlBinding.bind(quantityView)
                    val variantText = ViewBindingUtils.findChildViewById(itemView, 2131363992) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363992))
                    val variantInfoText = ViewBindingUtils.findChildViewById(itemView, 2131363993) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363993))
                    ViewBindingUtils.findChildViewById(itemView, 2131364974) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364974))

                    val plpObject = DmUiHelper.getPlpV2Object()
                    var invTypeArray = plpObject?.invTypeArray
                    // Inventory labels come from the shared PLP config string, else from an app
                    // string resource, else from an empty string when no application is available;
                    // the chosen text is then parsed into PLPV2InvType.
                    if (invTypeArray == null || StringUtils.trimmedLength(invTypeArray) == 0) {
                        val appContext = SharedAppState.application
                        invTypeArray = if (appContext == null) "" else appContext.getString(2131952993)
                    }
                    val invTypeConfig = StringUtils.parseJson(PLPV2InvType::class.java, Gson(), invTypeArray) as PLPV2InvType?
                    val itemContext = cardView.context
                    // The card starts a 500 ms fade to transparent; after the card is added, the
                    // view with id hpBottomActionbar inside it is made visible and faded back to
                    // opaque.
                    cardView.animate()?.alpha(0.0f)?.setDuration(500L)
                    ProductCardController.bindInventory(itemContext, sku, invTypeConfig, priceLayout, inventoryText, inventoryInfoText)
                    // Any exception while working out stock or loading the image is swallowed, so
                    // the text fields below still bind.
                    try {
                        // The invType != "A" test already covers "UN" and "CS". The image is
                        // therefore drawn as in stock only for invType "A" with a positive result
                        // from SharedHelpers.toIntOrDefault.
                        val outOfStock = sku == null ||
                                sku.invType == "UN" ||
                                sku.invType == "CS" ||
                                sku.invType != "A" ||
                                com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, sku.invStatus) <= 0
                        ViewHelper.loadProductImage(AppUtils.getImageUrl(sku), productImage, outOfStock)
                    } catch (e: Exception) {
                    }

                    productName.text = sku?.name ?: ""
                    variantText.text = sku?.variantTextValue ?: ""
                    val variantInfo = sku?.variantInfoTxtValue
                    // The variant info line is hidden when empty, so no blank line takes up space
                    // on the card.
                    if (variantInfo != null && variantInfo.isNotEmpty()) {
                        AppUtils.showView(variantInfoText)
                        variantInfoText.text = sku?.variantInfoTxtValue
                    } else {
                        AppUtils.hideView(variantInfoText)
                    }
                    // In this layout the MRP is formatted without a prefix, while the plain layout
                    // adds "MRP ₹ " in front.
                    mrpText.text = DisplayUtils.formatPrice(sku?.priceMRP)

                    val plpObject1 = DmUiHelper.getPlpV2Object()
                    var mrpTaxMsg = plpObject1?.mrpTaxMsg
                    // Same fallback chain as the inventory labels: config string, then an app
                    // string resource, then an empty string.
                    if (mrpTaxMsg == null || StringUtils.trimmedLength(mrpTaxMsg) == 0) {
                        val appContext = SharedAppState.application
                        mrpTaxMsg = if (appContext == null) "" else appContext.getString(2131952992)
                    }
                    mrpTaxText.text = mrpTaxMsg

                    // A sale price is shown only when it parses to a positive number
                    val priceSale = sku?.priceSALE
                    // Example: "12.5" gives true, "0" gives false, and "abc" throws during parsing
                    // and gives false.
                    var validSale = false
                    if (priceSale != null && priceSale.isNotEmpty()) {
                        validSale = try {
                            priceSale.toDouble() > 0.0
                        } catch (e: Exception) {
                            false
                        }
                    }
                    if (validSale) {
                        salePrice.text = DisplayUtils.formatPrice(sku?.priceSALE)
                        // The MRP is struck through only when the sale and MRP values differ;
                        // equal values show both prices without a strike-through.
                        if (sku?.priceSALE != sku?.priceMRP) {
                            mrpText.paintFlags = mrpText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            // Only the strike-through flag is cleared; the text's other paint
                            // flags stay.
                            mrpText.paintFlags = mrpText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        }
                    } else {
                        // Without a valid sale, the MRP strike-through is cleared.
                        salePrice.text = ""
                        mrpText.paintFlags = mrpText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }

                    val savingsType = controller.widgetContext?.savingsType
                    // "savings" and any other value bind the add-to-cart save badge; only
                    // "percent" runs WidgetTask, and its exceptions are swallowed so the rest of
                    // the card still binds.
                    if (savingsType == "savings") {
                        ProductCardController.bindAddToCartSaveBadge(sku, discountLayout, discountValue, discountLabel)
                    } else if (savingsType == "percent") {
                        val task = WidgetTask(sku, discountLayout, discountValue, discountLabel, 12)
                        try {
                            task.invoke()
                        } catch (e: Exception) {
                        }
                    } else {
                        ProductCardController.bindAddToCartSaveBadge(sku, discountLayout, discountValue, discountLabel)
                    }

                    // For invType "CS" the action area is made invisible, which keeps its space so
                    // the card height does not change; every other value, including null, shows
                    // it.
                    if (sku?.invType != null && sku.invType == "CS")
                        AppUtils.setInvisible(actionLayout)
                    else AppUtils.showView(actionLayout)

                    val quantityContainer = quantityBinding.quantityContainer
                    val addButton = quantityBinding.addButton
                    val quantityText = quantityBinding.quantityText
                    val minusButton = quantityBinding.minusButton
                    val plusButton = quantityBinding.plusButton
                    val quantityLayout = quantityBinding.quantityLayout
                    // Quantity controls are bound from the product and its default SKU before the
                    // click listeners are attached.
                    ProductCardController.bindQuantityControls(resp, sku, quantityContainer, addButton, quantityText,
                        minusButton, plusButton, quantityLayout, quantityBinding.quantityProgress)
                    ListingProductHelper.showGroceryTypeMark(typeImage, sku)
                    // Each quantity view gets its own listener code. All of them share the
                    // controller and this widget as cart listener, so quantity changes come back
                    // through addToCart.
                    addButton.setOnClickListener(QuantityClickListener(controller, this, 0))
                    minusButton.setOnClickListener(QuantityClickListener(controller, this, 1))
                    plusButton.setOnClickListener(QuantityClickListener(controller, this, 2))
                    quantityLayout.setOnClickListener(QuantityClickListener(controller, this, 3))
                    // The card click listener here gets code 0; the plain card below uses 1.
                    cardView.setOnClickListener(ProductCardClickListener(itemContext, controller, 0))
                } else {
                    // Plain card: it has no quantity controls, has an extra label set before the
                    // sale price, and its discount layout is a LinearLayout rather than a
                    // RelativeLayout.
                    val itemView = LayoutInflater.from(context).inflate(2131558781, null, false)
                    val includeView = ViewBindingUtils.findChildViewById(itemView, 2131362798)
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131362798))
                    IncludedLayoutBinding.bind(includeView)
                    ViewBindingUtils.findChildViewById(itemView, 2131363398) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363398))
                    val dmartLabel = ViewBindingUtils.findChildViewById(itemView, 2131363829) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363829))
                    val salePrice = ViewBindingUtils.findChildViewById(itemView, 2131363830) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363830))
                    val mrpText = ViewBindingUtils.findChildViewById(itemView, 2131363846) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363846))
                    ViewBindingUtils.findChildViewById(itemView, 2131363866) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363866))
                    val discountLayout = ViewBindingUtils.findChildViewById(itemView, 2131363867) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363867))
                    val discountLabel = ViewBindingUtils.findChildViewById(itemView, 2131363868) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363868))
                    val discountValue = ViewBindingUtils.findChildViewById(itemView, 2131363869) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363869))
                    val typeImage = ViewBindingUtils.findChildViewById(itemView, 2131363909) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363909))
                    val cardView = itemView as LinearLayout
                    view = cardView
                    val productImage = ViewBindingUtils.findChildViewById(itemView, 2131363911) as ImageView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363911))
                    val productName = ViewBindingUtils.findChildViewById(itemView, 2131363912) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363912))
                    val mrpTaxText = ViewBindingUtils.findChildViewById(itemView, 2131363916) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363916))
                    val priceLayout = ViewBindingUtils.findChildViewById(itemView, 2131363917) as RelativeLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363917))
                    val inventoryText = ViewBindingUtils.findChildViewById(itemView, 2131363918) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363918))
                    val actionLayout = ViewBindingUtils.findChildViewById(itemView, 2131363919) as LinearLayout?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363919))
                    val inventoryInfoText = ViewBindingUtils.findChildViewById(itemView, 2131363920) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131363920))
                    ViewBindingUtils.findChildViewById(itemView, 2131364974) as TextView?
                        ?: throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(2131364974))

                    val plpObject = DmUiHelper.getPlpV2Object()
                    var invTypeArray = plpObject?.invTypeArray
                    if (invTypeArray == null || StringUtils.trimmedLength(invTypeArray) == 0) {
                        val appContext = SharedAppState.application
                        invTypeArray = if (appContext == null) "" else appContext.getString(2131952993)
                    }
                    val invTypeConfig = StringUtils.parseJson(PLPV2InvType::class.java, Gson(), invTypeArray) as PLPV2InvType?
                    val itemContext = cardView.context
                    cardView.animate()?.alpha(0.0f)?.setDuration(500L)
                    ProductCardController.bindInventory(itemContext, sku, invTypeConfig, priceLayout, inventoryText, inventoryInfoText)
                    try {
                        // Same stock test as on the quantity card, with exceptions swallowed in
                        // the same way.
                        val outOfStock = sku == null ||
                                sku.invType == "UN" ||
                                sku.invType == "CS" ||
                                sku.invType != "A" ||
                                com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(0, sku.invStatus) <= 0
                        ViewHelper.loadProductImage(AppUtils.getImageUrl(sku), productImage, outOfStock)
                    } catch (e: Exception) {
                    }

                    productName.text = sku?.name ?: ""

                    // The MRP and its tax line are shown only when the SKU has an MRP; otherwise
                    // both are blanked.
                    if (ViewHelper.hasValue(sku?.priceMRP)) {
                        mrpText.text = "MRP \u20b9 " + ViewHelper.formatPrice(sku?.priceMRP)

                        val plpObject1 = DmUiHelper.getPlpV2Object()
                        var mrpTaxMsg = plpObject1?.mrpTaxMsg
                        if (mrpTaxMsg == null || StringUtils.trimmedLength(mrpTaxMsg) == 0) {
                            val appContext = SharedAppState.application
                            mrpTaxMsg = if (appContext == null) "" else appContext.getString(2131952992)
                        }
                        mrpTaxText.text = mrpTaxMsg
                    } else {
                        mrpText.text = ""
                        mrpTaxText.text = ""
                    }

                    // The label and the sale price are set or cleared together, and the
                    // strike-through follows the same rule as on the quantity card.
                    if (ViewHelper.hasValue(sku?.priceSALE)) {
                        val formattedSale = "\u20b9 " + ViewHelper.formatPrice(sku?.priceSALE)
                        dmartLabel.text = "DMart "
                        salePrice.text = formattedSale
                        if (sku?.priceSALE != sku?.priceMRP) {
                            mrpText.paintFlags = mrpText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        } else {
                            mrpText.paintFlags = mrpText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                        }
                    } else {
                        dmartLabel.text = ""
                        salePrice.text = ""
                        mrpText.paintFlags = mrpText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }

                    val savingsType = controller.widgetContext?.savingsType
                    // Here "savings" and unknown values use bindSaveBadge, while "percent" shows
                    // the percentage directly. For example, savingPercentage 15 shows "15 %" with
                    // "OFF", and no value hides the badge.
                    if (savingsType == "savings") ProductCardController.bindSaveBadge(sku, discountLayout, discountValue, discountLabel)
                    else if (savingsType == "percent") {
                        val savingPercentage = sku?.savingPercentage?.toString()
                        if (ViewHelper.hasValue(savingPercentage)) {
                            AppUtils.showView(discountLayout)
                            discountValue.text = sku?.savingPercentage.toString() + " %"
                            discountLabel.text = "OFF"
                        } else {
                            AppUtils.hideView(discountLayout)
                        }
                    } else ProductCardController.bindSaveBadge(sku, discountLayout, discountValue, discountLabel)

                    // Same "CS" rule as on the quantity card: the action area keeps its space but
                    // is not shown.
                    if (sku?.invType != null && sku.invType == "CS")
                        AppUtils.setInvisible(actionLayout)
                    else AppUtils.showView(actionLayout)

                    ListingProductHelper.showGroceryTypeMark(typeImage, sku)
                    cardView.setOnClickListener(ProductCardClickListener(itemContext, controller, 1))
                }
            }

            // The card goes in as the single child, and getChildAt(0) fetches it straight back for
            // the fade-in.
            binding?.detailsContainer?.addView(view)
            val itemContainer = binding?.detailsContainer?.getChildAt(0)

            // Only the plain card gets horizontal margins from the dimension resource; the
            // addToCart card keeps the container's existing margins.
            if (widgetContext?.variant != "addToCart") {
                val dimen = context.resources.getDimension(2131165873)
                val params = binding?.detailsContainer?.layoutParams as LinearLayout.LayoutParams?
                params?.marginStart = dimen.toInt()
                params?.marginEnd = dimen.toInt()
                binding?.detailsContainer?.layoutParams = params
            }

            if (itemContainer != null) {
                // Completes the fade started on the card: the hpBottomActionbar view is made
                // visible and brought back to full opacity over 500 ms.
                itemContainer.findViewById<LinearLayout>(R.id.hpBottomActionbar)?.apply {
                    visibility = View.VISIBLE
                    animate()?.alpha(1.0f)?.setDuration(500L)
                }
            }
        }

        // Auto-scroll is started only for two or more products, and scrollToPosition itself
        // returns unless auto-scroll is enabled.
        if (products.size > 1) scrollToPosition(0, products.size)
    }

    /**
     * Returns true when the stored list is empty, when the sizes differ, or when any position has
     * a different productId or SKU count. For example, the same 3 ids where the second product now
     * has 2 SKUs instead of 1 gives true; the same ids and SKU counts with only prices changed
     * gives false, so such updates are not rebuilt.
     */
    fun isProductListChanged(resp: ProductListV2Resp): Boolean {
        if (productListResp?.products.isNullOrEmpty()) return true

        if (productListResp?.products?.size != resp.products?.size) return true

        val existingList = productListResp?.products
        val newList = resp.products
        if (existingList?.size != newList?.size) return true

        for (i in 0 until (existingList?.size ?: 0)) {
            val existing = existingList?.get(i)
            val new = newList?.get(i)

            if (existing?.productId != new?.productId
                || existing?.skusList?.size != new?.skusList?.size) return true
        }

        return false
    }

    /**
     * The header text comes from AppUtils.resolveHeader. The curved header style applies only when
     * the widget's setTheme is "true" and the theming's imageCurve is "true".
     */
    fun bindHeader(context: WidgetContext?, resp: ProductListV2Resp?) {
        val viewContext = binding?.root?.context ?: return
        val header = AppUtils.resolveHeader(context, resp)

        var curveTheming = false
        if (widgetContext?.setTheme == "true" && theming?.imageCurve == "true") {
            curveTheming = true
        }

        binding?.let {
            HeaderBannerViews.bindHeaderView(
                it.header,
                header,
                context,
                HeaderClickAction(viewContext, context, resp, 0),
                curveTheming
            )
        }
    }

    /**
     * Colours the menu background, the details container and the divider from theming strings,
     * with white as the fallback. Any exception that escapes the inner tries ends the method, and
     * views not yet reached keep their previous background.
     */
    fun applyTheming(theming: WidgetTheming?) {
        try {
            // After applyWidgetTheming parses a theming, imageCurve is "true", so this branch runs
            // whenever a theming has been parsed; a null theming goes to the flat branch.
            if (theming?.imageCurve == "true") {
                val headerLayout = binding?.menuBackground
                val menuBgColor = theming?.menuBgColor

                if (headerLayout != null) {
                    headerLayout.context?.apply {
                        val background = GradientDrawable()

                        // An unparseable menuBgColor here throws out of the whole method, so the
                        // details container and the divider are not coloured on that call.
                        if (menuBgColor != null && menuBgColor.isNotEmpty()) {
                            background.setColor(Color.parseColor(menuBgColor))
                        } else {
                            background.setColor(ColorResolver.getColor(this, android.R.color.transparent))
                        }

                        // The eight values are x/y radius pairs in the order top-left, top-right,
                        // bottom-right, bottom-left, so only the bottom corners take radiusPx.
                        val radiusPx = resources.getDimension(2131165909)
                        background.cornerRadii = floatArrayOf(
                            0f, 0f, 0f, 0f,
                            radiusPx, radiusPx, radiusPx, radiusPx  // bottom-right and bottom-left
                        )

                        headerLayout.background = background
                        // Clipping to the outline keeps children from drawing past the rounded
                        // corners.
                        headerLayout.clipToOutline = true
                    }
                }

            } else {
                binding?.menuBackground?.let {
                    val menuBgColor = theming?.menuBgColor
                    if (menuBgColor != null && menuBgColor.isNotEmpty()) {
                        // In the flat branch a bad colour string is ignored, and the view keeps
                        // its old background.
                        try { it.setBackgroundColor(Color.parseColor(menuBgColor)) } catch (_: Exception) { }
                    } else {
                        it.setBackgroundColor(ColorResolver.getColor(it.context, R.color.color_white))
                    }
                }
            }

            binding?.detailsContainer?.let {
                val detailsBgColor = theming?.detailsBgColor
                if (detailsBgColor != null && detailsBgColor.isNotEmpty()) {
                    try { it.setBackgroundColor(Color.parseColor(detailsBgColor)) } catch (_: Exception) { }
                } else {
                    it.setBackgroundColor(ColorResolver.getColor(it.context, R.color.color_white))
                }
            }

            // Unlike the other two views, a bad divider colour is not caught here, so it ends the
            // method through the outer catch.
            binding?.divider?.let {
                val dividerColor = theming?.dividerColor
                if (dividerColor != null && dividerColor.isNotEmpty()) {
                    it.setBackgroundColor(Color.parseColor(dividerColor))
                } else {
                    it.setBackgroundColor(ColorResolver.getColor(it.context, R.color.color_white))
                }
            }
        } catch (exception: Exception) {
        }
    }

    /**
     * Sets the outer container's margins from the widget context. For themed widgets it also
     * insets the header, card, divider, menu background and theme image by one dimension on both
     * sides. Does nothing before the binding exists or without a widget context.
     */
    fun applyMargins() {
        val context = binding?.root?.context ?: return
        widgetContext?.let {
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val margins = DisplayUtils.getVerticalMargins(context, it)
            // The horizontal margins are a fixed 5 pixels, not dp; top and bottom come from the
            // first and second values of the pair.
            layoutParams.setMargins(5, margins.first.toInt(), 5, margins.second.toInt())

            if (it.setTheme == "true") {
                val dimen = context.resources.getDimensionPixelSize(2131165873)
                // These casts require each view's layout params to be of the stated type. Missing
                // or different params throw here, and loadData's catch then reports a retry.
                val ivParams = (binding?.themeImage?.layoutParams as RelativeLayout.LayoutParams)
                ivParams.setMargins(dimen, 0, dimen, 0)
                binding?.themeImage?.layoutParams = ivParams

                // Set margins for the header and the other views
                (binding?.header?.headerView?.layoutParams as LinearLayout.LayoutParams).apply {
                    setMargins(dimen, 0, dimen, 0)
                    binding?.header?.headerView?.layoutParams = this
                }
                (binding?.detailsContainer?.layoutParams as LinearLayout.LayoutParams).apply {
                    setMargins(dimen, 0, dimen, 0)
                    binding?.detailsContainer?.layoutParams = this
                }
                (binding?.divider?.layoutParams as LinearLayout.LayoutParams).apply {
                    setMargins(dimen, 0, dimen, 0)
                    binding?.divider?.layoutParams = this
                }
                (binding?.menuBackground?.layoutParams as RelativeLayout.LayoutParams).apply {
                    setMargins(dimen, 0, dimen, 0)
                    binding?.menuBackground?.layoutParams = this
                }
                // Padding on the list rather than a margin, with clipToPadding off, lets items
                // scroll into the padded edges while the resting first item lines up with the
                // inset views.
                binding?.recyclerView?.let { rv ->
                    rv.setPadding(
                        dimen,
                        rv.paddingTop,
                        dimen,
                        rv.paddingBottom
                    )
                    rv.clipToPadding = false
                }
            } else {
                // The right padding is set equal to the left, so the list's side padding is
                // symmetric.
                binding?.recyclerView?.let { rv ->
                    rv.setPadding(
                        rv.paddingLeft,
                        rv.paddingTop,
                        rv.paddingLeft,
                        rv.paddingBottom
                    )
                    rv.clipToPadding = false
                }
            }
            // The container's params are applied last, after the theme-specific insets.
            binding?.container?.layoutParams = layoutParams
        }
    }

    /**
     * Picks a theming from the response or the widget context, parses it and applies it to the
     * theme image, the theme layout and the Lottie view. With no theming on either side, only the
     * default shadow and curve are applied, and theming keeps whatever value it already had.
     */
    fun applyWidgetTheming(resp: ProductListV2Resp) {
        val binding = binding ?: return
        val jRelative = binding.container

        try {
            // If both responses have invalid/empty widget theming, apply default and exit
            if (AppUtils2.isNullOrEmptyJson(resp.widgetTheming) &&
                AppUtils2.isNullOrEmptyJson(widgetContext?.widgetTheming)) {
                AppHelpers.applyShadowPadding(jRelative, widgetContext)
                ViewHelper.applyCurveShadow(jRelative, widgetContext, null)
                return
            }

            // Try parsing the valid widget theming source
            val json = Gson()
            // The response's theming is used whenever it is non-empty, ahead of the widget
            // context's.
            val themingSource = if (!AppUtils2.isNullOrEmptyJson(resp.widgetTheming)) resp.widgetTheming
                else widgetContext?.widgetTheming
            // The JSON round trip turns the untyped theming into a WidgetTheming; if it throws,
            // the catch leaves theming as it was.
            theming = json.fromJson(json.toJson(themingSource), object : TypeToken<WidgetTheming>() {})
            // imageCurve is forced to "true" on every parsed theming, which selects the curved
            // menu background in applyTheming and lets bindHeader use the curved header.
            theming?.imageCurve = "true"

            HeaderBannerViews.applyThemeToViews(
                binding.themeImage,
                binding.themeLayout,
                theming,
                false,
                binding.lottieView
            )
        } catch (e: Exception) {
        }
    }

    /**
     * Moves the selection to position, refreshes the card for that product and schedules the next
     * step. It is the body of the auto-scroll loop: each call posts autoScrollRunnable, which
     * calls back here with the next index.
     */
    fun scrollToPosition(position: Int, size: Int) {
        // While auto-scroll is off nothing changes, not even selectedIndex or productCount.
        if (!autoScrollEnabled) return

        // Cancels the step still pending on the previous handler before a new handler is created
        // below, so only one loop is ever scheduled.
        autoScrollHandler?.removeCallbacksAndMessages(null)

        val url = widgetContext?.url
        // get throws IndexOutOfBoundsException for a position past the list; callers keep the
        // position below productCount by wrapping to 0.
        products?.get(position)?.let { item ->
            selectedProduct = item
            binding?.let {
                val detailsContainer = it.detailsContainer
                val context = it.root.context
                if (context != null) {
                    val itemContainer = detailsContainer.getChildAt(0)
                    val bottomActionBar = itemContainer?.findViewById<LinearLayout>(R.id.hpBottomActionbar)

                    clickHandler?.let { controller ->
                        val cartHelper = cartManager
                        val currentContext = widgetContext
                        controller.widgetContext = currentContext
                        controller.productResp = if (cartHelper != null) {
                            CartHelper.markCartItems(item)
                            item
                        } else null

                        // In the addToCart variant, SortFilterAction rebinds the bottom bar at
                        // once, and its exceptions are swallowed.
                        if (currentContext?.variant == "addToCart") {
                            val updateAction = SortFilterAction(
                                bottomActionBar,
                                controller.productResp,
                                controller,
                                context,
                                cartHelper,
                                currentContext
                            )
                            try {
                                updateAction.invoke()
                            } catch (e: Exception) {
                            }
                        } else {
                            // In the plain variant, each card view is fetched by id. The bar fades
                            // out over 500 ms, and BottomBarUpdateAction then fills the views for
                            // the new product when the fade ends. Without the bar, nothing is
                            // updated.
                            val productResp = controller.productResp
                            if (bottomActionBar != null) {
                                val priceLayout = bottomActionBar.findViewById<RelativeLayout>(2131363917)
                                val inventoryText = bottomActionBar.findViewById<TextView>(2131363918)
                                val productImage = bottomActionBar.findViewById<ImageView>(2131363911)
                                val productName = bottomActionBar.findViewById<TextView>(2131363912)
                                val mrpText = bottomActionBar.findViewById<TextView>(2131363846)
                                val mrpTaxText = bottomActionBar.findViewById<TextView>(2131363916)
                                val dmartLabel = bottomActionBar.findViewById<TextView>(2131363829)
                                val salePrice = bottomActionBar.findViewById<TextView>(2131363830)
                                val discountLayout = bottomActionBar.findViewById<LinearLayout>(2131363867)
                                val discountValue = bottomActionBar.findViewById<TextView>(2131363869)
                                val discountLabel = bottomActionBar.findViewById<TextView>(2131363868)
                                val actionLayout = bottomActionBar.findViewById<LinearLayout>(2131363919)
                                val typeImage = bottomActionBar.findViewById<ImageView>(2131363909)
                                val inventoryInfoText = bottomActionBar.findViewById<TextView>(2131363920)
                                val footerText = bottomActionBar.findViewById<TextView>(2131364974)

                                // Fade out, then refresh the details for the selected product
                                bottomActionBar.animate().alpha(0f).setDuration(500L)
                                    .withEndAction(
                                        BottomBarUpdateAction(
                                            productResp, controller, context, priceLayout, inventoryText,
                                            inventoryInfoText, productImage, productName, mrpText, mrpTaxText,
                                            dmartLabel, salePrice, discountLayout, discountValue, discountLabel,
                                            actionLayout, typeImage, bottomActionBar, bottomActionBar, footerText
                                        )
                                    )
                            }
                        }
                    }
                }
            }
        }

        binding?.recyclerView?.smoothScrollToPosition(position)
        // Exactly one item is flagged; for example, position 2 of 4 gives false, false, true,
        // false. The full notify then redraws the highlight.
        products?.forEachIndexed { index, product ->
            product?.productSelected = (index == position)
        }
        adapter?.notifyDataSetChanged()

        this.selectedIndex = position
        this.productCount = size
        this.autoScrollHandler = Handler(Looper.getMainLooper())

        // The delay comes from the widget context in seconds and defaults to 10 when it is missing
        // or not positive. For example, 2.5 gives 2500 ms and 0 gives 10000 ms.
        val duration = if ((widgetContext?.delayTimeInDouble ?: 0.0) > 0.0)
            widgetContext?.delayTimeInDouble!! else 10.0
        this.autoScrollHandler?.postDelayed(autoScrollRunnable, (duration * 1000).roundToLong())
    }

    /**
     * Rebinds the current card from selectedProduct through the controller, using the bottom bar
     * view inside the card; returns early without a binding.
     */
    override fun onItemChanged(position: Int) {
        val context = binding?.root?.context ?: return

        val itemContainer = binding?.detailsContainer?.getChildAt(0)

        val bottomActionBar = itemContainer?.findViewById<LinearLayout>(R.id.hpBottomActionbar)

        val controller = clickHandler

        if (controller != null) {
            controller.bindView(context, cartManager, widgetContext, bottomActionBar, selectedProduct)
        }

    }
    /** A variant was picked on the shade sheet: the card is rebound like onItemChanged. */
    fun onVariantChanged(position: Int) = onItemChanged(position)

    /**
     * Passes a quantity change to the cart helper. A null quantity counts as 0, and a null SKU
     * returns before the helper is called. A quantity that is not a number throws
     * NumberFormatException, which is swallowed, so nothing is added.
     */
    override fun addToCart(sku: SkuData?, quantity: String?, position: Int) {
        try {
            val context = binding?.root?.context ?: return

            val itemCount = quantity?.toInt() ?: 0
            cartManager?.addToCart(
                context,
                position,
                sku ?: return,
                itemCount,
                ActionHandler(4, context, this, false)
            )
        } catch (e: Exception) { }
    }

    /**
     * A cart refresh only reports the preference read through SharedPrefs; the card is not rebound
     * here.
     */
    override fun onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    /**
     * Throws a NullPointerException if initialize did not receive a Context.
     */
    override fun getView(): View = binding!!.root

    /**
     * The "addToCart" preferences are created once into SharedAppState.cartPrefs and reused by later instances.
     * pauseRunnable and resumeRunnable are already set here, because property initializers run
     * during construction.
     */
    override fun initialize(context: Context?) {
        if (SharedAppState.cartPrefs == null) {
            SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
        }

        // The cart helper is built again on every initialize call, with this widget passed as its
        // listener.
        cartManager = CartHelper.init(
            SharedAppState.cartPrefs,
            SharedPrefs.prefs,
            this,
            SharedPrefs.isReady()
        )

        // The controller receives the pause and resume runnables, which are the only code in this
        // class that changes autoScrollEnabled.
        clickHandler = ProductCardController(pauseRunnable, resumeRunnable)

        if (context != null) {
            // Inflated without a parent, and loadData later hands the root on through onViewReady.
            // Each lookup below throws a NullPointerException naming the missing resource.
            val view = LayoutInflater.from(context).inflate(R.layout.list_item, null, false)
            val lottieView = ViewBindingUtils.findChildViewById(view, 2131361919) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361919))
            val headerView = ViewBindingUtils.findChildViewById(view, 2131362571)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362571))
            val header = HeaderLayoutBinding.bind(headerView)
            val divider = ViewBindingUtils.findChildViewById(view, 2131362580)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362580))
            val themeImage = ViewBindingUtils.findChildViewById(view, 2131362581) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362581))
            val root = view as RelativeLayout
            val detailsLayout = ViewBindingUtils.findChildViewById(view, 2131363379) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363379))
            val carouselLayout = ViewBindingUtils.findChildViewById(view, 2131363413) as RelativeLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363413))
            val recyclerView = ViewBindingUtils.findChildViewById(view, 2131363914) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363914))
            val menuBackground = ViewBindingUtils.findChildViewById(view, 2131363915)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363915))
            val themeLayout = ViewBindingUtils.findChildViewById(view, 2131363955) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363955))
            binding = ListItemBinding(root, lottieView, header, divider, themeImage, root, detailsLayout,
                carouselLayout, recyclerView, menuBackground, themeLayout)
        }
    }

    /**
     * bindData does nothing; all binding happens in loadData.
     */
    override fun bindData(data: Any?) { }

    override fun onPause() {
        // A pause counts only when the widget is not already paused and a scroll has set
        // productCount. It cancels the pending step and clears headerShown.
        if (!paused && productCount > 0) {
            paused = true
            autoScrollHandler?.removeCallbacksAndMessages(null)
            headerShown = false
        }
    }

    override fun onResume() {
        if (paused) {
            paused = false
            // Resumes one step ahead: index 4 of 5 goes to 0, and index 1 goes to 2. The scroll
            // still needs autoScrollEnabled to be true.
            val nextPosition = selectedIndex + 1
            scrollToPosition(if (nextPosition < productCount) nextPosition else 0, productCount)

            // The rail-view event is sent once per resume that follows a counted pause, with the
            // resolved header title.
            if (!headerShown) {
                val context = binding?.root?.context
                val resolvedHeader = AppUtils.resolveHeader(widgetContext, productListResp)
                AppUtils.trackRailView(context, widgetContext, resolvedHeader?.title)
                headerShown = true
            }
        }
    }

    /**
     * Stops auto-scroll: the flag blocks further scrollToPosition calls, and the pending step is
     * cancelled.
     */
    val pauseRunnable = Runnable {
        autoScrollEnabled = false
        autoScrollHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Turns auto-scroll back on and schedules the next step after a fixed 5 s on the current
     * handler; if no handler exists yet, nothing is scheduled.
     */
    val resumeRunnable = Runnable {
        autoScrollEnabled = true
        autoScrollHandler?.removeCallbacksAndMessages(null)
        autoScrollHandler?.postDelayed(autoScrollRunnable, 5000)
    }

    /**
     * One auto step: advances from selectedIndex and wraps at productCount, so index 2 of 3 goes
     * to 0.
     */
    val autoScrollRunnable = Runnable {
        val nextPosition = selectedIndex + 1
        scrollToPosition(if (nextPosition < productCount) nextPosition else 0, productCount)
    }
}

// The header include's own view (the widget_header root), whose margins the theming insets.
private val HeaderLayoutBinding.headerView: View get() = root
