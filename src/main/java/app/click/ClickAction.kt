package app.click

import android.app.Dialog
import android.view.View
import app.cart.CartUpdateSheet
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Kind 23: the confirm button of the back-in-stock cart-update sheet. The sheet closes and its
 * product's first SKU goes to [onConfirm] with the quantity chosen in the sheet; without a product
 * row nothing is added.
 */
class ClickAction(
    private val dialog: Dialog?,
    private val sheet: CartUpdateSheet,
    private val onConfirm: (ProductSKU, Int) -> Unit,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.dismiss()
        val sku = sheet.adapter?.firstSku ?: return
        onConfirm(sku, sku.addedQuantity)
    }
}
