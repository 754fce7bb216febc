package savings

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Kind 12: a product card's saving as a percentage ("17%" over "Off"); the badge is hidden when the
 * SKU saves nothing.
 */
class PercentSavingsBinder(
    private val sku: ProductSKU?,
    private val layout: RelativeLayout,
    private val valueText: TextView,
    private val offText: TextView,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        val percent = sku?.savingPercentage ?: 0
        if (kind == 12 && percent > 0) {
            layout.visibility = View.VISIBLE
            valueText.text = "$percent%"
            offText.text = "Off"
        } else {
            layout.visibility = View.GONE
        }
    }
}
