package app.banner2

import android.view.View
import android.widget.TextView
import app.errors.AppUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Shows the saving of [sku] on a product card (PriceBinder modes 0 and 1): the amount and "Off"
 * in [savingsLayout] when the saving is above zero, else the layout is hidden. [mode] tells the
 * card kind (0 and 1 bind alike).
 */
class SavePriceBinder(
    val sku: ProductSKU,
    val savingsLayout: View,
    val savingsView: TextView,
    val offLabelView: TextView,
    val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (SharedHelpers.toDoubleOrDefault(sku.savePrice, 0.0) > 0.0) {
            AppUtils.showView(savingsLayout)
            savingsView.text = AppUtils.formatPrice(sku.savePrice)
            offLabelView.text = "Off"
        } else {
            AppUtils.hideView(savingsLayout)
        }
    }
}
