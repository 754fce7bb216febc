/*
 * Handles the result of saving or unsaving one SKU from the listing. Every outcome first calls
 * notifyHostRefresh. On success, the shared saved state is updated, the matching SKU in the
 * product at index is flagged, that adapter item is redrawn and a snackbar is shown. On failure,
 * the error goes to the shared API error handler; only a failed save is also tracked.
 */
package app.listing2

import android.content.Context
import app.callbacks5.ErrorCallback
import app.callbacks5.SuccessCallback
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

class SaveForLaterCallback(
    val fragment: ProductListingFragment,
    val context: Context,
    val sku: ProductSKU,
    val index: Int
) : SuccessCallback, ErrorCallback {

    /**
     * Accepts the same values in a different order and passes them to the primary constructor.
     */
    constructor(
        fragment: ProductListingFragment,
        sku: ProductSKU,
        index: Int,
        context: Context
    ) : this(fragment, context, sku, index)

    override fun onSaveSuccess() {
        fragment.notifyHostRefresh()
        AppUtils.trackSaveForLater(context, "SaveForLater_Item_Success", sku)
        AppUtils.addSaveForLater(sku)
        // getOrNull and the safe calls skip the update when index no longer points at a product or
        // no SKU has the same skuUniqueID.
        fragment.products?.getOrNull(index)?.skusList?.find { it.skuUniqueID == sku.skuUniqueID }?.isSavedForLater = true
        // The product is passed as the change payload, so the adapter can rebind just that item.
        fragment.listAdapter?.notifyItemChanged(index, fragment.products?.getOrNull(index))
        app.errors.AppUtils.showCustomSnackbar(fragment.binding?.header, app.errors.AppUtils.createSolidRoundedDrawable(0, 6, context, "#ffffff", null), app.errors.AppUtils.getSaveForLaterToast(context, sku))
    }

    override fun onUnsaveSuccess() {
        fragment.notifyHostRefresh()
        app.errors.AppUtils.removeSaveForLater(sku)
        // Same lookup as in onSaveSuccess, setting the flag back to false.
        fragment.products?.getOrNull(index)?.skusList?.find { it.skuUniqueID == sku.skuUniqueID }?.isSavedForLater = false
        fragment.listAdapter?.notifyItemChanged(index, fragment.products?.getOrNull(index))
        app.errors.AppUtils.showCustomSnackbar(fragment.binding?.header, app.errors.AppUtils.createSolidRoundedDrawable(0, 6, context, "#ffffff", null), app.errors.AppUtils.getSaveForLaterToast(context, sku))
    }

    override fun onSaveFailure(e: ErrorBody, httpStatus: Int) {
        fragment.notifyHostRefresh()
        app.errors.AppUtils.handleApiErrorDefault(context, e, httpStatus, true, 16)
        AppUtils.trackSaveForLater(context, "SaveForLater_Item_Failed", sku)
    }

    override fun onUnsaveFailure(e: ErrorBody, httpStatus: Int) {
        fragment.notifyHostRefresh()
        app.errors.AppUtils.handleApiErrorDefault(context, e, httpStatus, true, 16)
    }
}
