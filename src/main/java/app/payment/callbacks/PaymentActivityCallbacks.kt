/*
 * Handles results of the payment page's network calls and the answers to its dialogs, with the
 * constructor's kind choosing the behaviour. For the checkout reserve call, errors become a toast
 * or the default API error handling, and a response with data is unpacked into
 * AppUtils.applyCheckoutReserve. For payment calls, the loader and payment progress are stopped
 * before errors are mapped by code to logging, toasts, dialogs or closing the page, while
 * responses go straight to the activity's onApiResult. Dialog results either run the activity's
 * popup action or leave the payment page.
 */
package app.payment.callbacks

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import app.pref.DialogButton
import app.pref.DialogListener
import address.session.DmUiHelper
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.slotSelection.checkoutReserve.CheckoutReserveResponse
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import network.ApiErrorCodes
import network.ApiResponse
import network.ApiCallback
import app.text.StringUtils

/**
 * API and dialog callbacks of the payment page; [kind] selects the behaviour of each instance.
 */
class PaymentActivityCallbacks(
    private val activity: DynamicPaymentPageActivity,
    private val kind: Int   // 0 = checkout reserve call, 1 = payment call with loader reset, other = payment call
) : ApiCallback, DialogListener {

    /**
     * Each branch hides the loader before doing anything else with the error.
     */
    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        when (kind) {
            0 -> {
                activity.hideLoader()
                // Only the default error code gets the generic toast, and any other code goes to
                // AppUtils.handleApiErrorDefault with the error body. The text is the localized
                // somethingWentWrong when it has content, else the local resource, else an empty
                // string when no application is set.
                if (errorCode == ApiErrorCodes.defaultErrorCode.value) {
                    val addressValidations = DmUiHelper.getCommonErrorsValidations()
                    val somethingWentWrong = addressValidations?.somethingWentWrong
                    val genericErrorMessage =
                        if (somethingWentWrong != null && StringUtils.contentLength(somethingWentWrong) != 0) {
                            somethingWentWrong
                        } else {
                            SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
                        }
                    app.errors.AppUtils.showToast(genericErrorMessage, Toast.LENGTH_SHORT)
                } else {
                    AppUtils.handleApiErrorDefault(activity, errorBody, errorCode)
                }
            }
            1 -> {
                val activity1 = activity
                activity1.stopPaymentProgress()
                activity1.hideLoader()
                if (activity1.loaderBinding != null) {
                    // Teardown is wrapped so that an exception here does not stop the error
                    // handling below. The as? cast yields null for a fifthLabel that is not a
                    // LottieAnimationView, so only the cancel is skipped then.
                    try {
                        (activity1.loaderBinding!!.fifthLabel as? com.airbnb.lottie.LottieAnimationView)?.cancelAnimation()
                        app.errors.AppUtils.hideView(activity1.loaderBinding!!.root)
                        app.errors.AppUtils.hideView(activity1.loaderBinding!!.fifthLabel)
                    } catch (e: Exception) {
                    }
                }
                // Both values are trimmed and are null when errorBody or its field is null. Only
                // non-blank values are put in the analytics bundle.
                val message = errorBody?.let { it.message?.trim() }
                val uniqueId = errorBody?.let { it.errorType?.trim() }
                // API failure logs the event, shows the generic message and closes the page. Codes
                // other than this one, -2 and -3 get only the loader teardown above.
                if (errorCode == ApiErrorCodes.apiFailureCode()) {
                    val bundle = Bundle()
                    if (uniqueId != null && !uniqueId.isBlank()) {
                        bundle.putString("uniqueId", uniqueId)
                    }
                    if (message != null && !message.isBlank()) {
                        bundle.putString("title", message)
                    }
                    SharedHelpers.logEventWithMask(
                        activity1,
                        null, null,
                        "Payment_API_Failed",
                        bundle
                    )
                    val localizedErrors = DmUiHelper.getCommonErrorsValidations()
                    val somethingWentWrong = localizedErrors?.somethingWentWrong
                    val displayMessage =
                        if (somethingWentWrong != null && StringUtils.contentLength(somethingWentWrong) != 0) {
                            somethingWentWrong
                        } else {
                            SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
                        }
                    app.errors.AppUtils.showToast(displayMessage, Toast.LENGTH_SHORT)
                    activity1.finish()
                } else if (errorCode == -2) {
                    activity1.handleConnectionError()
                } else if (errorCode == -3) {
                    val bundle = Bundle()
                    if (uniqueId != null && !uniqueId.isBlank()) {
                        bundle.putString("uniqueId", uniqueId)
                    }
                    if (message != null && !message.isBlank()) {
                        bundle.putString("title", message)
                    }
                    SharedHelpers.logEventWithMask(
                        activity1,
                        null, null,
                        "Payment_API_Failed",
                        bundle
                    )
                    if (message != null && !message.isBlank()) {
                        AppUtils.showDialog(
                            activity1,
                            message,
                            null,
                            null,
                            PaymentNavigationCallback(activity1, 0)
                        )
                    } else {
                        val localizedErrors = DmUiHelper.getCommonErrorsValidations()
                        val somethingWentWrong = localizedErrors?.somethingWentWrong
                        val displayMessage =
                            if (somethingWentWrong != null && StringUtils.contentLength(somethingWentWrong) != 0) {
                                somethingWentWrong
                            } else {
                                SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
                            }
                        app.errors.AppUtils.showToast(displayMessage, Toast.LENGTH_SHORT)
                        activity1.finish()
                    }
                }
            }
            else -> {
                // Any kind other than 0 and 1, including 2, leaves error mapping to the activity's
                // handlePaymentError after stopping progress and the loader.
                val activity4 = activity
                activity4.stopPaymentProgress()
                activity4.hideLoader()
                activity4.handlePaymentError(errorBody, errorCode)
            }
        }
    }

    override fun onResponse(obj: ApiResponse?, errorCode: Int) {
        when (kind) {
            0 -> {
                activity.hideLoader()
                // Without data only the loader is hidden. The cast throws ClassCastException if
                // data holds another type, so kind 0 must only serve the checkout reserve call.
                if (obj?.data != null) {
                    val response = obj.data as CheckoutReserveResponse
                    app.errors.AppUtils.applyCheckoutReserve(
                        activity,
                        response.preferredStore,
                        response.preferredPIN,
                        response.hasCartDelta,
                        response.orderId,
                        response.cartTotalAmount,
                        response.deltaProducts,
                        PaymentNavigationCallback(activity, 1),
                        response.formattedAddress,
                        response.areaLocationId,
                        response.lat,
                        response.long,
                        response.preferredArea
                    )
                }
            }
            // The response and code are forwarded untouched, leaving all handling of the payload
            // to onApiResult.
            1 -> {
                activity.onApiResult(obj, errorCode)
            }
            else -> {
                activity.onApiResult(obj, errorCode)
            }
        }
    }

    /**
     * The button argument is not read, so every button of the dialog leads to the same action.
     */
    override fun onDialogResult(button: DialogButton?) {
        when (kind) {
            2 -> {
                activity.handlePopupAction()
            }
            else -> {
                // On a repayment just close the page, else return to the existing cart screen
                if (activity.isRepay) {
                    activity.finish()
                } else {
                    // CLEAR_TOP with SINGLE_TOP reuses a cart activity already in the task. It
                    // finishes the activities above it, this payment page included, and delivers
                    // the intent to it instead of creating a new instance.
                    val intent = Intent(activity, DynamicViewCartActivityKT::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    activity.startActivity(intent)
                }
            }
        }
    }
}
