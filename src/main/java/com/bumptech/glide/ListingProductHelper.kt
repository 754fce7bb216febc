package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.cart.CartUpdateSheet
import app.listener.InAppNudgeClickHandler
import app.pref.SharedPrefs
import app.callback.CartHelper
import android.support.v4.media.session.AppViewHelpers
import cart.callback.RefreshListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.addtocart.model.CartObject
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.BrowsingLevelPromotionItem
import `in`.dmart.dataprovider.model.cart.CartResponse
import `in`.dmart.util.`SharedPrefUtil$getBrowsingOffer$1$type$1`

/**
 * Product helpers of the listings: the browsing offers shown on products, the grocery type mark,
 * item sizes of banner carousels, the cart stored from a cart response, and the in-app nudges.
 */
object ListingProductHelper {

    /** The browsing offers read from the preferences; null until read and after new ones are stored. */
    @JvmField
    var cachedBrowsingOffers: List<BrowsingLevelPromotionItem?>? = null

    /** The shared sheet for adding a back-in-stock product to the cart. */
    @JvmField
    var backInStockCartUpdateSheet: CartUpdateSheet? = null

    /** The in-app nudge shown as a dialog. */
    @JvmField
    var nudgeDialog: AppCompatDialog? = null

    /** The in-app nudge shown as a bottom sheet. */
    @JvmField
    var nudgeBottomSheet: AppCompatDialog? = null

    /** The stored browsing offers, read once until new ones are stored. */
    @JvmStatic
    fun getBrowsingOffers(): List<BrowsingLevelPromotionItem?>? {
        if (cachedBrowsingOffers == null) {
            try {
                val json = SharedPrefs.getString("DMART_PREF", "keyBrowsingOffers", null)
                if (!json.isNullOrBlank()) {
                    cachedBrowsingOffers = Gson().fromJson(json, `SharedPrefUtil$getBrowsingOffer$1$type$1`().type)
                }
            } catch (e: Exception) {
            }
        }
        return cachedBrowsingOffers
    }

    /** Clears the offers of [skus] and of their variants. */
    @JvmStatic
    fun clearOffers(skus: List<ProductSKU?>?) {
        skus?.forEach { sku ->
            if (sku == null) return@forEach
            sku.promotionList = null
            sku.promoProductId = null
            clearOffers(sku.sKUs)
        }
    }

    /** Whether the offer's categories [offerCategories] include one of [productCategories]. */
    @JvmStatic
    fun sharesCategory(offerCategories: List<String?>?, productCategories: List<String?>?): Boolean {
        if (offerCategories.isNullOrEmpty() || productCategories.isNullOrEmpty()) return false
        return offerCategories.any { it != null && productCategories.contains(it) }
    }

    /** Gives every SKU of [skus] (and their variants) the offers of [offer]. */
    @JvmStatic
    fun addOffersToSkus(skus: List<ProductSKU?>?, offer: BrowsingLevelPromotionItem?) {
        if (offer == null) return
        skus?.forEach { sku ->
            if (sku == null) return@forEach
            addOffers(sku, offer)
            addOffersToSkus(sku.sKUs, offer)
        }
    }

    /** Gives the SKU of [skus] (or variant) that [offer] names by skuId the offers of [offer]. */
    @JvmStatic
    fun addOffersToNamedSku(skus: List<ProductSKU?>?, offer: BrowsingLevelPromotionItem?) {
        val skuId = offer?.skuId
        if (skuId.isNullOrEmpty()) return
        skus?.forEach { sku ->
            if (sku == null) return@forEach
            if (sku.skuUniqueID == skuId) addOffers(sku, offer)
            addOffersToNamedSku(sku.sKUs, offer)
        }
    }

    private fun addOffers(sku: ProductSKU, offer: BrowsingLevelPromotionItem) {
        val offers = offer.promotionList ?: return
        val list = sku.promotionList ?: ArrayList()
        for (item in offers) {
            if (item != null && list.none { it?.promoUniqueId == item.promoUniqueId }) list.add(item)
        }
        sku.promotionList = list
        sku.promoProductId = offer.productId
    }

    /**
     * Marks the browsing offers on the products of [products]: an offer applies to a product it
     * names, to the products of its categories and to the SKU it names. Returns [products].
     */
    @JvmStatic
    fun <L : List<*>> markBrowsingOffers(products: L?): L? {
        val offers = getBrowsingOffers()
        products?.forEach { product ->
            if (product !is PLPProductResp) return@forEach
            val skus = product.skusList
            clearOffers(skus)
            offers?.forEach { offer ->
                if (offer != null && offer.productId != null && offer.productId == product.productId) {
                    addOffersToSkus(skus, offer)
                } else if (sharesCategory(offer?.categoryId, product.parentCategoryIds)) {
                    addOffersToSkus(skus, offer)
                } else {
                    addOffersToNamedSku(skus, offer)
                }
            }
        }
        return products
    }

    /** [markBrowsingOffers] for the product lists of carousels and landing pages. */
    @JvmStatic
    fun <L : List<*>> markCarouselBrowsingOffers(products: L?): L? = markBrowsingOffers(products)

    /** [markBrowsingOffers] for the product lists of saved and ordered products. */
    @JvmStatic
    fun <L : List<*>> markSavedBrowsingOffers(products: L?): L? = markBrowsingOffers(products)

    /**
     * Shows on [view] the mark of the SKU's grocery type (green for vegetarian, brown for
     * non-vegetarian, yellow for egg); hides it for a SKU without one.
     */
    @JvmStatic
    fun showGroceryTypeMark(view: View?, sku: ProductSKU?) {
        if (view == null) return
        val type = sku?.groceryType?.trim()?.lowercase()
        if (type.isNullOrEmpty()) {
            view.visibility = View.GONE
            return
        }
        val color = when {
            type.startsWith("n") -> "#A5502B"
            type.startsWith("e") -> "#F5B82E"
            else -> "#25A541"
        }
        val mark = GradientDrawable()
        mark.shape = GradientDrawable.OVAL
        mark.setColor(Color.parseColor(color))
        mark.setStroke(AppViewHelpers.dpToPx(3f, view.context), Color.WHITE)
        val box = GradientDrawable()
        box.setStroke(AppViewHelpers.dpToPx(1f, view.context), Color.parseColor(color))
        if (view is ImageView) {
            view.setImageDrawable(mark)
            view.background = box
        } else {
            view.background = mark
        }
        view.visibility = View.VISIBLE
    }

    /** The child at [index] of [parent], or null when there is none. */
    @JvmStatic
    fun childAt(parent: ViewGroup?, index: Int): View? = parent?.getChildAt(index)

    /** Width in pixels of a carousel item of [size] (see [SharedHelpers.bannerHeight]). */
    @JvmStatic
    fun carouselItemWidth(context: Context?, orientation: String?, size: String?): Int = SharedHelpers.bannerHeight(context, size)

    /** Height in pixels of a carousel item: square, taller for "vertical", lower for "horizontal". */
    @JvmStatic
    fun carouselItemHeight(context: Context?, orientation: String?, size: String?): Int {
        val width = carouselItemWidth(context, orientation, size)
        return when (orientation) {
            "vertical" -> width * 4 / 3
            "horizontal" -> width * 3 / 4
            else -> width
        }
    }

    /** Loads the image at [url] into [view]. */
    @JvmStatic
    fun loadImage(view: ImageView?, url: String?) {
        if (view == null || url.isNullOrEmpty()) return
        Glide.with(view).load(url).into(view)
    }

    /**
     * Stores the cart of [response] as the local cart (in [cartPrefs], or [prefs] alone with
     * [singlePrefs]) so product lists show its quantities, and reports to [listener].
     */
    @JvmStatic
    fun saveCartFromResponse(
        cartPrefs: SharedPreferences?,
        prefs: SharedPreferences?,
        response: CartResponse?,
        @Suppress("UNUSED_PARAMETER") refresh: Boolean,
        listener: RefreshListener?,
        singlePrefs: Boolean
    ) {
        CartHelper.init(cartPrefs, prefs, listener, singlePrefs)
        val products = response?.products ?: return
        val items = ArrayList<CartItems>()
        for (product in products) {
            for (sku in product.skusList ?: emptyList()) {
                val item = CartItems()
                item.skuId = sku.skuUniqueID
                item.quantity = SharedHelpers.toIntOrDefault(0, sku.quantity)
                item.finalDmartPrice = CartHelper.computePrice(sku.priceSALE, sku.quantity)
                item.finalSavingsPrice = CartHelper.computePrice(sku.savePrice, sku.quantity)
                items.add(item)
            }
        }
        val cart = CartObject()
        cart.cartItemsList = items
        CartHelper.refreshCartCount(cart)
    }

    /** Whether [activity] can show the nudge [item] now: it is on screen and the nudge has content. */
    @JvmStatic
    fun canShowNudge(activity: Context?, item: InAppNudgeConfigItem): Boolean {
        if (activity !is Activity || activity.isFinishing || activity.isDestroyed) return false
        return !item.widgetData.isNullOrEmpty() || !item.actionUrl.isNullOrEmpty()
    }

    /**
     * Shows the nudge [item] on [activity] unless it was shown its showCount times for [key]
     * or less than showNextInSec ago: as a bottom sheet for gravity "bottom", otherwise as a
     * dialog. Returns whether it was shown.
     */
    @JvmStatic
    fun showNudge(activity: Context?, item: InAppNudgeConfigItem, key: String): Boolean {
        if (!canShowNudge(activity, item)) return false
        val context = activity as Activity
        val stateKey = "inAppNudge_" + key + "_" + item.notificationId
        val state = SharedPrefs.getString("DMART_PREF", stateKey, null)?.split("|")
        val shown = state?.getOrNull(0)?.toIntOrNull() ?: 0
        val lastShown = state?.getOrNull(1)?.toLongOrNull() ?: 0L
        val maxCount = SharedHelpers.toIntOrDefault(1, item.showCount)
        val gap = SharedHelpers.toLongOrDefault(item.showNextInSec, 0L) * 1000L
        val now = System.currentTimeMillis()
        if (maxCount in 1..shown || now - lastShown < gap) return false
        val bottom = item.gravity.equals("bottom", ignoreCase = true)
        val handler = InAppNudgeClickHandler(context, item, if (bottom) 1 else 0)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.gravity = Gravity.CENTER_HORIZONTAL
        for (widget in item.widgetData ?: arrayListOf()) {
            val text = widget.title ?: widget.displayText
            val image = widget.imagePath
            val view: View = if (!image.isNullOrEmpty()) {
                ImageView(context).also {
                    it.adjustViewBounds = true
                    Glide.with(context).load(images.ImagePaths.getBannerImagePath() + image).into(it)
                }
            } else {
                TextView(context).also { it.text = text }
            }
            view.setOnClickListener { handler.handleClick(widget) }
            content.addView(view)
        }
        val dialog: AppCompatDialog = if (bottom) BottomSheetDialog(context) else AppCompatDialog(context)
        dialog.setContentView(content)
        dialog.setCancelable(item.cancelable != "false")
        if (bottom) nudgeBottomSheet = dialog else nudgeDialog = dialog
        dialog.show()
        SharedPrefs.putString(stateKey, "${shown + 1}|$now")
        return true
    }
}
