package brametix

import android.content.Context
import android.view.View
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import productlist.ProductViewHolder

/**
 * "+" of a shared-cart row: raises the proposed quantity by one while the total with what is
 * already in the cart ([currentQuantity] when bound) stays below the SKU's maximum, then redraws
 * the row.
 */
class ProductAddClickListener(
    private val holder: ProductViewHolder,
    private val sku: ProductSKU,
    private val position: Int,
    private val currentQuantity: Int,
    private val context: Context
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (currentQuantity >= sku.maxQuantity) return
        sku.proposedQuantity = ((sku.proposedQuantity?.toIntOrNull() ?: 0) + 1).toString()
        holder.bindingAdapter?.notifyItemChanged(position)
    }
}
