/*
 * Handles the outcome of saving or unsaving one SKU for later from the subscribed list. Every path
 * first hides the activity's progress dialog. On success it updates the stored save-for-later
 * state and sets the matching SKU's isSavedForLater flag. It then refreshes that row and shows a
 * snackbar. On failure it hands the error to the shared API error handler. Only the save paths,
 * success and failure, log analytics events.
 */
package app.notifyme.subscribed

import android.widget.LinearLayout
import app.errors.AppUtils as AnalyticsHelper
import app.callbacks5.ErrorCallback
import app.callbacks5.SuccessCallback
import app.errors.AppUtils as ApiErrorHandler
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.notifyme.MySubscribedListActivity

class SavedItemCallback(
    private val activity: MySubscribedListActivity,
    private val sku: ProductSKU,
    private val position: Int
) : SuccessCallback, ErrorCallback {

    override fun onSaveSuccess() {
        activity.hideProgressDialog()
        val skuItem = sku
        AnalyticsHelper.logProductAnalytics(activity, "SaveForLater_Item_Success", skuItem)
        AppUtils.addSaveForLater(skuItem)

        val productList = activity.productList
        val pos = position
        // getOrNull gives null for an out-of-range position, and the safe calls below then skip
        // the flag update. A non-null entry that is not a PLPProductResp makes this cast throw.
        val product = productList
            .getOrNull(pos) as PLPProductResp?
        val skusList = product?.skusList
        // The SKU is matched by skuUniqueID rather than by identity, so a copy of the SKU still
        // finds its entry in the list.
        val foundSku = skusList?.firstOrNull { it.skuUniqueID == skuItem.skuUniqueID }
        foundSku?.isSavedForLater = true

        // The row at the position is refreshed even when no matching SKU was found.
        activity.adapter?.notifyItemChanged(pos)

        val drawable = AppUtils.createSolidRoundedDrawable(0, 6, activity, "#ffffff", null)
        val container = activity.binding.snackbarContainer as LinearLayout
        val toastText = AppUtils.getSaveForLaterToast(activity, skuItem)
        AppUtils.showCustomSnackbar(container, drawable, toastText)
    }

    override fun onUnsaveSuccess() {
        activity.hideProgressDialog()
        val skuItem = sku
        AppUtils.removeSaveForLater(skuItem)

        val productList = activity.productList
        val pos = position
        val product = productList
            .getOrNull(pos) as PLPProductResp?
        val skusList = product?.skusList
        val foundSku = skusList?.firstOrNull { it.skuUniqueID == skuItem.skuUniqueID }
        // This mirrors onSaveSuccess but clears the flag and logs no analytics event.
        foundSku?.isSavedForLater = false

        activity.adapter?.notifyItemChanged(pos)

        val drawable = AppUtils.createSolidRoundedDrawable(0, 6, activity, "#ffffff", null)
        val container = activity.binding.snackbarContainer as LinearLayout
        val toastText = AppUtils.getSaveForLaterToast(activity, skuItem)
        AppUtils.showCustomSnackbar(container, drawable, toastText)
    }

    override fun onSaveFailure(errorBody: ErrorBody?, errorCode: Int) {
        activity.hideProgressDialog()
        ApiErrorHandler.handleApiErrorDefault(activity, errorBody, errorCode, true, 16)
        AnalyticsHelper.logProductAnalytics(activity, "SaveForLater_Item_Failed", sku)
    }

    override fun onUnsaveFailure(errorBody: ErrorBody?, errorCode: Int) {
        activity.hideProgressDialog()
        ApiErrorHandler.handleApiErrorDefault(activity, errorBody, errorCode, true, 16)
    }
}
