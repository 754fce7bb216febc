/*
 * Runs one of three actions for a cart item, given a SKU and its list position and chosen by kind.
 * Kind 0 logs a save-for-later click, wraps the SKU in a single product and submits it to save for
 * later. For that request it passes a CartStateCallback for loading, a CartErrorCallback for
 * errors and a kind 1 CartItemAction as the success step. Kind 1 shows the moved-to-save-for-later
 * toast and then calls addToCart for the same SKU and position. Any other kind logs a delete event
 * and calls addToCart directly.
 */
package dvc.cart

import android.os.Bundle
import address.session.DmUiHelper
import app.dispatch.DynamicWidgetHolder
import app.errors.AppUtils
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dvc.DynamicViewCartActivityKT

internal class CartItemAction(
    private val cart: DynamicViewCartActivityKT,
    private val sku: ProductSKU?,
    private val position: Int,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val activity = cart
                val sku = sku
                val position = position
                try {
                    // Logging sits in its own try block, so a failure there never stops the save;
                    // a null SKU only logs null fields.
                    val bundle = Bundle()
                    bundle.putString("productName", if (sku != null) sku.name else null)
                    bundle.putString(
                        "productVariant",
                        if (sku != null) sku.variantTextValue else null,
                    )
                    bundle.putString(
                        "productId",
                        if (sku != null) sku.skuUniqueID else null,
                    )
                    SharedHelpers.logEventWithMask(
                        activity,
                        null,
                        null,
                        "SaveForLater_Cart_Item",
                        bundle,
                        102,
                    )
                } catch (e: Exception) {
                }
                val onLoading = CartStateCallback(activity, 1)
                val onSaved = CartItemAction(activity, sku, position, 1)
                val onError = CartErrorCallback(activity, 1)
                // Kind 0 needs a SKU: a null one throws here, after the event is logged and before
                // the loading state is set.
                val productSku = sku!!
                val list = ArrayList<PLPProductResp>()
                // The save-for-later call takes products, so the SKU is wrapped in a new product
                // whose SKU list holds only that SKU.
                val productResp = PLPProductResp()
                productResp.skusList = arrayListOf(productSku)
                list.add(productResp)
                // Loading is signalled before the request is submitted, so the callbacks in the
                // holder can end it.
                onLoading.invoke(true)
                AppUtils.submitSaveForLater(
                    list,
                    DynamicWidgetHolder(
                        onSaved,
                        onLoading,
                        onError,
                        11,
                    ),
                )
                return
            }

            1 -> {
                val sku = sku
                val activity = cart
                val position = position
                try {
                    var itemMovedToSaveForLaterMsg =
                        DmUiHelper.getSaveForLater()?.itemMovedToSaveForLaterMsg
                    // A missing or blank configured message falls back to the string resource, or
                    // to an empty string when no application is available.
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
                // Runs even if the toast fails, because the try block covers only the message.
                activity.addToCart(sku, position, true)
                return
            }

            else -> {
                val activity = cart
                val sku = sku
                val position = position
                try {
                    val bundle2 = Bundle()
                    bundle2.putString("productName", if (sku != null) sku.name else null)
                    bundle2.putString(
                        "productVariant",
                        if (sku != null) sku.variantTextValue else null,
                    )
                    bundle2.putString(
                        "productId",
                        if (sku != null) sku.skuUniqueID else null,
                    )
                    SharedHelpers.logEventWithMask(
                        activity,
                        null,
                        null,
                        "SaveForLater_Cart_Delete",
                        bundle2,
                        102,
                    )
                } catch (e: Exception) {
                }
                // Unlike kind 1, no save-for-later request or toast comes before this call.
                activity.addToCart(sku, position, true)
                return
            }
        }
    }
}
