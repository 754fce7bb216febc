/*
 * On click, logs a cart event and reports a one-step quantity change for a product, unless flag is
 * true, in which case nothing happens. Kinds 0 and 2 run the same steps: they log Add_To_Cart and
 * send +1. Kind 1 and every other kind log Qty_Decrease and send -1. The row position passed to
 * the listener is read from the clicked view's tag.
 */
package app.home.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import app.bundle.Bundles
import app.homepage.quaretia.ProductActionListener
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class QuantityClickListener(
    val flag: Boolean,
    val context: Context,
    val listener: ProductActionListener?,
    val sku: ProductSKU,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                if (!flag) {
                    val params = Bundle()
                    params.putString("productName", sku.name)
                    params.putString("productVariant", sku.variantTextValue)
                    params.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Add_To_Cart", params, 102)
                    // The tag must be an Int or the cast throws, and by then the event is already
                    // logged. A null listener only skips the change.
                    listener?.onQuantityChanged(sku, 1, view.tag as Int, null)
                }
            }
            1 -> {
                if (!flag) {
                    val params = Bundle()
                    // Decrease events set name and variant through Bundles.putProductInfo rather
                    // than direct putString calls, and add an empty uniqueId.
                    Bundles.putProductInfo(sku, params, "productName", "productVariant")
                    params.putString("uniqueId", "")
                    params.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Qty_Decrease", params, 102)
                    listener?.onQuantityChanged(sku, -1, view.tag as Int, null)
                }
            }
            2 -> {
                if (!flag) {
                    val params = Bundle()
                    params.putString("productName", sku.name)
                    params.putString("productVariant", sku.variantTextValue)
                    params.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Add_To_Cart", params, 102)
                    listener?.onQuantityChanged(sku, 1, view.tag as Int, null)
                }
            }
            else -> {
                if (!flag) {
                    val params = Bundle()
                    Bundles.putProductInfo(sku, params, "productName", "productVariant")
                    params.putString("uniqueId", "")
                    params.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Qty_Decrease", params, 102)
                    listener?.onQuantityChanged(sku, -1, view.tag as Int, null)
                }
            }
        }
    }
}
