/*
 * Shows the user's saved-for-later products as a foldable section of a widget page, built entirely
 * in code by initialize, which must run before anything is drawn. Every change goes through
 * widgetData: a payload from loadData or bindData, the two chained fetch calls (saved ids, then
 * the products for those SKUs) or dropProduct rewrites its product list and count, then calls
 * updateProducts to rebuild the whole view. Moving an item to the cart is two network steps, an
 * add-to-cart call and then removal from the saved list, and only MoveCallback updates the local
 * list afterwards. The progress spinner is shown at the start of each network action and hidden on
 * every outcome the handlers reach.
 */
package app.callbacks5

import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import address.session.DmUiHelper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import app.deeplink.DeepLinkRouter
import api.ApiManager
import network.ApiCallback
import network.ApiResponse
import `in`.dmart.dataprovider.model.saveforlater.GetSaveForLaterData
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import app.cart.CartDialogCallback
import app.errors.AppUtils
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import app.pref.DialogButton
import app.pref.DialogListener
import app.pref.ViewHelper
import com.google.gson.Gson
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.saveforlater.SaveForLaterWidgetData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dpdp.DynamicProductDetailActivity

/**
 * The "saved for later" section of a widget page: a header with the number of saved items and a
 * row of saved products. Each product can be opened, moved back to the cart (added to the cart,
 * then taken off the saved list) or removed from the saved list. The data is the widget payload
 * (a SaveForLaterWidgetData); updateProducts redraws it.
 */
class SaveForLaterWidget : QuaretiaWidget {
    /**
     * The only source updateProducts draws from; fetchSavedProducts and dropProduct replace its
     * productsList and totalRecords in place rather than swapping the object.
     */
    @JvmField
    var widgetData: SaveForLaterWidgetData? = null
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * Set by initialize; it also starts activities and dialogs and is cast to the checkout and
     * cart-reload callbacks, so those work only when it is that kind of screen.
     */
    var context: Context? = null

    /**
     * Stays null until initialize runs; getView and updateProducts both depend on it.
     */
    private var root: LinearLayout? = null
    private var titleView: TextView? = null
    private var itemsView: TextView? = null
    private var viewAllView: TextView? = null
    private var productRow: LinearLayout? = null
    private var scroller: HorizontalScrollView? = null
    /**
     * The header spinner that showLoading and hideLoading switch; it starts out gone.
     */
    private var loader: ProgressBar? = null

    /** The checkout callbacks of the screen the widget sits on, if it is the checkout. */
    val callbacks: ICheckoutWidgetCallbacks? get() = context as? ICheckoutWidgetCallbacks

    /** False once closeSection has folded the product row away. */
    var expanded = true

    companion object {
        /**
         * Accepts Any? so the nested ApiCallback objects can pass the widget; anything that is not
         * a SaveForLaterWidget is ignored.
         */
        @JvmStatic
        fun hideLoading(widget: Any?) {
            (widget as? SaveForLaterWidget)?.loader?.visibility = View.GONE
        }

        @JvmStatic
        fun showLoading(widget: SaveForLaterWidget?) {
            widget?.loader?.visibility = View.VISIBLE
        }
    }

    override fun initialize(context: Context) {
        this.context = context
        val density = context.resources.displayMetrics.density
        // Sizes are dp values multiplied by the screen density, e.g. density 2.0 gives 24 px
        // padding and a 48 px spinner.
        val pad = (12 * density).toInt()
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setPadding(pad, pad, pad, pad)
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        val header = LinearLayout(context)
        header.orientation = LinearLayout.HORIZONTAL
        header.gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context)
        texts.orientation = LinearLayout.VERTICAL
        titleView = TextView(context).apply { textSize = 16f; setTextColor(Color.BLACK) }
        itemsView = TextView(context).apply { textSize = 12f }
        texts.addView(titleView)
        texts.addView(itemsView)
        // Width 0 with weight 1 lets the title texts take all spare width, which pushes the
        // spinner and the view-all text to the right end.
        header.addView(texts, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        loader = ProgressBar(context).apply { visibility = View.GONE }
        header.addView(loader, LinearLayout.LayoutParams((24 * density).toInt(), (24 * density).toInt()))
        viewAllView = TextView(context).apply {
            textSize = 13f
            setTextColor(Color.parseColor("#1B7A3A"))
            setPadding(pad, 0, 0, 0)
            setOnClickListener { openViewAll() }
        }
        header.addView(viewAllView)
        // The view-all text consumes its own taps, so only the rest of the header folds or unfolds
        // the row.
        header.setOnClickListener { toggleSection() }
        layout.addView(header)

        productRow = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        // Hiding this scroller hides the whole product row at once, which is how folding works.
        scroller = HorizontalScrollView(context).apply {
            isHorizontalScrollBarEnabled = false
            addView(productRow)
        }
        layout.addView(scroller)
        root = layout
    }

    override fun getView(): View? = root

    override fun setWidgetContext(context: WidgetContext?) {
        widgetContext = context
    }

    override fun bindData(data: Any?) {
        // Unlike loadData, this does not fall back or fetch: an unconvertible payload leaves
        // widgetData null and the section hidden.
        widgetData = toWidgetData(data)
        updateProducts()
    }

    override fun loadData(params: Any?, callback: WidgetCallback?) {
        // Falls back to a fresh SaveForLaterWidgetData so the fetch below has an object to write
        // its results into.
        widgetData = toWidgetData(params) ?: SaveForLaterWidgetData()
        if (widgetData?.productsList == null) {
            // A payload without products: the saved list is read from the account.
            fetchSavedProducts()
        }
        // Runs before the fetch answers, so a payload without products keeps the section hidden
        // until the answer redraws it.
        updateProducts()
        val view = root
        if (view != null) {
            callback?.onViewReady(view)
        }
    }

    /** Reads the ids of the saved items, then their products; the section is redrawn with them. */
    fun fetchSavedProducts() {
        showLoading(this)
        // The request codes 0 and 1 are not read by these handlers.
        ApiManager.enqueueCall(ApiManager.getApi(true).getSaveForLaterItems("summary"), object : ApiCallback {
            override fun onResponse(response: ApiResponse?, requestCode: Int) {
                val saved = response?.body as GetSaveForLaterData?
                val ids = saved?.products?.mapNotNull { it?.uniqueId }?.filter { it.isNotBlank() }.orEmpty()
                if (ids.isEmpty()) {
                    hideLoading(this@SaveForLaterWidget)
                    // Clearing the list and setting the count to 0 makes updateProducts hide the
                    // section.
                    widgetData?.productsList = emptyList()
                    widgetData?.totalRecords = 0
                    updateProducts()
                    return
                }
                ApiManager.enqueueCall(ApiManager.getApi(false).getBrowseSkuList(ids.joinToString(",")), object : ApiCallback {
                    override fun onResponse(response: ApiResponse?, requestCode: Int) {
                        hideLoading(this@SaveForLaterWidget)
                        val products = (response?.body as ProductListV2Resp?)?.products?.filterNotNull().orEmpty()
                        widgetData?.productsList = products
                        widgetData?.totalRecords = products.size
                        updateProducts()
                    }

                    // On failure only the spinner is hidden; widgetData and the drawn cards stay
                    // as they were.
                    override fun onError(body: ErrorBody?, requestCode: Int) {
                        hideLoading(this@SaveForLaterWidget)
                    }
                }, 1)
            }

            override fun onError(body: ErrorBody?, requestCode: Int) {
                hideLoading(this@SaveForLaterWidget)
            }
        }, 0)
    }

    /**
     * A payload of another type, such as a parsed JSON map, is written out with Gson and read back
     * as SaveForLaterWidgetData; any failure gives null.
     */
    private fun toWidgetData(data: Any?): SaveForLaterWidgetData? =
        data as? SaveForLaterWidgetData ?: try {
            val gson = Gson()
            gson.fromJson(gson.toJson(data), SaveForLaterWidgetData::class.java)
        } catch (e: Exception) {
            null
        }

    /**
     * Returns a new list without null entries, so callers can filter it without touching
     * widgetData.
     */
    private fun savedProducts(): MutableList<PLPProductResp> =
        widgetData?.productsList?.filterNotNull()?.toMutableList() ?: mutableListOf()

    /** Redraws the header and the product row from widgetData; an empty list hides the section. */
    fun updateProducts() {
        val view = root ?: return
        val ctx = context ?: return
        val products = savedProducts()
        if (products.isEmpty()) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // The header object goes through the same Gson round trip into in_dmart_ui; if that fails,
        // every text below uses its default.
        val ui = Gson().let { gson ->
            try {
                gson.fromJson(gson.toJson(widgetData?.header), in_dmart_ui::class.java)
            } catch (e: Exception) {
                null
            }
        }
        titleView?.text = ui?.headerText ?: ui?.title ?: "Saved for later"
        // The server total is preferred over the number of cards, so the header can show a count
        // larger than the row.
        val count = widgetData?.totalRecords ?: products.size
        // With count 3: "%d saved" gives "3 saved", "products" gives "3 products", and no
        // itemsText gives "3 items".
        itemsView?.text = (ui?.itemsText ?: "%d items").let { if (it.contains("%d")) String.format(it, count) else "$count $it" }
        viewAllView?.text = ui?.viewAllText ?: "View all"

        val row = productRow ?: return
        // The row is rebuilt from scratch on each redraw; each card's position is its index in the
        // filtered list.
        row.removeAllViews()
        products.forEachIndexed { position, product -> row.addView(productCard(ctx, position, product)) }
        // The fold state survives a redraw, so a folded section stays folded after new data
        // arrives.
        scroller?.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    private fun productCard(ctx: Context, position: Int, product: PLPProductResp): View {
        val density = ctx.resources.displayMetrics.density
        // Only the first SKU is used, for the image, name, price, detail screen and add-to-cart.
        val sku = product.skusList?.firstOrNull()
        val card = LinearLayout(ctx)
        card.orientation = LinearLayout.VERTICAL
        // Each card is 140 dp wide and its image is a square of that width.
        val width = (140 * density).toInt()
        card.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = (8 * density).toInt()
        }
        val image = ImageView(ctx)
        card.addView(image, LinearLayout.LayoutParams(width, width))
        // A failing image load is swallowed so the card still shows its texts and buttons.
        try {
            ViewHelper.loadImageWithFade(AppUtils.buildPlpImageUrl(sku), image, false)
        } catch (e: Exception) {
        }
        card.addView(TextView(ctx).apply { text = sku?.name ?: ""; maxLines = 2; textSize = 12f })
        // The price gets a rupee sign in front; with no price the text is empty.
        card.addView(TextView(ctx).apply { text = sku?.priceSALE?.let { "\u20B9 $it" } ?: ""; textSize = 13f; setTextColor(Color.BLACK) })
        card.addView(Button(ctx).apply {
            text = "Move to cart"
            setOnClickListener { showCartUpdateSheet(position, product) }
        })
        card.addView(TextView(ctx).apply {
            text = "Remove"
            gravity = Gravity.CENTER
            setOnClickListener { showRemoveDialog(position, product) }
        })
        image.setOnClickListener { openProductDetail(sku, product) }
        return card
    }

    private fun toggleSection() {
        expanded = !expanded
        scroller?.visibility = if (expanded) View.VISIBLE else View.GONE
    }

    /** Folds the product row away (the section header stays). */
    fun closeSection() {
        expanded = false
        scroller?.visibility = View.GONE
    }

    /** Opens the full saved list: the widget's actionURL when it has one, otherwise the section, read again and unfolded. */
    fun openViewAll() {
        val ctx = context ?: return
        val header = widgetData?.header
        // The actionURL is read from the header by the same Gson round trip as updateProducts; a
        // failure counts as no URL.
        val actionUrl = try {
            val gson = Gson()
            gson.fromJson(gson.toJson(header), in_dmart_ui::class.java)?.actionURL
        } catch (e: Exception) {
            null
        }
        if (!actionUrl.isNullOrEmpty()) {
            // If the router resolves no intent, the tap does nothing.
            DeepLinkRouter.resolveDeepLink(ctx, actionUrl, null)?.let { ctx.startActivity(it) }
        } else {
            // Set before the fetch so the redraw after a successful answer shows the row again.
            expanded = true
            fetchSavedProducts()
        }
    }

    fun openProductDetail(sku: ProductSKU?, product: PLPProductResp?) {
        val ctx = context ?: return
        if (product == null) return
        val intent = Intent(ctx, DynamicProductDetailActivity::class.java)
        intent.putExtra("productid", product.productId)
        intent.putExtra("selectedSkuUniqueId", sku?.skuUniqueID)
        ctx.startActivity(intent)
    }

    /** Moves the product back to the cart: one unit is added, and once that succeeds it is taken off the saved list. */
    fun showCartUpdateSheet(position: Int, product: PLPProductResp?) {
        val sku = product?.skusList?.firstOrNull()
        // Without a context, product or first SKU nothing happens, not even the spinner.
        if (context == null || product == null || sku == null) return
        showLoading(this)
        addToCartThenUnsave(sku, product)
    }

    /**
     * One unit of sku into the server cart; only when that succeeds (no refused line) is the product taken off the
     * saved list, and then the cart screen reloads itself.
     */
    private fun addToCartThenUnsave(sku: ProductSKU, product: PLPProductResp) {
        val body = `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post()
        val item = `in`.dmart.dataprovider.model.addtocart.post.OrderItem_Post()
        // Always one unit, keyed by the SKU's unique id, not the product id.
        item.quantity = "1"
        item.productId = sku.skuUniqueID
        body.orderItem = listOf(item)
        ApiManager.enqueueCall(ApiManager.getApi(true).addToCart(body, "summary"), object : ApiCallback {
            override fun onResponse(response: ApiResponse?, requestCode: Int) {
                // The answer is read as AddtoCart_Post; the first line with status 400 counts as
                // refused, its message is shown and the item stays saved.
                val refused = (response?.body as `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post?)
                    ?.orderItem?.firstOrNull { it.status == 400 }
                if (refused != null) {
                    hideLoading(this@SaveForLaterWidget)
                    AppUtils.showToast(refused.message, Toast.LENGTH_SHORT)
                    return
                }
                // movedToCart true makes MoveCallback show the moved message and ask the cart
                // screen to reload.
                AppUtils.removeSavedForLater(listOf(product), MoveCallback(product, true))
            }

            override fun onError(body: ErrorBody?, requestCode: Int) {
                hideLoading(this@SaveForLaterWidget)
                AppUtils.handleApiErrorDefault(context, body, requestCode)
            }
        }, 0)
    }

    /** Asks before taking the product off the saved list. */
    fun showRemoveDialog(position: Int, product: PLPProductResp?) {
        val ctx = context ?: return
        if (product == null) return
        // Only the positive button starts the removal; any other button leaves everything
        // unchanged.
        AppUtils.showAlertDialog(ctx, null, "Remove this item from your saved list?", "Remove", "Cancel", true,
            DialogListener { button ->
                if (button == DialogButton.POSITIVE) {
                    showLoading(this)
                    AppUtils.removeSavedForLater(listOf(product), MoveCallback(product, false))
                }
            })
    }

    private fun dropProduct(product: PLPProductResp) {
        val data = widgetData ?: return
        // Compared by identity, so only this exact object is removed even if an equal product is
        // in the list.
        val remaining = savedProducts().filter { it !== product }
        data.productsList = remaining
        // The total drops by one but never below 0, e.g. 1 becomes 0 and 0 stays 0; a null total
        // stays null.
        data.totalRecords = data.totalRecords?.let { maxOf(0, it - 1) }
        updateProducts()
    }

    /** Outcome of taking a product off the saved list, after a move to the cart or a removal. */
    private inner class MoveCallback(val product: PLPProductResp, val movedToCart: Boolean) : SuccessCallback, ErrorCallback {
        /**
         * Serves both callback interfaces because removeSavedForLater takes both; the save
         * outcomes only matter for hiding the spinner.
         */
        override fun onSaveSuccess() {}

        override fun onUnsaveSuccess() {
            hideLoading(this@SaveForLaterWidget)
            AppUtils.removeSaveForLater(product.skusList?.firstOrNull())
            dropProduct(product)
            if (movedToCart) {
                // The configured message is used when it is set and not blank, else the built-in
                // text.
                val message = DmUiHelper.getSaveForLater()?.itemMovedToCartMsg
                AppUtils.showToast(if (message.isNullOrBlank()) "Item moved to cart" else message, Toast.LENGTH_SHORT)
                (context as? CartDialogCallback)?.onReloadRequested()
            }
        }

        override fun onSaveFailure(e: ErrorBody?, httpStatus: Int) {
            hideLoading(this@SaveForLaterWidget)
        }

        override fun onUnsaveFailure(e: ErrorBody?, httpStatus: Int) {
            // Only a failed removal shows an error; the product stays in the list and on screen.
            hideLoading(this@SaveForLaterWidget)
            AppUtils.handleApiErrorDefault(context, e, httpStatus)
        }
    }

    /** The header texts of the section (the payload's header object). */
    @Suppress("ClassName")
    private class in_dmart_ui(
        val headerText: String? = null,
        val title: String? = null,
        val itemsText: String? = null,
        val viewAllText: String? = null,
        val actionURL: String? = null
    )
}
