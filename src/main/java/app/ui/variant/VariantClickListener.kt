package app.ui.variant

import android.view.View
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Hands a tapped variant and its position to the selection handler. [layout] tells which row
 * sent it: 0 the shade, 1 the text chip.
 */
class VariantClickListener(
    private val listener: Function2<Int, ProductSKU, Unit>?,
    private val position: Int,
    private val sku: ProductSKU?,
    private val layout: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (sku != null) listener?.invoke(position, sku)
    }
}
