/*
 * Runs no-argument callbacks that serve as error or completion actions on the address map screen,
 * chosen by mode. Mode 0 hides the progress dialog and shows a short toast with the configured
 * generic error text, or with a string resource when that text is null or empty. Mode 1 only hides
 * the progress dialog. Mode 2 logs a non-serviceable pin code and swaps the bottom layout for the
 * unserviceable one. Other modes hide the suggestions loader and card.
 */
package address.listing.callbacks

import address.session.DmUiHelper
import android.widget.Toast
import app.text.StringUtils
import com.bumptech.glide.SharedAppState
import `in`.dmart.address.v5.activities.AddressMapActivity
import app.errors.AppUtils

internal class AddressViewUpdater(
    private val activity: AddressMapActivity,
    private val mode: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (mode) {
            0 -> {
                activity.hideProgressDialog()
                var message = DmUiHelper.getCommonErrorsValidations()?.somethingWentWrong
                if (message == null || StringUtils.textLength(message) == 0) {
                    // If no shared application is available, the message falls back to an empty
                    // string instead of reading the resource.
                    val context = SharedAppState.application
                    message = if (context == null) "" else context.getString(2131953425)
                }
                AppUtils.showToast(message, Toast.LENGTH_SHORT)
            }
            1 -> {
                activity.hideProgressDialog()
            }
            2 -> {
                // The log takes the activity's current pin code, place id and coordinates, with
                // the coordinates converted to strings.
                activity.mapHelper.logPinCodeNotServiceable(
                    activity,
                    activity.pinCode,
                    activity.placeId,
                    activity.latitude.toString(),
                    activity.longitude.toString(),
                )
                AppUtils.hideView(activity.binding.shimmerLayout)
                AppUtils.showView(activity.binding.llBottomLayout)
                AppUtils.hideView(activity.binding.cardConfirmLocation)
                AppUtils.hideView(activity.binding.btnShadow)
                AppUtils.showView(activity.binding.llUnserviceableLayout)
            }
            else -> {
                AppUtils.setInvisible(activity.binding.loaderAddressSuggestion)
                AppUtils.hideView(activity.binding.cvAddress)
            }
        }
    }
}
