/*
 * Handles the results of a promo-coupon request on PromoCouponsActivity. The meaning of the two
 * untyped arguments depends on mode. Mode 1 takes an ApplyPromoCodeResponse and the voucher flag.
 * On success it returns that response to the caller; on failure it logs the error and shows it.
 * Every other mode takes an ErrorBody and an Int code and passes them to
 * AppUtils.handleApiErrorDefault. Modes differ only in the last argument and in what loading UI
 * they clear.
 */
package app.callaria

import android.app.Activity
import android.content.Intent
import app.bundle.Bundles
import app.errors.AppUtils
import extensions.hide
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.promocoupons.ApplyPromoCodeResponse
import `in`.dmart.callaria.PromoCouponsActivity

/**
 * Callback of the promo-coupon screen. [mode] 1 handles the apply-promo response,
 * the other modes handle an error body together with its code.
 */
class CallaRiaCallback(
    @JvmField val activity: PromoCouponsActivity,
    @JvmField val mode: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Arguments are cast without checks, so passing the wrong types for the mode throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit = with(activity) {
        when (mode) {
            // Mode 0 stops and hides the shimmer placeholder before handling the error. The
            // fallback mode hides the progress dialog instead.
            0 -> {
                val body = p1 as ErrorBody
                val code = p2 as Int
                promoCouponsBinding.shimmer.stopShimmer()
                promoCouponsBinding.shimmer.hide()
                AppUtils.handleApiErrorDefault(
                    activity,
                    body,
                    code,
                    false,
                    8
                )
            }
            1 -> {
                val promoApplyResponse = p1 as ApplyPromoCodeResponse
                val isFromVoucher = p2 as Boolean
                hideProgressDialog()
                // Only the exact string "true" counts as success; null, "TRUE" or anything else
                // takes the failure branch.
                if (promoApplyResponse.success == "true") {
                    promoCouponsBinding.contentLayout.hide()
                    // The response goes back to the caller under "apply_promo" with RESULT_OK, and
                    // then the screen closes.
                    val intent = Intent().apply {
                        putExtra("apply_promo", promoApplyResponse)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    // A non-empty server message is preferred; otherwise the page's configured
                    // text is used. That text can be null when page or its fields are null.
                    val errorMsg = if (promoApplyResponse.message.isNullOrEmpty().not()) {
                        promoApplyResponse.message
                    } else {
                        page?.applyCouponError?.errorMsgText
                    }
                    // The failure message is logged under "uniqueId", even if it is null.
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        activity,
                        null,
                        null,
                        "Promo_Code_Apply_Fail",
                        Bundles.of("uniqueId", errorMsg),
                        102
                    )
                    // Failures from the voucher flow show a dialog; other failures show the error
                    // inline.
                    if (isFromVoucher) {
                        AppUtils.showDialog(
                            activity,
                            errorMsg,
                            null,
                            null,
                            null
                        )
                    } else {
                        showApplyError(errorMsg)
                    }
                }
            }
            else -> {
                // This branch covers every mode other than 0 and 1.
                val body = p1 as ErrorBody
                val code = p2 as Int
                hideProgressDialog()
                AppUtils.handleApiErrorDefault(
                    activity,
                    body,
                    code,
                    false,
                    24
                )
            }
        }
    }
}
