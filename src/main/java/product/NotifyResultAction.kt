/*
 * Runs the follow-up of a notify-me request on the given screen. On success it logs a
 * Notify_Me_Done event with the product's id and name; otherwise it shows an error toast.
 */
package product

import android.os.Bundle
import app.base.BaseActivity
import app.errors.AppUtils
import address.session.DmUiHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * What follows a notify-me request: a failed one tells the user it didn't work; a done one is
 * logged for the product.
 */
class NotifyResultAction(private val activity: BaseActivity, private val success: Boolean, private val sku: ProductSKU?) : () -> Unit {
    override fun invoke() {
        if (success) {
            val bundle = Bundle().apply {
                putString("productId", sku?.skuUniqueID)
                putString("productName", sku?.name)
                // The notified flag is read as it stands when this runs: true logs "unsubscribed",
                // false or a missing product logs "subscribed".
                putString("orderStatus", if (sku?.isNotified == true) "unsubscribed" else "subscribed")
            }
            SharedHelpers.logEventWithMask(activity, null, null, "Notify_Me_Done", bundle, 102)
        } else {
            // The server's text is used unless it is null or blank. After that comes the app
            // string resource, then an empty message when there is no application.
            val message = DmUiHelper.getCommonErrorValidations()?.somethingWentWrong.takeIf { !it.isNullOrBlank() }
                ?: SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
            AppUtils.showToast(message, 0)
        }
    }
}
