package bind

import android.os.Bundle
import app.homepage.quaretia2.TaltaVia
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dpdp.DynamicProductDetailActivity

/**
 * What the product page does with its selected SKU once the widgets are built. Kind 1: the
 * widgets that read the product's own data are given the SKU (TaltaVia.propagateSku) and the view
 * of the product is logged.
 */
class SkuAction(private val kind: Int, private val activity: DynamicProductDetailActivity, private val sku: ProductSKU) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                TaltaVia.propagateSku(activity, sku)
                val bundle = Bundle().apply {
                    putString("productId", sku.skuUniqueID)
                    putString("productName", sku.name)
                    putString("productVariant", sku.variantTextValue)
                    putString("price", sku.priceSALE)
                }
                SharedHelpers.logEventWithMask(activity, null, null, "view_item", bundle, 102)
            }
        }
    }
}
