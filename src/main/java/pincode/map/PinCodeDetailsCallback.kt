/*
 * Applies a PinCodeDetailsResponse to the map screen. If updateLocation is set, it first copies
 * the response's pincode and coordinates onto the activity. Then it shows the details. Last, it
 * updates the address text from the constructor's pinCode and placeId and the response's formatted
 * address.
 */
package pincode.map

import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.pincode.v3.PinCodeMapActivity

internal class PinCodeDetailsCallback(
    private val updateLocation: Boolean,
    private val activity: PinCodeMapActivity,
    private val pinCode: String,
    private val placeId: String,
) : Function1<Any?, Any> {

    override fun invoke(
        p1: Any?,
    ): Any {
        val response = p1 as PinCodeDetailsResponse
        if (updateLocation) {
            activity.searchTerm = response.pincode
            // Both coordinates use 0.0 as the fallback value.
            activity.latitude = SharedHelpers.toDoubleOrDefault(response.lat, 0.0)
            activity.longitude = SharedHelpers.toDoubleOrDefault(response.`long`, 0.0)
        }
        activity.showPinCodeDetails(response)
        activity.updateAddressText(pinCode, placeId, response.formattedAddress)
        return Unit
    }
}
