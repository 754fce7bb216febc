package app.cart

import android.content.Context
import android.widget.LinearLayout
import app.util.AppUtils2
import app.callbacks5.ErrorCallback
import app.callbacks5.SuccessCallback
import app.readonly.ListUtils
import app.saveforlater.SaveForLaterUtils
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.errors.AppUtils

/**
 * Save-for-later outcomes on the saved list. Unlike a save, a successful removal also deletes the
 * row.
 */
class RemoveSavedItemCallback(
    val owner: SavedListFragment,
    val context: Context?,
    val sku: ProductSKU,
    val position: Int
) : SuccessCallback, ErrorCallback {

    constructor(owner: SavedListFragment, sku: ProductSKU, position: Int, context: Context?)
            : this(owner, context, sku, position)

    override fun onRemoved() {
        owner.hideLoader()
        SaveForLaterUtils.removeSaveForLater(sku)
        val product = ListUtils.getOrNull(position, owner.items) as PLPProductResp?
        product?.skusList?.firstOrNull { it.skuUniqueID == sku.skuUniqueID }?.savedForLater = false
        // position must be a valid index here or removeAt throws, unlike the getOrNull lookup
        // above.
        owner.items.removeAt(position)
        owner.adapter?.apply {
            val adapterObj = a
            // These calls use the index from before removal, with the new size as the count.
            adapterObj.e(position)
            adapterObj.c(null, position, owner.items.size)
        }
        val bg = AppUtils.createSolidRoundedDrawable(0, 6, context!!, "#ffffff", null)
        SaveForLaterUtils.showCustomSnackbar(
            owner.binding.root as LinearLayout, bg,
            SaveForLaterUtils.getSaveForLaterToast(context, sku)
        )
        // Removing the last saved item switches to the empty state.
        if (owner.items.size == 0) {
            owner.showEmptyState()
        }
    }

    override fun onRequestError(body: ErrorBody?, code: Int) {
        owner.hideLoader()
        app.errors.AppUtils.handleApiErrorDefault(context, body, code, true, 16)
    }

    override fun onSaveError(body: ErrorBody?, code: Int) {
        owner.hideLoader()
        app.errors.AppUtils.handleApiErrorDefault(context, body, code, true, 16)
        AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Failed", sku)
    }

    override fun onSaved() {
        owner.hideLoader()
        AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Success", sku)
        SaveForLaterUtils.addSaveForLater(sku)
        val product = ListUtils.getOrNull(position, owner.items) as PLPProductResp?
        product?.skusList?.firstOrNull { it.skuUniqueID == sku.skuUniqueID }?.savedForLater = true
        // owner.items[position] must exist here. The row is rebound in place, not removed.
        owner.adapter?.g(position, owner.items[position])
        val bg = AppUtils.createSolidRoundedDrawable(0, 6, context, "#ffffff", null)
        SaveForLaterUtils.showCustomSnackbar(
            owner.binding.root as LinearLayout, bg,
            SaveForLaterUtils.getSaveForLaterToast(context, sku)
        )
    }
}
