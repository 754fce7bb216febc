package address.listing.callbacks

import app.remoteconfig.RemoteConfigAction
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.address.v5.AddressByLatLngResponse

/**
 * Mode 0 takes the geocoder's Triple (GeocodeResultDispatcher): the pin code first and the address
 * line third, both Strings. Any other mode takes an AddressByLatLngResponse.
 */
class AddressLocationHandler(
    private val activity: AddressMapActivity,
    private val latitude: Double,
    private val longitude: Double,
    private val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val location = p1 as Triple<*, *, *>
                val pinCode = location.first as String
                val addressLine = location.third as String
                // If either the pin code or the address line is blank, a lat/lng lookup runs, and
                // its success comes back to this class as mode 1.
                if (pinCode.isNullOrBlank() || addressLine.isNullOrBlank()) {
                    activity.viewModel.fetchAddressByLatLng(
                        activity.latitude,
                        activity.longitude,
                        AddressLocationHandler(activity, latitude, longitude, 1),
                        ModuleStaticInitializer(1),
                        RemoteConfigAction(2),
                    )
                } else {
                    activity.loadAddressDetails(pinCode, "", null, "", addressLine, latitude, longitude)
                }
            }
            else -> {
                val response = p1 as AddressByLatLngResponse
                if (!response.area.isNullOrBlank()) {
                    activity.isAreaFromGoogle = true
                }
                // The constructor's latitude and longitude are passed on, not the response's
                // coordinates.
                activity.loadAddressDetails(
                    response.pinCode,
                    response.area,
                    response.placeId,
                    response.addressLine1,
                    response.formattedAddress ?: "",
                    latitude,
                    longitude,
                )
            }
        }
    }
}
