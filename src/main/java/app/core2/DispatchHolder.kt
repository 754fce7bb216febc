/*
 * Routes network callbacks and dialog results to different receivers depending on the integer kind
 * fixed at construction. Each constructor stores kind, target, data and paused, and later methods
 * cast target and data to whatever type their kind expects. onResponse and onError switch on kind:
 * kind 1 forwards to a cart listener, kind 3 drives the cart activity, and any other kind hands
 * off to a CallaRiaCallback. The paused flag means something different on each path: retry versus
 * dismiss in showError, soft versus forced update in onDialogResult, a reload option for kind 3,
 * and an argument to the promo callback.
 */
package app.core2

import android.content.Context
import android.content.Intent
import android.net.Uri
import network.ApiCallback
import network.ApiErrorCodes
import app.cartevents.CartEventListener
import app.core.AppHelpers
import app.errors.AppUtils
import app.pref.DialogButton
import app.pref.DialogListener
import app.callaria.CallaRiaCallback
import network.ApiResponse
import app.text.StringUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import api.ApiManager
import address.session.DmUiHelper as UiHelper
import dvc.cart.CartDialogHandler
import dvc.cart.OutOfStockAction
import `in`.dmart.R
import app.base.BaseActivity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.addonorder.ValidateAddOnResponse
import `in`.dmart.dataprovider.model.dppv2.punchout.PunchOutRequestV3
import `in`.dmart.dataprovider.model.dppv2.punchout.RazorPayData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promocoupons.ApplyPromoCodeResponse
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.dvc.DynamicViewCartActivityKT

/**
 * Implements both ApiCallback and DialogListener, so one instance can be passed as a request
 * callback (submitPunchOut passes this) or as a dialog listener.
 */
class DispatchHolder : ApiCallback, DialogListener {

    // Selects which of the combined roles this instance plays.
    val kind: Int
    /**
     * Holds a different type per kind: a CartEventListener for kind 1, a DynamicViewCartActivityKT
     * for kind 3, a ValidateAddOnResponse for kind 5, a Map for kind 2, a Set for kind 9, and a
     * BaseActivity for onDialogResult.
     */
    val target: Any?
    @JvmField
    var data: Any? = null
    @JvmField
    var paused: Boolean = false

    /** Kind 7 (the quick view's data source): whether the product came from cross-selling data. */
    val isHaveCrossSellingData: Boolean get() = paused

    /**
     * General constructor; the caller must supply target and data of the types that the later
     * casts for this kind expect, or those casts throw ClassCastException.
     */
    constructor(kind: Int, target: Any?, data: Any?, paused: Boolean) {
        this.kind = kind
        this.target = target
        this.paused = paused
        this.data = data
    }

    /**
     * With kind 3 and a DynamicViewCartActivityKT context, this matches what onResponse casts: the
     * activity as target and the product response as data.
     */
    constructor(context: Context, resp: PLPProductResp?, paused: Boolean, kind: Int) {
        this.kind = kind
        this.target = context
        this.data = resp
        this.paused = paused
    }


    /**
     * Kind 1 leaves data null.
     */
    constructor(cartListener: CartEventListener) {
        this.kind = 1
        this.target = cartListener
        this.paused = false
    }


    /**
     * Kind 5 stores the response in target and the handler in data, which is how onAddOnValidated
     * reads them back.
     */
    constructor(paused: Boolean, response: ValidateAddOnResponse?, handler: CartDialogHandler) {
        this.kind = 5
        this.target = response
        this.data = handler
        this.paused = paused
    }

    override fun onError(response: ErrorBody?, requestCode: Int) {
        when (kind) {
            1 -> {
                showError(response, requestCode)
                val cartEventListener = target as CartEventListener?
                cartEventListener?.onErrorCode(requestCode)
            }
            // Hides the progress dialog before the default error handling so it does not stay on
            // screen.
            3 -> {
                val dynamicViewCartActivity = target as DynamicViewCartActivityKT
                dynamicViewCartActivity.hideProgressDialog()
                AppUtils.handleApiErrorDefault(dynamicViewCartActivity, response, requestCode)
            }
            else -> (data as CallaRiaCallback).invoke(response, requestCode)
        }
    }


    /**
     * Proceeds to cart validation only when paused is false and the response reports success;
     * every other case reloads the cart instead.
     */
    fun onAddOnValidated() {
        val dialogHandler = data as CartDialogHandler
        val paused = this.paused
        val dynamicViewCartActivityKT = dialogHandler.cart

        if (!paused) {
            val res = target as ValidateAddOnResponse
            // This is a string comparison, so a value of "TRUE", "false" or null falls through to
            // reloadCart.
            if (res.isSuccess == "true") {
                val childOrderId = res.childOrderId
                val parentOrderId = res.parentOrderId
                val isOfferApplicable = dialogHandler.cartResponse.isOfferApplicable
                val DEFAULT_REQUEST_CODE = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE
                // The return skips the reloadCart call below, which is only for the failure path.
                dynamicViewCartActivityKT.validateCartAndProceed(childOrderId, parentOrderId, isOfferApplicable, true)
                return
            }
        }
        val DEFAULT_REQUEST_CODE2 = DynamicViewCartActivityKT.DEFAULT_REQUEST_CODE
        dynamicViewCartActivityKT.reloadCart()
    }

    /**
     * Shows feedback for a failed request through the Context held in data, chosen by errorCode;
     * codes other than the network, timeout, -2 and -3 cases show nothing.
     */
    fun showError(errorBody: ErrorBody?, errorCode: Int) {
        try {
            // A null data clears paused and returns. A non-null value that is not a Context throws
            // here, is caught below, and paused is still reset at the end.
            if (this.data as Context? == null) {
                this.paused = false
                return
            }
            // Network and timeout errors show a toast with the configured message, falling back to
            // a string resource and then to an empty string.
            if (errorCode == ApiErrorCodes.networkErrorCode() || errorCode == ((ApiErrorCodes.timeoutErrorCode.value) as Number).toInt()) {
                val commonErrorsValidations = UiHelper.getCommonErrorsValidations()
                var netErrorMsg = commonErrorsValidations?.somethingWentWrong
                // A message that is blank after trimming counts as missing, so "  " uses the
                // resource text.
                if (netErrorMsg == null || StringUtils.trim(netErrorMsg).toString().length == 0) {
                    val application = com.bumptech.glide.SharedAppState.application
                    netErrorMsg = application?.getString(R.string.Globalerror_message) ?: ""
                }
                app.errors.AppUtils.showToast(netErrorMsg, 0)
            } else if (errorCode == -2) {
                (data as Context).let {
                    // A snackbar appears only when the context is a BaseActivity; paused true
                    // shows retry, otherwise dismiss.
                    if (it is BaseActivity) {
                        if (this.paused) it.showRetrySnackbar() else it.showDismissSnackbar()
                    }
                }
            } else if (errorCode == -3) {
                // For -3, a non-empty server message is shown in a dialog; otherwise the same
                // fallback toast as the network case is used.
                val errorMessage = errorBody?.message
                if (errorMessage != null && errorMessage.isNotEmpty()) {
                    AppUtils.showDialog(
                        data as Context,
                        errorBody?.message,
                        null,
                        null,
                        null
                    )
                } else {
                    val commonErrorsValidations = UiHelper.getCommonErrorsValidations()
                    var somethingWentWrong = commonErrorsValidations?.somethingWentWrong
                    var hasMessage = false
                    if (somethingWentWrong != null && StringUtils.trim(somethingWentWrong).toString().length != 0) {
                        hasMessage = true
                    }
                    if (!hasMessage) {
                        somethingWentWrong = com.bumptech.glide.SharedAppState.application
                            ?.getString(R.string.Globalerror_message) ?: ""
                    }
                    app.errors.AppUtils.showToast(somethingWentWrong, 0)
                }
            }
        } catch (e: Exception) {
            // Exceptions are recorded but not rethrown, so the reset below still runs.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Resets paused so the next error starts from false.
        this.paused = false
    }


    /**
     * Builds the payment request and enqueues it with this instance as the callback, so the result
     * comes back through onResponse and onError, routed by kind.
     */
    fun submitPunchOut(
        orderId: String?,
        customerName: String?,
        email: String?,
        contact: String?,
        amount: String?,
        description: String?,
        currency: String?
    ) {
        val punchOutRequest = PunchOutRequestV3(
            RazorPayData(orderId, amount, currency, description, customerName, email, contact),
        )
        val requestCode = ((ApiErrorCodes.punchOutRequestCode.value) as Number).toInt()
        ApiManager.enqueueCall(
            ApiManager.getApi(true).punchOut(punchOutRequest), this, requestCode
        )
    }


    /**
     * Kind 1 clears paused and forwards to the listener; kind 3 runs the out-of-stock action and
     * reloads the cart; any other kind casts the body to ApplyPromoCodeResponse and passes it with
     * paused to the callback in target.
     */
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            1 -> {
                paused = false
                val cartEventListener = target as CartEventListener?
                if (cartEventListener != null) cartEventListener.handleResponse(response, requestCode)
            }
            3 -> {
                val dynamicViewCartActivity = target as DynamicViewCartActivityKT
                dynamicViewCartActivity.hideProgressDialog()
                val data = data as PLPProductResp?

                val action = OutOfStockAction(dynamicViewCartActivity, data!!, 0)

                // Exceptions from the action are swallowed so the cart reload still runs.
                try {
                    action.invoke()
                } catch (e: Exception) {}

                dynamicViewCartActivity.loadCartWithOptions(false, paused)
            }
            else -> (target as CallaRiaCallback).invoke(response?.body as ApplyPromoCodeResponse, paused)
        }
    }


    /**
     * A positive click logs a soft or force update depending on paused and opens the Play Store
     * URL; any other button, including null, logs a skip.
     */
    override fun onDialogResult(button: DialogButton?) {
        val dialogButton = DialogButton.POSITIVE
        val baseActivity = target as BaseActivity
        if (button == dialogButton) {
            if (paused) {
                AppHelpers.showInAppUpdate(
                    baseActivity,
                    "Soft_Update_Click"
                )
            } else {
                AppHelpers.showInAppUpdate(
                    baseActivity,
                    "Force_Update_Click"
                )
            }
            val inAppUpdate = data as InAppUpdate?
            val playStoreURL = inAppUpdate?.playStoreURL
            // Failures while building or starting the intent are ignored, so the code below still
            // runs.
            try {
                val intentToOpenPSV = Intent("android.intent.action.VIEW", Uri.parse(playStoreURL))
                // Starts the activity only if some app can handle the URL.
                if (intentToOpenPSV.resolveActivity(baseActivity.packageManager) != null) {
                    intentToOpenPSV.addFlags(268435456)
                    baseActivity.startActivity(intentToOpenPSV)
                }
            } catch (e: Exception) {
            }
            // A forced update (paused false) finishes every activity in the task affinity after
            // opening the store.
            if (!paused) baseActivity.finishAffinity()
        } else {
            AppHelpers.showInAppUpdate(
                baseActivity,
                "Soft_Update_Skip_Click"
            )
        }
    }

    /**
     * Kind 2 delegates to the map's text. Kind 9 appends the set size and paused, so a set of 3
     * with paused true yields the default text followed by "{numRequests=3, isPaused=true}".
     */
    override fun toString(): String {
        if (this.kind == 2) {
            return (this.target as Map<*, *>).toString()
        }
        if (this.kind == 9) {
            return super.toString() + "{numRequests=" + (this.target as Set<*>).size + ", isPaused=" + this.paused + "}"
        }
        return super.toString()
    }
}
