/*
 * Click listener that logs an analytics event and then changes a SKU's quantity through the
 * presenter: mode 0 adds one, and any other mode removes one. The card position comes from the
 * clicked view's tag, which must be a non-null Int.
 */
package app.cart4

import android.os.Bundle
import android.view.View
import app.text.StringUtils
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

internal class QuantityClickListener(
    private val holder: ProductListPresenter,
    private val sku: ProductSKU,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val h = holder
                val handler = h.indicatorStyle
                val context = h.context
                val skuObj = sku
                handler.let { _ ->
                    try {
                        val bundle = Bundle()
                        bundle.putString("productName", skuObj.name)
                        bundle.putString("productVariant", skuObj.variantTextValue)
                        bundle.putString("uniqueId", "")
                        bundle.putString("productId", skuObj.skuUniqueID)

                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                            context,
                            null,
                            null,
                            "Add_To_Cart",
                            bundle,
                            102
                        )
                    } catch (_: Exception) {
                    }
                }
                val pos = v.tag as Int
                // The value 1 here and -1 in the other branch are the only difference between the
                // two calls.
                h.onQuantityChanged(skuObj, 1, pos, null)
                return
            }

            else -> {
                val context = holder.context
                val skuObj = sku
                val bundle = Bundle()
                // Name and variant are added through StringUtils.putNameAndVariant, while the add
                // branch uses direct puts.
                StringUtils.putNameAndVariant(skuObj, bundle, "productName", "productVariant")
                bundle.putString("uniqueId", "")
                bundle.putString("productId", skuObj.skuUniqueID)
                // No try surrounds this logging, so an exception here ends the click before the
                // quantity call.
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "Qty_Decrease",
                    bundle,
                    102
                )
                val pos = v.tag as Int
                holder.onQuantityChanged(skuObj, -1, pos, null)
            }
        }
    }
}
