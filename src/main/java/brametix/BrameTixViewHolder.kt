package brametix

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShareCartHeaderBinding
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * Header of the shared-cart list: "select all" marks every product whose first SKU can still be
 * added, the delete action clears the selection.
 */
class BrameTixViewHolder(@JvmField val binding: ShareCartHeaderBinding) : RecyclerView.ViewHolder(binding.rootLayout) {

    fun onSelectAllClicked() = select(true)

    fun onClearCartClicked() = select(false)

    private fun select(selected: Boolean) {
        val adapter = bindingAdapter as? app.ui.adapter.MultiViewAdapter ?: return
        for (item in adapter.items as? List<*> ?: return) {
            val sku = (item as PLPProductResp?)?.skusList?.getOrNull(0) ?: continue
            val total = (sku.proposedQuantity?.toIntOrNull() ?: 0) + (sku.alreadyAddedQuantity?.toIntOrNull() ?: 0)
            sku.brameTixSelected = selected && total <= sku.maxQuantity
        }
        adapter.notifyDataSetChanged()
    }
}
