/*
 * Handles the result of a save-for-later or unsave request made for one SKU. Each callback first
 * hides the progress dialog by casting context to BaseActivity, so the context must be one. On
 * success it sets holder.sku's saved flag, adds the SKU to or removes it from the saved store,
 * swaps the icon, and shows a snackbar on a white rounded background. Failures pass the error and
 * code to the default API error handling. Only the save paths log analytics.
 */
package app.pdp

import android.content.Context
import android.widget.ImageView
import app.base.BaseActivity
import app.callbacks5.ErrorCallback
import app.callbacks5.SuccessCallback
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Updates the PDP widget after a product is saved for later or removed from it.
 */
class SaveForLaterCallback(
    private val context: Context,
    private val holder: ImageVideoSliderWidget,
    private val sku: ProductSKU
) : SuccessCallback, ErrorCallback {

    override fun onUnsaveSuccess() {
        (context as BaseActivity).hideProgressDialog()
        // The flag is changed on the holder's SKU, while the constructor's sku is the one passed
        // to the store and the toast.
        holder.sku?.isSavedForLater = false
        app.errors.AppUtils.removeSaveForLater(sku)
        // Without a binding, the icon and snackbar updates do nothing, but the flag and store are
        // still updated.
        holder.binding?.let { (it.ratingIcon as ImageView).setImageResource(R.drawable.save_for_later_clickable_icon) }
        val drawable = app.errors.AppUtils.createSolidRoundedDrawable(0, 6, context, "#ffffff", null)
        app.errors.AppUtils.showCustomSnackbar(
            holder.binding?.root,
            drawable,
            app.errors.AppUtils.getSaveForLaterToast(context, sku)
        )
    }

    override fun onUnsaveFailure(error: ErrorBody, code: Int) {
        (context as BaseActivity).hideProgressDialog()
        app.errors.AppUtils.handleApiErrorDefault(context, error, code, true)
    }

    override fun onSaveFailure(error: ErrorBody, p0: Int) {
        (context as BaseActivity).hideProgressDialog()
        app.errors.AppUtils.handleApiErrorDefault(context, error, p0, true)
        // Logs the failure event for this SKU after the error is shown.
        app.errors.AppUtils.logProductAnalytics(context, "SaveForLater_Item_Failed", sku)
    }

    override fun onSaveSuccess() {
        (context as BaseActivity).hideProgressDialog()
        holder.sku?.isSavedForLater = true
        app.errors.AppUtils.logProductAnalytics(context, "SaveForLater_Item_Success", sku)
        app.errors.AppUtils.addSaveForLater(sku)
        // The saved indicator pulses before the icon switches to its selected state.
        holder.binding?.let { app.errors.AppUtils.pulseView(it.savedIndicator) }
        holder.binding?.let { (it.ratingIcon as ImageView).setImageResource(R.drawable.save_for_later_icon_selected) }
        val drawable = app.errors.AppUtils.createSolidRoundedDrawable(0, 6, context, "#ffffff", null)
        app.errors.AppUtils.showCustomSnackbar(
            holder.binding?.root,
            drawable,
            app.errors.AppUtils.getSaveForLaterToast(context, sku)
        )
    }
}
