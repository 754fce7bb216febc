package quantity

import android.content.Context
import android.view.View
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import productlist.ProductViewHolder

/** "-" of a shared-cart row: lowers the proposed quantity by one, not below 1, then redraws the row. */
class QuantityDecreaseClickListener(
    private val holder: ProductViewHolder,
    private val sku: ProductSKU,
    private val position: Int,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val quantity = sku.proposedQuantity?.toIntOrNull() ?: 0
        if (quantity <= 1) return
        sku.proposedQuantity = (quantity - 1).toString()
        holder.bindingAdapter?.notifyItemChanged(position)
    }
}
