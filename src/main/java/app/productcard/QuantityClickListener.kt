/*
 * Handles taps on a card's quantity controls, where action chooses the path: 0 adds a unit, 1
 * decreases, 2 increases, and any other value hands the whole product to holder.updateCart. The
 * single-SKU paths work on ViewHelper.selectDefaultSku(holder.productResp) and send a signed
 * quantity string to cartListener.addToCart. Bulk and max-quantity thresholds divert to a bottom
 * sheet or popup instead, and each one's CartCallback carries its own mode number.
 */
package app.productcard

import android.support.v4.media.session.AppViewHelpers
import android.view.View
import app.core.AppHelpers
import app.pref.ViewHelper
import address.session.DmUiHelper as UiHelper
import app.plp.widget.ProductCarouselWidget
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.search.SkuData

class QuantityClickListener(
    private val holder: ProductCardController,
    private val cartListener: ProductCarouselWidget,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        var skuData: SkuData
        val context = view.context
        when (action) {
            0 -> {
                val sku =  ViewHelper.selectDefaultSku(holder.productResp)
                if (sku != null) {
                    val newQty = sku.addedQuantity + 1
                    val minQty = sku.bulkQuantityInInt
                    // The bulk check comes first. With bulkQuantityInInt 6 and addedQuantity 5,
                    // newQty is 6, so the bulk sheet opens with mode 0 and nothing is sent here. A
                    // bulk value of 0 skips the check.
                    if (minQty != 0 && sku.bulkQuantityInInt <= newQty) {
                        UiHelper.showBulkBottomSheet(context, sku, CartCallback(holder, context, sku, cartListener, 0))
                        return
                    }
                    if (newQty > sku.maxQuantity) {

                    } else if (AppViewHelpers.needsMaxQtyPopup(newQty, sku)) {
                        AppHelpers.showMaxQtyPopup(context, sku, CartCallback(holder, context, sku, cartListener, 1))
                    } else {
                        holder.trackEvent(context, "Add_To_Cart", sku)
                        skuData = SkuData()
                        skuData.skuUniqueID = sku.skuUniqueID
                        skuData.price_SALE = sku.priceSALE
                        skuData.save_price = sku.savePrice
                        skuData.maxQuantity = sku.maxQuantity.toString()
                        // A plain add sends a delta of "1". The SkuData carries the ID, the prices
                        // and maxQuantity as a string.
                        cartListener.addToCart(skuData, "1", -1)
                    }
                }
            }

            1 -> {
                // Products with more than one SKU skip the per-SKU logic and go to
                // holder.updateCart with mode 2.
                val skuCount = holder.productResp?.skusList?.size ?: 0
                if (skuCount > 1) {
                    holder.updateCart(view.context, -1, holder.productResp, cartListener, 2)
                    return
                }
                val minSku = ViewHelper.selectDefaultSku(holder.productResp)
                val activity = view.context
                if (minSku != null) {
                    holder.trackEvent(activity, "Qty_Decrease", minSku)
                    // Dropping to or below a minimum bulk quantity removes the whole amount. With
                    // minBulkQuantityInInt 4 and addedQuantity 4, the delta is "-4", which takes
                    // the item to zero instead of 3.
                    if (minSku.minBulkQuantityInInt > 0 && minSku.addedQuantity <= minSku.minBulkQuantityInInt && minSku.bulkQuantityInInt > 0) {
                        skuData = SkuData()
                        skuData.skuUniqueID = minSku.skuUniqueID
                        skuData.price_SALE = minSku.priceSALE
                        skuData.save_price = minSku.savePrice
                        skuData.maxQuantity = minSku.maxQuantity.toString()
                        cartListener.addToCart(skuData, "-" + minSku.addedQuantity, -1)
                        return
                    }
                    skuData = SkuData()
                    skuData.skuUniqueID = minSku.skuUniqueID
                    skuData.price_SALE = minSku.priceSALE
                    skuData.save_price = minSku.savePrice
                    skuData.maxQuantity = minSku.maxQuantity.toString()
                    // Otherwise one unit is removed.
                    cartListener.addToCart(skuData, "-1", -1)
                    return
                }
                // Without a selected SKU nothing is sent.
                return
            }

            2 -> {
                val skusCount = holder.productResp?.skusList?.size ?: 0
                // Multi-SKU products go to updateCart with mode 1 here, not mode 2 as in the
                // decrease path.
                if (skusCount > 1) {
                    holder.updateCart(view.context, -1, holder.productResp, cartListener, 1)
                    return
                }
                val selectedSku: ProductSKU? = ViewHelper.selectDefaultSku(holder.productResp)
                val context2 = view.context
                if (selectedSku != null) {
                    val proposedQty = selectedSku.addedQuantity + 1
                    // Unlike action 0, the maxQuantity limit is checked first, and a quantity
                    // above it sends nothing. Within the limit, the bulk sheet (mode 2) and the
                    // max-quantity popup (mode 3) take priority over a direct add of "1".
                    if (proposedQty <= selectedSku.maxQuantity) {
                        if (selectedSku.bulkQuantityInInt != 0 && selectedSku.bulkQuantityInInt <= proposedQty) {
                            UiHelper.showBulkBottomSheet(context2, selectedSku, CartCallback(holder, context2, selectedSku, cartListener, 2))
                        } else if (AppViewHelpers.needsMaxQtyPopup(proposedQty, selectedSku)) {
                            AppHelpers.showMaxQtyPopup(context2, selectedSku, CartCallback(holder, context2, selectedSku, cartListener, 3))
                        } else {
                            holder.trackEvent(context2, "Qty_Increase", selectedSku)
                            skuData = SkuData()
                            skuData.skuUniqueID = selectedSku.skuUniqueID
                            skuData.price_SALE = selectedSku.priceSALE
                            skuData.save_price = selectedSku.savePrice
                            skuData.maxQuantity = selectedSku.maxQuantity.toString()
                            cartListener.addToCart(skuData, "1", -1)
                        }
                    }
                }
            }

            else -> {
                // Any action value other than 0 to 2 delegates to updateCart with mode 0.
                holder.updateCart(view.context, -1, holder.productResp, cartListener, 0)
                return
            }
        }
    }
}
