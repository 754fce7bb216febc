/*
 * Handles a tap on a product variant by making the tapped SKU the only selected one in the
 * handler's list, and refreshes only the rows whose selection changed. A new selection also
 * scrolls the list to it, shows the chosen SKU on the card and logs an analytics event. Tapping
 * the variant that is already selected changes nothing.
 */
package app.productratings

import app.ui.adapter.MultiViewAdapter
import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ProductCardBinding5
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import app.product.ProductSelectionState

class VariantSelectionHandler(
    val skus: ArrayList<*>,
    val state: ProductSelectionState,
    val binding: ProductCardBinding5,
    val context: Context?,
    val uniqueId: String?
) : Function2<Int, ProductSKU, Unit> {
    override fun invoke(selectedIndex: Int, selectedSku: ProductSKU) {
        // Select the tapped variant, deselect the others and refresh the changed rows
        var index = 0
        for (item in skus) {
            val nextIndex = index + 1
            val sku = item as ProductSKU
            // Suppose A is selected and B is not. Tapping index 1 deselects and refreshes row 0,
            // then selects and refreshes row 1. The context must be non-null here, because the
            // non-null assertion throws otherwise. Every element must be a ProductSKU, or the cast
            // throws.
            if (index == selectedIndex && !sku.isSelected) {
                sku.isSelected = true
                (state.adapter as MultiViewAdapter?)?.notifyItemChanged(index, sku)
                (binding.priceText as RecyclerView).smoothScrollToPosition(selectedIndex)
                ProductSelectionState.showSelectedSku(binding, selectedSku)
                val analyticsContext = context!!
                val bundle = Bundle()
                bundle.putString("productName", selectedSku.name)
                bundle.putString("productId", selectedSku.skuUniqueID)
                bundle.putString("uniqueId", uniqueId)
                bundle.putString("productVariant", selectedSku.variantTextValue)
                SharedHelpers.logEventWithMask(analyticsContext, null, null, "Product_Ratings_Variant_Click", bundle, 102)
            } else if (index != selectedIndex && sku.isSelected) {
                sku.isSelected = false
                (state.adapter as MultiViewAdapter?)?.notifyItemChanged(index, sku)
            }
            index = nextIndex
        }
    }
}
