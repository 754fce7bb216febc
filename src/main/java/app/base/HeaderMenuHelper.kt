/*
 * Provides header helpers for a BaseActivity: the stored cart total, analytics for header menu
 * taps, a dynamic page request with callbacks, and a default pincode setup. The cart total reads
 * the stored cart through CartHelper. When a price cannot be parsed, the stored cart is cleared.
 * ensureDefaultPincode writes a store ID only when none is stored and then sets the store topic
 * subscriptions.
 */
package app.base

import android.content.Context
import android.os.Bundle
import api.ApiManager
import app.ui.binding.HomeScreenBinding2
import callback.FailureCallback
import app.callback.CartHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.pref.SharedPrefs
import app.text.StringUtils
import address.session.DmUiHelper
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.login.receive.LoginData
import java.util.Locale

class HeaderMenuHelper(val activity: BaseActivity, val baseBinding: HomeScreenBinding2, val contextActivity: BaseActivity) {
    
    /**
     * Returns null when no cart is stored, "" when a price fails to sum, and otherwise the total
     * with two decimals. Example: prices "10.5" and "4.25" give "14.75". It is formatted in English
     * so the separator is a dot.
     */
    fun getCartTotal(): String? {
        val cartObject = CartHelper.loadCart()
        return if (cartObject != null) {
            val cartItemsList = cartObject.cartItemsList
            try {
                var totalPrice = 0.0f
                for (item in cartItemsList) {
                    // Each price is parsed as a Float; one unparsable price ends the loop and
                    // jumps to the catch.
                    totalPrice += item.finalDmartPrice.toFloat()
                }
                String.format(Locale.ENGLISH, "%.2f", totalPrice)
            } catch (e: Exception) {
                // Only a NumberFormatException clears the stored cart; any other exception just
                // returns "".
                if (e is NumberFormatException) {
                    // The "addToCart" preferences are loaded once and kept in SharedAppState.cartPrefs.
                    if (SharedAppState.cartPrefs == null) {
                        val application = DmartApplication.instance
                        SharedAppState.cartPrefs = application?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
                    }
                    // CartHelper is initialised with the cart and app preferences before
                    // saveCart(null), so the clear uses those preferences.
                    CartHelper.init(SharedAppState.cartPrefs, SharedPrefs.prefs, contextActivity, SharedPrefs.isReady()).let { CartHelper.saveCart(null) }
                }
                ""
            }
        } else {
            null
        }
    }

    fun trackHeaderMenuOption(item: String) {
        try {
            val activity = this.activity
            val eventBundle = Bundle()
            eventBundle.putString("optionName", item)
            // Logging errors are recorded to Crashlytics instead of reaching the caller.
            SharedHelpers.logEventWithMask(activity, null, null, "HeaderMenu_Option_Click", eventBundle, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    companion object {
        @JvmStatic
        fun requestWithCallbacks(endpoint: String, onSuccess: Function1<Any?, Any?>, onFailure: FailureCallback) {
            // The failure lambda ignores the error details and always calls onFailure with null.
            val callback = network.ApiResultHandler(0, onSuccess, { onFailure.invoke(null) }, false)
            ApiManager.enqueueCall(ApiManager.getApi(false).populateDynamicPage(endpoint), callback, 0)
        }

        @JvmStatic
        fun ensureDefaultPincode() {
            val application = DmartApplication.instance
            var storeId: String? = null
            // A missing application instance skips the preference read, so the check acts as if no
            // pincode is stored.
            if ((if (application == null) null else SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)) == null) {
                val commonMsg = DmUiHelper.getCommonMsg()
                if (commonMsg != null) {
                    storeId = commonMsg.defaultStoreID
                }
                // The store ID comes from the common message first, then from the default pincode
                // string resource, and finally "" when there is no application context.
                if (storeId == null || StringUtils.lengthOf(storeId) == 0) {
                    val appContext = SharedAppState.application
                    storeId = if (appContext == null) {
                        ""
                    } else {
                        appContext.getString(R.string.defaultpincode)
                    }
                }

                // An empty ID is never written; the old store topics are cleared before the new ID
                // is saved.
                if (DmartApplication.instance != null && storeId.length != 0) {
                    SharedAppState.clearStoreTopics()
                    SharedPrefs.putString("pincodewebservice", storeId)
                    // With no stored login data the store topics are subscribed, and otherwise
                    // they are resubscribed.
                    if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
                        SharedAppState.subscribeStoreTopics()
                    } else {
                        SharedAppState.resubscribeStoreTopics()
                    }
                }
            }
        }
    }
    
}
