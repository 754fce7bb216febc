package app.cart4

import address.session.DmUiHelper as SessionUiHelper
import android.content.Context
import android.os.Bundle
import app.errors.AppUtils as CommonUtils
import app.core.AppHelpers
import app.dynamicui.holder.DynamicHolder
import app.home.adapter.MultiViewAdapter
import app.homepage.quaretia.ProductActionListener
import app.net.WidgetHandler
import app.productview.QuickViewLauncher
import app.promo.PromotionCartCallback
import app.text.StringUtils
import app.ui.binding.FullItemBinding
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.PromotionsObj

/**
 * Argument types depend on mode. Mode 0 expects (ProductSKU, PLPProductResp,
 * ProductActionListener?, Boolean); any other mode expects (Int, PromotionsObj, Int,
 * PLPProductResp). Wrong types throw ClassCastException.
 */
class ProductActionLambda : (Any?, Any?, Any?, Any?) -> Any? {

    // 0: quick view launch, 1: add to cart from a promotion
    private var mode = 0
    private var owner: Any? = null
    private var source: Any? = null

    constructor(mode: Int, owner: Any?, source: Any?) {
        this.mode = mode
        this.owner = owner
        this.source = source
    }

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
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
                    } else if (android.support.v4.media.session.f_2.P(finalQty, sku)) {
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

        } else {
            val sku = first as ProductSKU
            val product = second as PLPProductResp
            third as ProductActionListener?
            fourth as Boolean
            this.owner as WidgetHandler

            val binding = this.source as FullItemBinding
            val context: Context = binding.rootLayout.context
            // The flag must equal exactly "true", and the SKU's groceryType must not be in the
            // skip list; otherwise the click does nothing.
            if (CommonUtils.getEnableQuickViewV2().equals("true") && !CommonUtils.getQuickViewSkipGroceryTypes().contains(sku.groceryType)) {
                val b = Bundle()
                StringUtils.putNameAndVariant(sku, b, "productName", "productVariant")
                b.putString("uniqueId", "")
                b.putString("productId", sku.skuUniqueID)
                com.google.android.play.core.appupdate.b_2.y(context, null,
                    null, "QuickView_Launch_Click",
                    b, 102
                )
                QuickViewLauncher.showQuickView(context, product, sku, false)
            }
            return Unit
        }
    }
}
