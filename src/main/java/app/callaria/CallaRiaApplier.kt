/*
 * Turns a user-entered promo code into an apply-promo request and queues it through ApiManager.
 * Both callbacks and the voucher flag are packed into a DispatchHolder, which goes to
 * ApiManager.enqueueCall with the request and a code from ApiErrorCodes.
 */
package app.callaria

import api.ApiManager
import androidx.lifecycle.ViewModel
import network.ApiErrorCodes
import app.core2.DispatchHolder
import `in`.dmart.dataprovider.model.promocoupons.PostApplyCallaRiaModel
import java.util.Locale

class CallaRiaApplier : ViewModel() {

        fun applyPromoCode(
            promo: String,
            isFromVoucher: Boolean,
            onCouponApplied: CallaRiaCallback,
            onCouponApplyFailed: CallaRiaCallback
        ) {

            // The code is trimmed and upper-cased with Locale.ROOT, so " save10 " is sent as
            // "SAVE10" whatever the device locale's case rules are.
            val applyCouponRequest = PostApplyCallaRiaModel(
                promo.trim().toString().uppercase(Locale.ROOT)
            )

            val dispatchHolder = DispatchHolder(
                10,
                onCouponApplied,
                onCouponApplyFailed,
                isFromVoucher
            )

            // A new code is fetched for each call and passed along with it.
            val code = ApiErrorCodes.code()
            ApiManager.enqueueCall(
                ApiManager.getApi(true).applyPromoCode(applyCouponRequest),
                dispatchHolder,
                code
            )
        }
}
