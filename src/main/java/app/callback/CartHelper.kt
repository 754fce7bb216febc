/*
 * Keeps a shopping cart as Gson JSON under the key "addToCart" in SharedPreferences, and copies
 * its quantities and prices onto product and SKU models for display. init must run first: it
 * creates the shared kind-0 instance and sets the static stores and listener that loadCart and
 * saveCart read. addToCart loads the cart, changes or appends one line, then refreshCartCount
 * recounts it and saves it before the CartItemListener hears of the change. Other instances use
 * the same primary, number and secondary fields for other jobs chosen by kind: an HTTP status line
 * for kind 15, and slot forwarding for kinds 9 and 10.
 */
package app.callback

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import network.ApiCallback
import cart.callback.CartItemListener
import cart.callback.RefreshListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import okhttp3.Protocol as HttpVersion
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.addtocart.model.CartObject
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.search.SkuData
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot
import java.util.ArrayList
import java.util.Locale
import com.google.gson.Gson
import network.ApiResponse
import app.slot.SlotSelectionListener
import app.slot.ShipmentSlotChangeListener
import app.errors.AppUtils

// kind selects which of the behaviours below an instance provides
class CartHelper(@JvmField val kind: Int, marker: Byte) : ApiCallback, SlotSelectionListener, slot.SlotClickListener {
    /**
     * In addToCart this holds the SkuData. For kind 15 it holds the HTTP protocol, and for kinds 9
     * and 10 the ShipmentSlotChangeListener.
     */
    @JvmField
    var primary: Any? = null
    /**
     * The quantity step in addToCart, the status code for kind 15, and the shipment row for the
     * slot kinds.
     */
    @JvmField
    var number: Int = 0
    /**
     * The CartItemListener in addToCart, the reason phrase for kind 15, and the Shipment for the
     * slot kinds.
     */
    @JvmField
    var secondary: Any? = null

    /** Marks the list's products with their cart quantities and hands the same list back (for a holder's list). */
    @JvmName("markCartItemsInListOf")
    fun <T : List<PLPProductResp?>?> markCartItemsInList(itemBeans: T): T {
        // Qualified with Companion so the call reaches the static marker, not this member of the
        // same name; a null list is passed back untouched.
        if (itemBeans != null) Companion.markCartItemsInList(itemBeans)
        return itemBeans
    }

    companion object {
        /**
         * Only checked for null: any non-null value turns on Crashlytics reporting in logException
         * and logMessage.
         */
        @JvmField
        var logger: Any? = null
        @JvmField
        var instance: CartHelper? = null
        /**
         * The limit on distinct SKUs, kept as text; addToCart parses it and uses 100 if it does
         * not parse.
         */
        @JvmField
        var maxCartItems = "100"
        /**
         * Left empty until the limit dialog first shows; then the default title is stored here.
         */
        @JvmField
        var maxItemsTitle = ""
        @JvmField
        var maxItemsMessage = ""
        /**
         * An older store, read only when singlePrefsMode is false and prefs has no cart yet.
         */
        @JvmField
        var cartPreferences: SharedPreferences? = null
        /**
         * The store that every save writes to and every load reads first; while it is null, loads
         * return null and saves do nothing.
         */
        @JvmField
        var prefs: SharedPreferences? = null
        /**
         * Told to refresh when loadCart copies a cart over from cartPreferences.
         */
        @JvmField
        var cartListener: RefreshListener? = null
        /**
         * When true, loadCart reads only prefs and never falls back to cartPreferences.
         */
        @JvmField
        var singlePrefsMode = true

        @JvmStatic
        fun logException(e: Exception?) {
            if (logger != null) {
                // A null exception throws here, because of the !!, whenever reporting is on.
                FirebaseCrashlytics.getInstance().recordException(e!!)
            }
        }

        @JvmStatic
        fun logMessage(s: String?) {
            if (logger != null) {
                FirebaseCrashlytics.getInstance().log(s!!)
            }
        }

        @JvmStatic
        fun logSku(skuData: SkuData?) {
            // Any failure while logging is swallowed, so logging a SKU never breaks the cart flow
            // that called it.
            try {
                if (skuData == null) return
                logMessage("sku unique id :: " + skuData.skuUniqueID)
                logMessage("sku price sale :: " + skuData.price_SALE)
                logMessage("sku save price :: " + skuData.save_price)
            } catch (e: java.lang.Exception) {
            }
        }

        /** The name the promo sheet (DynamicHolder kind 29) gets the cart helper by. */
        @JvmStatic
        fun create(myPreferences: SharedPreferences?, prefs: SharedPreferences?, cartListener: RefreshListener?, singleRefs: Boolean): CartHelper? =
            init(myPreferences, prefs, cartListener, singleRefs)

        /**
         * Every call overwrites the stores, listener and mode, even when the instance already
         * exists, so the last caller's settings apply to all static cart calls.
         */
        @JvmStatic
        fun init(
            myPreferences: SharedPreferences?,
            prefs: SharedPreferences?,
            cartListener: RefreshListener?,
            singleRefs: Boolean
        ): CartHelper? {
            if (instance == null) {
                // Double-checked locking, so two threads calling init at the same time still
                // create only one instance.
                synchronized(CartHelper::class.java) {
                    if (instance == null) {
                        instance = CartHelper(0, 0)
                    }
                }
            }
            cartPreferences = myPreferences
            this.prefs = prefs
            this.cartListener = cartListener
            singlePrefsMode = singleRefs

            return instance
        }

        /** init, for the callers that keep the shared instance as non-null (it always exists after init). */
        @JvmStatic
        fun getInstance(myPreferences: SharedPreferences?, prefs: SharedPreferences?, cartListener: RefreshListener?, singleRefs: Boolean): CartHelper =
            init(myPreferences, prefs, cartListener, singleRefs)!!

        /**
         * Adds up all line quantities and rebuilds the cart's articles list from the SKUs with a
         * quantity above zero. Example: A×2, B×0, C×3 gives 5 and articles [A, C]. A null cart or
         * a null item list gives 0 and leaves articles alone.
         */
        @JvmStatic
        fun sumCartQuantity(cartObject: CartObject?): Int {
            var sum = 0
            val articles= ArrayList<String>()
            if (cartObject != null && cartObject.getCartItemsList() != null) {
                for (items in cartObject.getCartItemsList()) {
                    sum += items.getQuantity()
                    if(items.getQuantity()>0) {
                        articles.add(items.getSkuId())
                    }
                }
                cartObject.setArticles(articles)

            }
            return sum
        }

        /**
         * Recounts before saving, so the saved JSON carries the new count and articles list that
         * addToCart's limit check reads later.
         */
        @JvmStatic
        fun refreshCartCount(cartObject: CartObject) {
            cartObject.setCartItemsCount(sumCartQuantity(cartObject))
            saveCart(cartObject)
            cartObject.getCartItemsCount()
        }

        @JvmStatic
        fun saveCart(cartObject: CartObject?) {

            // apply writes to disk in the background, but the new string can be read from these
            // preferences at once.
            prefs?.let { it ->
                val editor = it.edit()
                editor!!.putString("addToCart", Gson().toJson(cartObject))
                editor.apply()
            }
        }

        /**
         * Multiplies price by quantity and returns two decimals. Example: "12.5" and "3" give
         * "37.50". Each value that is null or does not parse is logged and counts as 0, so "abc"
         * and "3" give "0.00".
         */
        @JvmStatic
        fun computePrice(skuSP: String?, quantity: String?): String {
            try {
                // Formats in English, so "%.2f" always uses '.' as the decimal point.
                val locale = Locale.ENGLISH
                var sp = 0f
                var v = 0f
                try {
                    sp = skuSP!!.toFloat()
                } catch (e: Exception) {
                   logException(e)
                }
                try {
                    v = quantity!!.toFloat()
                } catch (e: Exception) {
                    logException(e)
                }
                val result = sp * v
                return String.format(locale, "%.2f", result)
            } catch (e: Exception) {
                logException(e)
            }
            return "0.00"
        }

        /** Marks the listed products' SKUs with their cart quantities (nothing for a null list). */
        /** The saved cart (the variant card reads its lines). */
        @JvmStatic
        fun getCartObject(): CartObject? = loadCart()

        /**
         * A null list is skipped here instead of throwing.
         */
        @JvmStatic
        fun syncWithCart(itemBeans: List<PLPProductResp>?) {
            if (itemBeans != null) markCartItemsInList(itemBeans)
        }

        /** The form for a list field that may hold null (the product list presenters); a null list throws as before. */
        @JvmStatic
        @JvmName("markCartItemsInNullableList")
        fun markCartItemsInList(itemBeans: List<PLPProductResp?>?) = markCartItemsInList(itemBeans!!)

        /** A holder's list of rows kept as Any (the chips product list); its rows are products. */
        @JvmStatic
        @JvmName("markCartItemsInRowList")
        @Suppress("UNCHECKED_CAST")
        fun markCartItemsInList(itemBeans: ArrayList<Any>) = markCartItemsInList(itemBeans as List<PLPProductResp?>)

        /**
         * Loads the cart once, then checks every SKU of each real product row against every cart
         * line. Null rows, banner rows (those with a bannerActionUrl) and see-more rows are
         * skipped.
         */
        @JvmStatic
        fun markCartItemsInList(itemBeans: List<PLPProductResp?>) {
            var containCartItem = false
            val cartObject = loadCart()
            for (itemBean1 in itemBeans) {
                if (itemBean1 != null && itemBean1.bannerActionUrl == null && !itemBean1.isShowSeeMoreLabel) {
                    if (itemBean1.skusList == null) continue
                    for (skuData in itemBean1.skusList) {
                        // Reset for each SKU, so a match on an earlier SKU is not carried over to
                        // this one.
                        containCartItem = false
                        if (cartObject != null && cartObject.getCartItemsList() != null) {
                            for (items in cartObject.getCartItemsList()) {
                                // Only lines with a quantity of at least 1 count, so a
                                // zero-quantity line left in the cart un-marks its SKU.
                                if (items.getSkuId() == skuData.skuUniqueID && items.getQuantity() >= 1) {
                                    containCartItem = true
                                    skuData.isAddedToCart = true
                                    skuData.addedQuantity = items.getQuantity()
                                    skuData.addedDMartPrice = items.getFinalDmartPrice()
                                    skuData.addedSavePrice = items.getFinalSavingsPrice()
                                }
                            }
                        }
                        // A SKU marked earlier but no longer in the cart loses its flag and
                        // quantity; its added prices are left as they were.
                        if (skuData.isAddedToCart && !containCartItem) {
                            skuData.isAddedToCart = false
                            skuData.addedQuantity = 0
                        }
                    }
                }
            }
        }

        /**
         * Does the same as markCartItemsInList for a single product; a null skusList counts as an
         * empty list.
         */
        @JvmStatic
        fun markCartItems(itemBean: PLPProductResp) {
            var containCartItem = false
            val cartObject = loadCart()
            if (itemBean.bannerActionUrl == null && !itemBean.isShowSeeMoreLabel) {
                for (skuData in itemBean.skusList.orEmpty()) {
                    containCartItem = false
                    if (cartObject != null && cartObject.getCartItemsList() != null) {
                        for (items in cartObject.getCartItemsList()) {
                            if (items.getSkuId() == skuData.skuUniqueID && items.getQuantity() >= 1) {
                                containCartItem = true
                                skuData.isAddedToCart = true
                                skuData.addedQuantity = items.getQuantity()
                                skuData.addedDMartPrice = items.getFinalDmartPrice()
                                skuData.addedSavePrice = items.getFinalSavingsPrice()
                            }
                        }
                    }
                    if (skuData.isAddedToCart && !containCartItem) {
                        skuData.isAddedToCart = false
                        skuData.addedQuantity = 0
                    }
                }
            }
        }



        /**
         * Returns null when there is no saved cart or when its JSON does not parse. Both modes
         * read prefs first.
         */
        @JvmStatic
        fun loadCart(): CartObject? {
            var cartObject: CartObject? = null
            if(singlePrefsMode){
                if (prefs != null && prefs!!.contains("addToCart")) {
                    try {
                        val json = prefs!!.getString("addToCart", "")
                        cartObject = Gson().fromJson(json, CartObject::class.java)
                    } catch (e: java.lang.Exception) {
                        cartObject = null
                    }
                }
            }
            else {
                if (prefs != null && prefs!!.contains("addToCart")) {
                    try {
                        val json = prefs!!.getString("addToCart", "")
                        cartObject = Gson().fromJson(json, CartObject::class.java)
                    } catch (e: java.lang.Exception) {
                        cartObject = null
                    }
                } else if (cartPreferences != null && cartPreferences!!.contains("addToCart")) {
                    try {
                        val parser = Gson()
                        val json = cartPreferences!!.getString("addToCart", "")
                        // copy the cart from the old preferences into the current ones
                        if (prefs != null && json != null && !json.isEmpty()) {
                            val editor = prefs!!.edit()
                            editor.putString("addToCart", json)
                            editor.apply()
                            if (cartListener != null) {
                                cartListener!!.onRefresh()
                            }
                        }
                        // The old JSON is parsed even if it could not be copied because prefs was
                        // null.
                        cartObject = parser.fromJson(json, CartObject::class.java)
                    } catch (e: java.lang.Exception) {
                        cartObject = null
                    }
                }
            }

            return cartObject
        }

    }

    // The BoGo product page's form: the row index of each cart change goes to [onItemChanged].
    fun addToCart(context: Context?, index: Int, skuData: SkuData?, refresh: Int, onItemChanged: (Int) -> Unit) {
        if (context == null || skuData == null) return
        addToCart(context, index, skuData, refresh, object : CartItemListener {
            override fun onCartItemChanged(product: CartItems?, itemPosition: Int, newQuantity: Int) = onItemChanged(newQuantity)
            // Updates that change no line, such as a price error or the max-quantity dialog, reach
            // no callback in this lambda form.
            override fun onCartUpdated() {}
        })
    }

    /**
     * refresh is a change in quantity for an existing line and 0 means set the line to zero; for a
     * new line it becomes the starting quantity. Every exit ends in a listener call, except the
     * null guard and the cart-limit dialog.
     */
    fun addToCart(context: Context?, index: Int, skuData: SkuData?, refresh: Int, cartItemListener: CartItemListener) {
        // Nothing to add without a screen or a SKU.
        if (context == null || skuData == null) return
        primary = skuData
        number = refresh
        secondary = cartItemListener
        skuData.skuUniqueID
        skuData.maxQuantity
        var cartObject = loadCart()

        // The limit applies only to a SKU not yet among the saved articles, and only when refresh
        // is 1. Example: with a limit of 100 and 100 articles, adding a new SKU shows the dialog
        // and changes nothing.
        if (cartObject!= null && cartObject.getArticles() != null && cartObject.getArticles().size >= 1 && !cartObject.getArticles().contains(skuData.skuUniqueID)
        ) {
            var cartsizecheck=100
            try {
                cartsizecheck=Integer.parseInt(maxCartItems)
            } catch (e: java.lang.Exception) {
            }
                    if (cartObject.getArticles().size >=cartsizecheck && refresh ==1) {
                if(maxItemsTitle.isEmpty()){
                    maxItemsTitle="Max Item Exceeded"
                }
                if(maxItemsMessage.isEmpty()){
                    maxItemsMessage="You have exceeded maximum number of cart items which can be added to your cart."
                }
                AppUtils.showMessageDialog(context,maxItemsTitle ,
                    maxItemsMessage)
                return
            }
        }

        if (cartObject != null) {
            // Looks for an existing line for this SKU; the first match decides the result and ends
            // the method.
            for (items in cartObject.getCartItemsList()) {
                items.getSkuId()
                items.getQuantity()
                if (items.getSkuId() == skuData.skuUniqueID) {
                    items.getSkuId()
                    skuData.skuUniqueID

                    var quantity = items.getQuantity()
                    items.getSkuId()
                    // Example: a line at 2 with refresh −1 becomes 1; refresh 0 sets it to 0
                    // whatever it was.
                    quantity += refresh
                    items.getSkuId()
                    items.getSkuId()
                    skuData.maxQuantity
                    var q=refresh
                    if(refresh==0) {
                        q=0
                        quantity=q
                    }
                    if (quantity >= 0.0) {
                        // The new quantity must lie between 0 and the SKU's maxQuantity. For a
                        // value above the maximum, the dialog branch runs and then control falls
                        // through to the null-item notice below.
                        if (!TextUtils.isEmpty(skuData.maxQuantity!!.trim { it <= ' ' }) && !skuData.maxQuantity!!.isEmpty()
                            && quantity <= skuData.maxQuantity!!.toInt() && quantity >= 0
                        ) {
                            skuData.maxQuantity
                            items.setQuantity(quantity)
                            items.setDirty(true)

                            items.setFinalDmartPrice(computePrice(skuData.price_SALE, quantity.toString()))
                            items.setFinalSavingsPrice(computePrice(skuData.save_price, quantity.toString()))

                            refreshCartCount(cartObject)

                            // A line set to zero stays in the list but drops out of articles; the
                            // listener gets null as the item.
                            if (quantity ==0  ) {
                                cartItemListener.onCartItemChanged(null, sumCartQuantity(cartObject), index)

                            } else {
                                cartItemListener.onCartItemChanged(items, sumCartQuantity(cartObject), index)
                            }
                            return
                        } else {
                            skuData.maxQuantity


                            refreshCartCount(cartObject)
                            AppUtils.showMessageDialog(
                                context,
                                null,
                                "You have already added the maximum allowed quantity for this item."
                            )
                            cartItemListener.onCartUpdated()
                        }
                    }

                    // Reached when the new quantity is negative, or after the max-quantity dialog;
                    // nothing about the line changes, but the cart is recounted, saved and
                    // reported with a null item.
                    refreshCartCount(cartObject)
                    cartItemListener.onCartItemChanged(null, sumCartQuantity(cartObject), index)
                    return
                }
                }
        }

        skuData.skuUniqueID
        skuData.maxQuantity
        // A new line needs both prices to set its totals; without them nothing is saved and the
        // listener only gets onCartUpdated.
        if (skuData.price_SALE == null || skuData.save_price == null) {
            logSku(skuData)
            logException(Exception("SP OR SAVE PRICE IS NULL"))
            cartItemListener.onCartUpdated()
            return
        }
        if (skuData.price_SALE!!.isEmpty() || skuData.save_price!!.isEmpty()) {
            logSku(skuData)
            logException(Exception("SP OR SAVE PRICE IS EMPTY"))
            cartItemListener.onCartUpdated()
            return
        }
        // With no saved cart, a new cart is built holding just this line. The maxQuantity check
        // above does not apply to new lines.
        if (cartObject == null) {
            cartObject = CartObject()
            val item = CartItems()
            item.setQuantity(refresh)
            item.setSkuId(skuData.skuUniqueID)
            item.setDirty(true)
            item.setFinalDmartPrice(computePrice(skuData.price_SALE, refresh.toString()))
            item.setFinalSavingsPrice(computePrice(skuData.save_price, refresh.toString()))
            val itemsList = ArrayList<CartItems>()
            itemsList.add(item)
            cartObject.setCartItemsList(itemsList)
            refreshCartCount(cartObject)
            cartItemListener.onCartItemChanged(item, sumCartQuantity(cartObject), index)
        } else {
            // Copies the existing lines into a new list, appends this SKU with quantity refresh,
            // and sets that list on the cart. Example: refresh 1 and price "45" give a total of
            // "45.00".
            val itemsList = ArrayList<CartItems>()
            itemsList.addAll(cartObject.getCartItemsList())
            val item = CartItems()
            item.setQuantity(refresh)
            item.setSkuId(skuData.skuUniqueID)
            item.setDirty(true)
            item.setFinalDmartPrice(computePrice(skuData.price_SALE, refresh.toString()))
            item.setFinalSavingsPrice(computePrice(skuData.save_price, refresh.toString()))
            itemsList.add(item)
            cartObject.setCartItemsList(itemsList)
            refreshCartCount(cartObject)
            cartItemListener.onCartItemChanged(item, sumCartQuantity(cartObject), index)
        }
    }


    // As an ApiCallback no kind does anything: the widget-slot loaders that once shared this
    // class have their own callbacks now.
    override fun onError(body: ErrorBody?, requestCode: Int) {}

    /**
     * Does nothing, like onError.
     */
    override fun onResponse(response: ApiResponse?, requestCode: Int) {}


    // for kind 15 this is an HTTP status line
    override fun toString(): String {
        // Example: HTTP_1_1, 200 and "OK" give "HTTP/1.1 200 OK". Any protocol other than
        // HTTP_1_0, null included, is written as HTTP/1.1, and a null reason phrase is written as
        // "null".
        when (kind) {
            15 -> {
                val builder = StringBuilder()
                val http10 = HttpVersion.HTTP_1_0
                if (primary as HttpVersion? == http10) {
                    builder.append("HTTP/1.0")
                } else {
                    builder.append("HTTP/1.1")
                }
                return builder.append(' ').append(number).append(' ').append(secondary as String?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Kinds 9 and 10: a slot picked in the slot dialog is handed to primary (a
     * ShipmentSlotChangeListener) with the shipment (secondary) and its row (number).
     */
    override fun onSlotSelected(slot: TimeSlot?) {
        (primary as? ShipmentSlotChangeListener)?.onSlotChanged(secondary as Shipment?, slot, number)
    }


    /**
     * Sets the same three fields as the constructor below; the two differ only in the order of
     * number and secondary in the argument list. The marker is always 0.
     */
    constructor(primary: Any?, number: Int, secondary: Any?, kind: Int) : this(kind, 0) {
        this.primary = primary
        this.number = number
        this.secondary = secondary
    }

    constructor(primary: Any?, secondary: Any?, number: Int, kind: Int) : this(kind, 0) {
        this.primary = primary
        this.secondary = secondary
        this.number = number
    }

}
