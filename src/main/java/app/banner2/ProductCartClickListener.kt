/*
 * Handles taps on a sponsored product's cart buttons, chosen by kind. Kind 0 logs an Add_To_Cart
 * event and asks the listener for one more unit. Any other kind logs Qty_Decrease and asks for one
 * less. Both pass the adapter position stored in the tapped view's tag.
 */
package app.banner2

import android.content.Context
import android.os.Bundle
import android.view.View
import app.homepage.quaretia.ProductActionListener
import app.text.StringUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class ProductCartClickListener(
    private val context: Context,
    private val listener: ProductActionListener?,
    private val sku: ProductSKU,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val context = context
                val sku = sku
                // Logging is wrapped here, so a failure while logging still lets the add go
                // through.
                try {
                    val b = Bundle()
                    b.putString("productName", sku.name)
                    b.putString("productVariant", sku.variantTextValue)
                    b.putString("uniqueId", "sponsorProduct")
                    b.putString("productId", sku.skuUniqueID)
                    SharedHelpers.logEventWithMask(context, null, null, "Add_To_Cart", b, 102)
                } catch (ignore: Exception) { }
                // The view's tag must hold an Int, or the cast throws.
                listener?.onQuantityChanged(sku, 1, view.tag as Int, null)
            }
            else -> {
                val bars = Bundle()
                val sku = sku
                StringUtils.putNameAndVariant(sku, bars, "productName", "productVariant")
                bars.putString("uniqueId", "sponsorProduct")
                bars.putString("productId", sku.skuUniqueID)
                // This logging runs outside a try, so an exception from it ends the click before
                // the decrease is requested.
                SharedHelpers.logEventWithMask(context, null, null, "Qty_Decrease", bars, 102)
                listener?.onQuantityChanged(sku, -1, view.tag as Int, null)
            }
        } } }
