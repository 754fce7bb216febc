/*
 * Handles the cart's checkout dialogs and the minimum-order check that runs before them.
 * checkMinimumOrder lets the cart go on to its bulk save-for-later check when the cart value meets
 * the order minimum, and otherwise shows a message carrying the formatted minimum. onDialogResult
 * repeats that bulk check when the positive button is pressed. onButtonClick, for the bulk prompt,
 * either validates the cart and proceeds with the order id and offer flag, or moves the products
 * that meet their bulk quantity to save for later. The cart activity and the cart response given
 * at construction are used by every method.
 */
package dvc.cart

import address.session.DmUiHelper
import app.dispatch.DynamicWidgetHolder
import app.errors.AppUtils
import app.pref.DialogAction
import app.pref.DialogButton
import app.pref.DialogCallback
import app.pref.DialogListener
import app.text.StringUtils
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.cart.CartResponse
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dvc.DynamicViewCartActivityKT
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class CartDialogHandler(
    val cart: DynamicViewCartActivityKT,
    val cartResponse: CartResponse,
) : DialogCallback,
    DialogListener {
    override fun onButtonClick(action: DialogAction?) {
        val buttonPositive = DialogAction.BUTTON_POSITIVE
        val activity = cart
        if (action == buttonPositive) {
            SharedHelpers.logEventWithMask(
                activity,
                null,
                null,
                "BULK_BUTTON_PROCEED",
                null,
                118,
            )
            activity.validateCartAndProceed(
                cartResponse.orderId,
                null,
                cartResponse.isOfferApplicable,
                false,
            )
        } else if (action == DialogAction.BUTTON_NEGATIVE) {
            SharedHelpers.logEventWithMask(
                activity,
                null,
                null,
                "BULK_BUTTON_SAVE_LATER",
                null,
                118,
            )
            val bulkSaveCallback = BulkSaveCallback(activity, 0)
            val products = cartResponse.products
            val list = ArrayList<PLPProductResp>()
            if (products != null) {
                for (product in products) {
                    val productSKU = product?.skusList?.get(0)
                    // A product qualifies only when its first SKU is flagged bulk with "Y" and its
                    // added quantity reaches the bulk quantity; with a bulk quantity of 10, 12
                    // added qualifies and 9 does not.
                    if (productSKU?.isBulk == "Y" && productSKU.addedQuantity >= productSKU.bulkQuantityInInt) {
                        list.add(product!!)
                    }
                }
            }
            // When no product qualifies, nothing is submitted and no loader is shown.
            if (!list.isEmpty()) {
                bulkSaveCallback.activity.showLoading()
                AppUtils.submitSaveForLater(
                    list,
                    DynamicWidgetHolder(
                        activity,
                        list,
                        bulkSaveCallback,
                        10,
                    ),
                )
            }
        }
    }

    override fun onDialogResult(button: DialogButton?) {
        if (button == DialogButton.POSITIVE) {
            cart.checkSaveForLaterBulk(cartResponse)
        }
    }

    /**
     * Continues with the cart when its value reaches the minimum order threshold,
     * otherwise shows the minimum order message with the threshold amount.
     */
    fun checkMinimumOrder() {
        val cartResponse = cartResponse
        val activity = cart
        // A missing threshold or cart value counts as 0, so with no threshold any cart value of 0
        // or more passes.
        val minThreshold = cartResponse.orderMinThreshold?.toFloat() ?: 0.0f
        if ((cartResponse.cartValue?.toFloat() ?: 0.0f) >= minThreshold) {
            activity.checkSaveForLaterBulk(cartResponse)
        } else {
            var minimumOrder = DmUiHelper.getDvcV2Page()?.minimumOrder
            if (minimumOrder == null || StringUtils.trimmedLength(minimumOrder) == 0) {
                minimumOrder = SharedAppState.application?.getString(
                    R.string.min_order_msg_for_checkout,
                ) ?: ""
            }
            var orderMinThreshold = cartResponse.orderMinThreshold
            try {
                val threshold = orderMinThreshold?.toDouble()
                // Keeps at most two decimals with a dot separator, so 499.5 gives "499.5" and
                // 500.0 gives "500"; if parsing or formatting fails, the unformatted value is
                // kept.
                orderMinThreshold = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(threshold)
            } catch (e: Exception) {
            }
            AppUtils.showDialog(
                activity,
                minimumOrder.replace(
                    "AMOUNT",
                    orderMinThreshold ?: "",
                ),
                null,
                null,
                null,
            )
        }
    }
}
