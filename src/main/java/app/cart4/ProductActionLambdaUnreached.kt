// The promotion branch (any mode but 0) of ProductActionLambda.invoke (app/cart4/ProductActionLambda.kt):
// nothing creates a ProductActionLambda with another mode than 0 (PriceBinder creates mode 0). It needs
// classes the app lacks (app.home.adapter.MultiViewAdapter, app.promo.PromotionCartCallback); it stays here
// as it stood there, out of the build (build-excludes.txt).
package app.cart4

import app.home.adapter.MultiViewAdapter
import app.promo.PromotionCartCallback

        // Any non-zero mode adds one unit of the product's first SKU from a promotion.
        if (this.mode != 0) {
            val position = first as Int
            val promotion = second as PromotionsObj
            val promoPosition = third as Int
            val product = fourth as PLPProductResp
            val holder = this.owner as DynamicHolder
            val adapter = holder.state as MultiViewAdapter
            val skusList = product.skusList
            if (skusList != null) {
                // Only the first SKU is used; a null or empty list does nothing and returns Unit.
                val sku = skusList.getOrNull(0) as ProductSKU?
                if (sku != null) {
                    val finalQty = sku.addedQuantity + 1
                    val bulkThresh = sku.bulkThresholdInInt
                    val context = this.source as Context

                    // A threshold of 0 disables the bulk check. Example: addedQuantity 4,
                    // threshold 5 gives finalQty 5, which reaches 5, so the bulk sheet shows.
                    if (bulkThresh != 0 && sku.bulkThresholdInInt <= finalQty) {
                        val callback = PromotionCartCallback(
                            holder, position, promotion, promoPosition,
                            product, adapter, 0
                        )
                        SessionUiHelper.showBulkBottomSheet(context, sku, callback)
                    } else if (android.support.v4.media.session.AppViewHelpers.needsMaxQtyPopup(finalQty, sku)) {
                        val callback = PromotionCartCallback(
                            holder, position, promotion, promoPosition,
                            product, adapter, 1
                        )
                        AppHelpers.showQuantityLimitDialog(context, sku, callback)
                    } else {
                        // The quantity is updated directly only when neither dialog branch
                        // applied.
                        holder.updateSku(
                            position, promotion, promoPosition,
                            finalQty, sku, product, adapter
                        )
                    }
                }
            }
            return Unit

