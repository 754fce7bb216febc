/*
 * Handles the outcome of a save-for-later or unsave request for one SKU shown at a fixed row of
 * the last-order fragment. Every callback first hides the fragment's progress indicator. On
 * success, the shared save-for-later store is updated, the matching SKU's savedForLater flag in
 * the fragment's items is set or cleared, that adapter row is redrawn and a snackbar is shown. On
 * failure, the error goes to the default API error handler.
 */
package app.cart

import app.errors.AppUtils as AppUtils2
import android.content.Context
import android.graphics.drawable.GradientDrawable
import app.callbacks5.ErrorCallback
import app.callbacks5.SuccessCallback
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class SaveForLaterListener(
    private val fragment: LastOrderFragment,
    private val context: Context?,
    private val sku: ProductSKU,
    private val position: Int
) : SuccessCallback, ErrorCallback {
    override fun onSaveSuccess() {
        fragment.hideProgress()
        AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Success", sku)
        AppUtils.addSaveForLater(sku)
        // The SKU is matched by skuUniqueID within the item at position; if that item or SKU is
        // absent, no flag changes but the row is still redrawn.
        fragment.items.getOrNull(position)?.skusList?.firstOrNull { s -> s.skuUniqueID == sku.skuUniqueID }?.savedForLater = true
        fragment.adapter?.notifyItemChanged(position)
        // Requires a non-null context here; the snackbar uses a white rounded background.
        val d: GradientDrawable = AppUtils.createSolidRoundedDrawable(0, 6, context!!, "#ffffff", null)
        AppUtils.showCustomSnackbar(fragment.binding.rootLayout, d, AppUtils.getSaveForLaterToast(context, sku))
    }
    override fun onSaveFailure(errorBody: ErrorBody?, statusCode: Int) {
        fragment.hideProgress()
        AppUtils.handleApiErrorDefault(context, errorBody, statusCode, true)
        AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Failed", sku)
    }
    override fun onUnsaveSuccess() {
        fragment.hideProgress()
        AppUtils.removeSaveForLater(sku)
        fragment.items.getOrNull(position)?.skusList?.firstOrNull { s -> s.skuUniqueID == sku.skuUniqueID }?.savedForLater = false
        fragment.adapter?.notifyItemChanged(position)
        val d = AppUtils.createSolidRoundedDrawable(0, 6, context!!, "#ffffff", null)
        AppUtils.showCustomSnackbar(fragment.binding.rootLayout, d, AppUtils.getSaveForLaterToast(context, sku))
    }
    override fun onUnsaveFailure(errorBody: ErrorBody?, statusCode: Int) {
        fragment.hideProgress()
        AppUtils.handleApiErrorDefault(context, errorBody, statusCode, true)
    }

    // Same listener, taking the context as the last argument.
    constructor(fragment: LastOrderFragment, sku: ProductSKU, position: Int, context: Context?) : this(fragment, context, sku, position)
}
