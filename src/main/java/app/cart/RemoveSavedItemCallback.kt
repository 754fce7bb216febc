/*
 * Handles save and unsave results for one SKU shown in a SavedListFragment. Every outcome first
 * hides the owner's loader. A successful unsave clears the SKU's flag, drops the row from the list
 * and the adapter, and shows the empty state once nothing is left. A successful save sets the flag
 * and rebinds the row. A failure goes to the default API error handler, and a failed save is also
 * logged.
 */
package app.cart

import android.content.Context
import android.widget.LinearLayout
import app.errors.AppUtils as AppUtils2
import app.callbacks5.ErrorCallback
import app.callbacks5.SuccessCallback
import app.readonly.ListUtils
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class RemoveSavedItemCallback(
    val owner: SavedListFragment,
    val context: Context?,
    val sku: ProductSKU,
    val position: Int
) : SuccessCallback, ErrorCallback {

    constructor(owner: SavedListFragment, sku: ProductSKU, position: Int, context: Context?)
            : this(owner, context, sku, position)

    override fun onUnsaveSuccess() {
        owner.hideLoader()
        AppUtils.removeSaveForLater(sku)
        // The flag is cleared on the model before the row is removed, so an object still held
        // elsewhere shows it as unsaved.
        val product = ListUtils.getOrNull(position, owner.items) as PLPProductResp?
        product?.skusList?.firstOrNull { it.skuUniqueID == sku.skuUniqueID }?.savedForLater = false
        // removeAt shifts the later rows up by one. notifyItemRemoved animates the gap, and
        // notifyItemRangeChanged rebinds the rows from position onward. For example, with 5 items
        // and position 2, 4 remain and the range is (2, 4).
        owner.items.removeAt(position)
        owner.adapter?.apply {
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, owner.items.size)
        }
        val bg = AppUtils.createSolidRoundedDrawable(0, 6, context!!, "#ffffff", null)
        AppUtils.showCustomSnackbar(
            owner.binding.root as LinearLayout, bg,
            AppUtils.getSaveForLaterToast(context, sku)
        )
        // Removing the last remaining item switches the screen to its empty state.
        if (owner.items.size == 0) {
            owner.showEmptyState()
        }
    }

    override fun onUnsaveFailure(body: ErrorBody?, code: Int) {
        owner.hideLoader()
        app.errors.AppUtils.handleApiErrorDefault(context, body, code, true, 16)
    }

    override fun onSaveFailure(body: ErrorBody?, code: Int) {
        owner.hideLoader()
        app.errors.AppUtils.handleApiErrorDefault(context, body, code, true, 16)
        AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Failed", sku)
    }

    override fun onSaveSuccess() {
        owner.hideLoader()
        AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Success", sku)
        AppUtils.addSaveForLater(sku)
        val product = ListUtils.getOrNull(position, owner.items) as PLPProductResp?
        product?.skusList?.firstOrNull { it.skuUniqueID == sku.skuUniqueID }?.savedForLater = true
        // Passes the row itself as the change payload, so only this position is rebound.
        owner.adapter?.notifyItemChanged(position, owner.items[position])
        val bg = AppUtils.createSolidRoundedDrawable(0, 6, context, "#ffffff", null)
        AppUtils.showCustomSnackbar(
            owner.binding.root as LinearLayout, bg,
            AppUtils.getSaveForLaterToast(context, sku)
        )
    }
}
