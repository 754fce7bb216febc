package app.cart4

import address.session.DmUiHelper as SessionUiHelper
import android.content.Context
import android.os.Bundle
import app.errors.AppUtils as CommonUtils
import app.core.AppHelpers
import app.dynamicui.holder.DynamicHolder
import app.homepage.quaretia.ProductActionListener
import app.net.WidgetHandler
import app.productview.QuickViewLauncher
import app.text.StringUtils
import app.ui.binding.FullItemBinding
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.PromotionsObj

/**
 * Every mode runs the quick view launch and expects (ProductSKU, PLPProductResp,
 * ProductActionListener?, Boolean); wrong types throw ClassCastException. Only mode 0 is created;
 * the promotion add-to-cart of other modes is in ProductActionLambdaUnreached.kt.
 */
class ProductActionLambda : (Any?, Any?, Any?, Any?) -> Any? {

    // 0: quick view launch (1, add to cart from a promotion, is not built; see above)
    private var mode = 0
    private var owner: Any? = null
    private var source: Any? = null

    constructor(mode: Int, owner: Any?, source: Any?) {
        this.mode = mode
        this.owner = owner
        this.source = source
    }

    override fun invoke(first: Any?, second: Any?, third: Any?, fourth: Any?): Any? {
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
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null,
                    null, "QuickView_Launch_Click",
                    b, 102
                )
                QuickViewLauncher.showQuickView(context, product, sku, false)
            }
            return Unit
    }
}
