/*
 * Runs the failure paths of the address-listing screen. Index 0 clears the progress dialog and
 * shimmer, refreshes the no-service view and shows a something-went-wrong toast, while any other
 * index only clears the progress dialog and shimmer.
 */
package address.listing.callbacks

import app.text.StringUtils
import app.errors.AppUtils as AppUtils2
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import address.session.DmUiHelper as UiConfigHelper

class AddressListingErrorAction(
    private val activity: AddressListingV5Activity,
    private val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val v4TAG = AddressListingV5Activity.TAG
                activity.hideProgressDialog()
                activity.hideShimmer()
                activity.updateNoServiceView()
                // The toast falls back to the application string when the configured message is
                // null or empty.
                AppUtils2.showToast(
                    UiConfigHelper.getCommonErrorsValidations()?.somethingWentWrong?.takeIf { StringUtils.lengthOf(it) != 0 }
                        ?: (com.bumptech.glide.SharedAppState.application?.getString(2131953425) ?: ""), 0
                )
                return Unit
            }

            else -> {
                val v4TAG = AddressListingV5Activity.TAG
                activity.hideProgressDialog()
                activity.hideShimmer()
                return Unit
            }
        }
    }
}
