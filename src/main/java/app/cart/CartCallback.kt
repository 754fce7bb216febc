/*
 * Handles the result of saving or unsaving one SKU for later from a row of a DorroMexFragment
 * product list. Every outcome first hides the fragment's loader. A success updates the shared
 * saved-for-later store through AppUtils, sets the SKU's saved flag in the searchResults entry at
 * position, redraws that row and shows a snackbar. A failure passes the error body and code to the
 * default API error handler. A failed save is also logged to analytics.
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

/**
 * Outcome of a save-for-later toggle started from DorroMexFragment. position is the
 * searchResults row that triggered it.
 */
class CartCallback(
    val fragment: DorroMexFragment,
    val context: Context?,
    val sku: ProductSKU,
    val position: Int
) : SuccessCallback, ErrorCallback {

    constructor(fragment: DorroMexFragment, sku: ProductSKU, position: Int, context: Context?)
            : this(fragment, context, sku, position)

    override fun onSaveSuccess() {
        fragment.hideLoader()
        AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Success", sku)
        AppUtils.addSaveForLater(sku)

        // The row is found by position, and the SKU inside it by skuUniqueID. If there is no row,
        // no SKU list or no matching SKU, the safe-call chain leaves the model unchanged.
        val list = ListUtils.getOrNull(position, fragment.searchResults) as PLPProductResp?
        list?.skusList?.firstOrNull { it.skuUniqueID == sku.skuUniqueID }?.apply {
            isSavedForLater = true
        }

        // Only this row is rebound, so its saved marker picks up the flag set just above.
        fragment.productAdapter?.notifyItemChanged(position)

        // The snackbar gets a white rounded background and the toast text built for this SKU.
        val bg = AppUtils.createSolidRoundedDrawable(0, 6, context!!, "#ffffff", null)
        AppUtils.showCustomSnackbar(
            fragment.binding.rootLayout as LinearLayout,
            bg,
            AppUtils.getSaveForLaterToast(context, sku)
        )
    }

    override fun onUnsaveFailure(error: ErrorBody?, code: Int) {
        fragment.hideLoader()
        app.errors.AppUtils.handleApiErrorDefault(context, error, code, true, 16)
    }

    override fun onSaveFailure(error: ErrorBody?, code: Int) {
        fragment.hideLoader()
        app.errors.AppUtils.handleApiErrorDefault(context, error, code, true, 16)
        AppUtils2.logProductAnalytics(context, "SaveForLater_Item_Failed", sku)
    }

    /**
     * This mirrors onSaveSuccess. It removes the SKU from the store, clears the row's flag and
     * shows the same snackbar, but logs no analytics.
     */
    override fun onUnsaveSuccess() {
        fragment.hideLoader()
        AppUtils.removeSaveForLater(sku)

        val list = ListUtils.getOrNull(position, fragment.searchResults) as PLPProductResp?
        list?.skusList
            ?.firstOrNull { it.skuUniqueID == sku.skuUniqueID }
            ?.apply {
                isSavedForLater = false
            }

        fragment.productAdapter?.notifyItemChanged(position)

        val bg = AppUtils.createSolidRoundedDrawable(0, 6, context!!, "#ffffff", null)
        AppUtils.showCustomSnackbar(
            fragment.binding.rootLayout as LinearLayout,
            bg,
            AppUtils.getSaveForLaterToast(context, sku)
        )
    }
}
