package app.callbacks3

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import api.ApiManager
import app.callback.BooleanCallback
import app.callback.CartHelper
import app.delegate.TaggedWrapper
import app.dispatch.DynamicWidgetHolder
import cart.callback.CartResponseListener
import cart.callback.RefreshListener
import cart.callback.RetryListener
import com.bumptech.glide.ListingProductHelper
import `in`.dmart.addtocart.model.CartObject
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post
import `in`.dmart.dataprovider.model.addtocart.post.OrderItem_Post
import `in`.dmart.dataprovider.model.cart.CartResponse
import network.ApiCallback
import network.ApiErrorCodes
import network.ApiResponse

/**
 * Keeps the offline cart (CartHelper's "addToCart" preference) and the server cart in step: sync
 * posts the lines changed offline, syncCart reads the server cart back into the offline one.
 */
class CartSyncManager(
    private val cartPreferences: SharedPreferences?,
    private val prefs: SharedPreferences?,
    private val listener: RefreshListener?,
    private val singlePrefsMode: Boolean
) {
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** How long after the start the offline lines are posted (SplashActivity's CartSyncTask). */
    @JvmField
    val delayMillis = 2000L

    init {
        CartHelper.init(cartPreferences, prefs, listener, singlePrefsMode)
    }

    /**
     * Posts the dirty lines of [cart]; DynamicWidgetHolder kind 23 stores the answer and refreshes
     * [wrapper]. With nothing to post the wrapper is refreshed at once.
     */
    fun sync(cart: CartObject?, wrapper: TaggedWrapper?) {
        val items = ArrayList<OrderItem_Post>()
        cart?.cartItemsList?.filter { it.isDirty }?.forEach { items.add(OrderItem_Post(it.skuId, it.quantity.toString())) }
        if (items.isEmpty()) {
            wrapper?.onStateChanged(true)
            onSyncEnded()
            return
        }
        isSyncing = true
        val body = AddtoCart_Post(items)
        ApiManager.enqueueCall(ApiManager.getApi(true).addToCart(body, "summary"), DynamicWidgetHolder(this, wrapper, items), ApiErrorCodes.cartCode.value)
    }

    /**
     * Reads the server cart: the offline cart is rebuilt from it and [cartListener] gets the
     * cart, or the error message.
     */
    fun syncCart(context: Context?, cartListener: CartResponseListener?, cartPrefs: SharedPreferences?, sharedPrefs: SharedPreferences?, refresh: Boolean, singlePrefs: Boolean) {
        ApiManager.enqueueCall(ApiManager.getApi(true).getCartDetailsV5("summary", "mobile"), object : ApiCallback {
            override fun onResponse(response: ApiResponse?, requestCode: Int) {
                val cart = response?.body as CartResponse?
                ListingProductHelper.saveCartFromResponse(cartPrefs, sharedPrefs, cart, refresh, listener, singlePrefs)
                cartListener?.onSuccess(cart)
            }

            override fun onError(body: ErrorBody?, requestCode: Int) {
                cartListener?.onError(body?.message)
            }
        }, ApiErrorCodes.cartCode.value)
    }

    /**
     * Start-up check for a signed-in user: the offline lines are posted, then the server cart
     * becomes the offline cart, and [callback] hears the answer.
     */
    fun runMergeCheck(context: Any?, callback: CartResponseListener?, cartPrefs: SharedPreferences?, sharedPrefs: SharedPreferences?, refresh: Boolean, singlePrefs: Boolean) {
        sync(CartHelper.loadCart(), TaggedWrapper(BooleanCallback {
            syncCart(null, callback, cartPrefs, sharedPrefs, refresh, singlePrefs)
        }, 20))
    }

    companion object {
        @JvmField
        var isSyncing = false

        /** A cart screen waiting for the running sync; told once it ends. */
        @JvmField
        var pendingCallback: RetryListener? = null

        @JvmField
        var loader: Dialog? = null

        @JvmStatic
        fun onSyncEnded() {
            isSyncing = false
            pendingCallback?.onRetry()
        }
    }
}
