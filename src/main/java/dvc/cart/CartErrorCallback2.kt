/*
 * Receives API results for cart requests and acts according to kind. Kind 0 only passes errors to
 * the default error handler and ignores responses. Any other kind first hides the loading view; on
 * a response whose status is "success", it logs the remove-all event and reloads the cart. The
 * share-link helpers and refreshCart only hide the progress dialog.
 */
package dvc.cart

import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.errors.AppUtils
import network.ApiCallback
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.cart.RemoveAllCartResponse
import `in`.dmart.dvc.DynamicViewCartActivityKT
import network.ApiResponse

internal class CartErrorCallback2(
    private val cart: DynamicViewCartActivityKT,
    private val kind: Int,
) : ApiCallback {
    /** The cart screen, under the name the share-cart click reads to show its loader. */
    val activity: DynamicViewCartActivityKT get() = cart

    /** The share link is ready (or its request ended): the loader shown for it goes. */
    fun onShareLinkReady() = cart.hideProgressDialog()

    /** The share link failed: the loader shown for it goes. */
    fun dismiss() = cart.hideProgressDialog()

    /**
     * Ignores the result.
     */
    private fun ignoreResult(result: ApiResponse?, code: Int) {
    }

    override fun onError(body: ErrorBody?, code: Int) {
        when (kind) {
            0 -> {
                val activity = cart
                AppUtils.handleApiErrorDefault(activity, body, code, false, 16)
            }

            else -> {
                val activity = cart
                activity.hideLoading()

                AppUtils.handleApiErrorDefault(activity, body, code, false, 16)
            }
        }
    }

    override fun onResponse(result: ApiResponse?, code: Int) {
        when (kind) {
            0 -> {}
            else -> {
                val activity = cart
                activity.hideLoading()

                // A null result or body, or any status other than "success", leaves the cart
                // unreloaded.
                val removeAllCartResponse = result?.body as RemoveAllCartResponse?
                if (removeAllCartResponse?.status == "success") {
                    try {
                        // A failure in event logging is recorded to Crashlytics, so it cannot stop
                        // the reload below.
                        SharedHelpers.logEventWithMask(
                            cart,
                            null,
                            null,
                            "Viewcart_Removeall",
                            null,
                            118,
                        )
                    } catch (exception: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                    activity.reloadCart()
                }
                return
            }
        }
    }

    /**
     * Hides only the progress dialog, not the loading view that onError and onResponse hide.
     */
    fun refreshCart() {
        cart.hideProgressDialog()
    }
}
