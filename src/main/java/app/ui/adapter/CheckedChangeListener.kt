package app.ui.adapter

import android.content.Context
import android.widget.CompoundButton
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity

/**
 * The remove check box of a product in the remove-items list: checking it sets the product's new
 * quantity to 0, unchecking gives back the [remaining] quantity. The screen re-totals and refuses
 * a removal that takes the order below its minimum (then the box is set back).
 */
class CheckedChangeListener(
    private val position: Int,
    private val modifiedQuantity: Int,
    private val context: Context?,
    private val holder: RemoveItemViewHolder,
    private val adapter: RemoveItemsAdapter,
    private val item: PLPProductResp?,
    private val sku: ProductSKU,
    private val remaining: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!button.isPressed) return
        val activity = adapter.host as RemoveItemsV2Activity
        if (isChecked) {
            activity.updateProductQuantity(position, remaining, 0, item, sku)
        } else {
            activity.updateProductQuantity(position, 0, remaining, item, sku)
        }
    }
}
