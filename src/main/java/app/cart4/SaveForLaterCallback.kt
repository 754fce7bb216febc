/*
 * Receives the result of a save-for-later or unsave request for one SKU at one list position and
 * updates the screen. Every callback first hides the progress dialog, which requires the
 * presenter's context to be a BaseActivity. On success it updates the AppUtils record, flips the
 * matching SKU's saved flag in the product list, redraws and shows a snackbar. Failures show the
 * error message.
 */
package app.cart4

import app.callbacks5.ErrorCallback
import app.callbacks5.SuccessCallback
import app.errors.AppUtils as CommonUtils
import app.errors.AppUtils as DrawableHelper
import app.errors.AppUtils
import app.errors.AppUtils as AnalyticsHelper
import app.base.BaseActivity
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

internal class SaveForLaterCallback(
    private val holder: ProductListPresenter,
    private val sku: ProductSKU,
    private val position: Int
) : SuccessCallback, ErrorCallback {
    override fun onUnsaveSuccess() {
        val h = holder
        (h.context as BaseActivity).hideProgressDialog()
        val skuObj = sku
        AppUtils.removeSaveForLater(skuObj)

        val products = h.productList
        val index = position
        // getOrNull returns null when position is outside the list, for example index 5 in a
        // 3-item list. In that case no flag changes, but the redraw and snackbar still run.
        val product = products?.let { list ->
            list.getOrNull(index) as PLPProductResp?
        }
        // Matches on skuUniqueID, so only the first SKU of that product with the same ID is
        // changed.
        product?.skusList
            ?.firstOrNull { it.skuUniqueID == skuObj.skuUniqueID }
            ?.isSavedForLater = false

        // The unsave path redraws only this index, while the save success path calls
        // refreshBanners instead.
        h.bindBanner(index)
        val context = h.context
        val backgroundDrawable = DrawableHelper.createGradientDrawable(0, 6, context, "#ffffff", null)
        val binding = h.binding

        AppUtils.showCustomSnackbar(binding?.cardLayout, backgroundDrawable, AppUtils.getSaveForLaterToast(context, skuObj))
    }

    override fun onUnsaveFailure(error: ErrorBody?, httpCode: Int) {
        val h = holder
        (h.context as BaseActivity).hideProgressDialog()
        CommonUtils.showErrorMessage(h.context, error, httpCode, true)
    }

    override fun onSaveFailure(error: ErrorBody?, httpCode: Int) {
        val h = holder
        (h.context as BaseActivity).hideProgressDialog()
        CommonUtils.showErrorMessage(h.context, error, httpCode, true)
        // Only the save failure logs an analytics event; the unsave failure does not.
        AnalyticsHelper.logSaveForLaterEvent(
            h.context, "SaveForLater_Item_Failed",
            sku
        )
    }

    override fun onSaveSuccess() {
        val h = holder
        (h.context as BaseActivity).hideProgressDialog()
        val context = h.context
        val skuObj = sku
        AnalyticsHelper.logSaveForLaterEvent(
            context, "SaveForLater_Item_Success",
            skuObj
        )
        AppUtils.addSaveForLater(skuObj)

        val products = h.productList
        val index = position
        val product = products?.let { list ->
            list.getOrNull(index) as PLPProductResp?
        }
        product?.skusList
            ?.firstOrNull { it.skuUniqueID == skuObj.skuUniqueID }
            ?.isSavedForLater = true

        h.refreshBanners()
        val backgroundDrawable = DrawableHelper.createGradientDrawable(0, 6, context, "#ffffff", null)
        val binding = h.binding

        AppUtils.showCustomSnackbar(binding?.cardLayout, backgroundDrawable, AppUtils.getSaveForLaterToast(context, skuObj))
    }
}
