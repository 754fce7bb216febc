/*
 * Performs the actions offered for an out-of-stock product in the cart, chosen by kind. Kind 0
 * only logs a delete event with the order id and the first SKU's name and id. Kind 2 tracks a
 * save-for-later delete and removes the item. Any kind other than 0 to 3 only tracks a dismiss.
 * Kind 3 tracks the event, signals loading and submits the product to save for later, passing a
 * kind 1 OutOfStockAction that shows the moved toast and removes the item with true.
 */
package dvc.cart

import android.os.Bundle
import address.session.DmUiHelper
import app.dispatch.DynamicWidgetHolder
import app.errors.AppUtils
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dvc.DynamicViewCartActivityKT

internal class OutOfStockAction(
    private val cart: DynamicViewCartActivityKT,
    private val resp: PLPProductResp,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        val product = resp

        when (kind) {
            0 -> {
                var activity: DynamicViewCartActivityKT =
                    cart
                val dvcResponse = activity.dvcResponse
                // Any missing link in the response chain yields a null order id, which is put into
                // the bundle as it is.
                val orderId = dvcResponse?.dynamicViewCart?.data?.apiResponse?.orderId
                val bundle = Bundle()
                bundle.putString("uniqueId", orderId)
                val product4 = product
                bundle.putString(
                    "productName",
                    if (product4 != null) getFirstProductSku(product4)?.name else null,
                )
                val product5 = product
                bundle.putString(
                    "productId",
                    if (product5 != null) getFirstProductSku(product5)?.skuUniqueID else null,
                )
                SharedHelpers.logEventWithMask(
                    activity,
                    null,
                    null,
                    "OOS_Delete",
                    bundle,
                    102,
                )
                return
            }

            1 -> {
                val product = resp
                try {
                    // A missing or blank configured message falls back to the string resource;
                    // toast errors are swallowed so that the removal below still runs.
                    var itemMovedToSaveForLaterMsg =
                        DmUiHelper.getSaveForLater()?.itemMovedToSaveForLaterMsg
                    if (itemMovedToSaveForLaterMsg == null ||
                        itemMovedToSaveForLaterMsg.trim().length == 0
                    ) {
                        itemMovedToSaveForLaterMsg =
                            SharedAppState.application?.getString(R.string.item_moved_to_save_for_later)
                                ?: ""
                    }
                    AppUtils.showToast(itemMovedToSaveForLaterMsg, 0)
                } catch (e: Exception) {
                }
                // Passes true, whereas the plain delete in kind 2 passes false.
                cart.removeOutOfStockItem(product, true)
                return
            }

            2 -> {
                val product = resp
                AppUtils.trackSaveForLater(
                    cart,
                    "SaveForLater_OOS_Delete",
                    getFirstProductSku(product),
                )
                cart.removeOutOfStockItem(product, false)
                return
            }

            3 -> {
                val product = resp
                AppUtils.trackSaveForLater(
                    cart,
                    "SaveForLater_OOS_Item",
                    getFirstProductSku(product),
                )
                val product6 = product
                val activity2 = cart
                val onLoading = CartStateCallback(activity2, 0)
                val onSaved = OutOfStockAction(activity2, product6, 1)
                val onError = CartErrorCallback(activity2, 0)
                val list = ArrayList<PLPProductResp>()
                list.add(product6)
                // Loading is signalled before the request is submitted, so the callbacks in the
                // holder can end it.
                onLoading.invoke(true)
                AppUtils.submitSaveForLater(
                    list,
                    DynamicWidgetHolder(
                        onSaved,
                        onLoading,
                        onError,
                        12,
                    ),
                )
                return
            }

            else -> {
                val product = resp
                AppUtils.trackSaveForLater(
                    cart,
                    "SaveForLater_OOS_Dismiss",
                    getFirstProductSku(product),
                )
                return
            }
        }
    }
}
