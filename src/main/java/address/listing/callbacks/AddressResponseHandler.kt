/*
 * Handles one-argument API results for the address map screen, and each mode casts its input to a
 * different response type. Mode 0 uses a lat/lng result to open the add-address form, and mode 1
 * sends a place-id result to a failure deep link. Mode 2 feeds a lat/lng result into the search
 * UI. Any other mode reads pin code details and shows the serviceable bottom layout. Modes 0 to 2
 * hide the progress dialog first. The last mode stores city and state on the activity.
 */
package address.listing.callbacks

import android.os.Bundle
import app.ui.util.AppUiUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.address.v4.response.AddressByPlaceIdResponse
import `in`.dmart.dataprovider.model.address.v5.AddressByLatLngResponse
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import app.errors.AppUtils

internal class AddressResponseHandler(
    private val activity: AddressMapActivity,
    private val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val response = p1 as AddressByLatLngResponse
                activity.hideProgressDialog()
                // The response's area and address line replace the activity's values only when the
                // response pin code is non-blank and matches the activity's pin code. A result for
                // another pin code leaves locality as it was. The flag and openAddAddress then use
                // whatever locality the activity holds.
                if (!response.pinCode.isNullOrBlank() && response.pinCode == activity.pinCode) {
                    activity.locality = response.area
                    activity.addressLine1 = response.addressLine1
                }
                if (!activity.locality.isNullOrBlank()) {
                    activity.isAreaFromGoogle = true
                }
                activity.openAddAddress(activity.locality)
            }
            1 -> {
                val response = p1 as AddressByPlaceIdResponse
                activity.hideProgressDialog()
                val pinCode = response.pinCode
                val searchText = AppUiUtils.getTrimmedText(activity.binding.etAddressDetails)
                // The deep link carries the response pin code and the trimmed search text. Each
                // value becomes an empty string when it is null.
                AppUiUtils.openDeepLinkWithBundle(
                    activity, "Address_By_Pid_Status_Failed",
                    Bundle().apply {
                        putString("uniqueId", pinCode ?: "")
                        putString("searchTerm", searchText ?: "")
                    },
                )
            }
            2 -> {
                val response = p1 as AddressByLatLngResponse
                activity.hideProgressDialog()
                if (!response.area.isNullOrBlank()) {
                    activity.isAreaFromGoogle = true
                }
                activity.prepareSearchUi(
                    response.formattedAddress,
                    SharedHelpers.toDoubleOrDefault(response.latitude, 0.0),
                    SharedHelpers.toDoubleOrDefault(response.longitude, 0.0),
                    response.pinCode ?: "",
                    response.area ?: "",
                    response.addressLine1,
                    response.placeId,
                    response.apiMode,
                )
            }
            else -> {
                val response = p1 as PinCodeDetailsResponse
                activity.city = response.storePincodeDetails?.region
                activity.state = response.storePincodeDetails?.state
                // This shows the confirm card and bottom layout and hides the shimmer and
                // unserviceable layout. AddressViewUpdater mode 2 makes the reverse swap for a
                // non-serviceable pin code.
                AppUtils.hideView(activity.binding.shimmerLayout)
                AppUtils.showView(activity.binding.llBottomLayout)
                AppUtils.showView(activity.binding.cardConfirmLocation)
                AppUtils.showView(activity.binding.btnShadow)
                AppUtils.hideView(activity.binding.llUnserviceableLayout)
            }
        }
    }
}
