/*
 * Handles the two stages of an address lookup for the pincode map screen; the constructor's kind
 * picks the stage. Kind 0 receives a Triple of pincode and address strings. If both are usable,
 * they go straight to fetchLocationData. Otherwise it starts a lat/lng address request and
 * registers a kind 1 callback for the reply. Kind 1 passes the server's reply to
 * fetchLocationData.
 */
package pincode.map

import api.ApiManager
import app.dialogs.ActionHandler
import address.listing.callbacks.ModuleStaticInitializer
import app.remoteconfig.RemoteConfigAction
import `in`.dmart.dataprovider.model.address.v5.AddressByLatLngRequest
import `in`.dmart.dataprovider.model.address.v5.AddressByLatLngResponse
import `in`.dmart.pincode.v3.PinCodeMapActivity
import app.text.StringUtils

internal class AddressLookupCallback(
    private val activity: PinCodeMapActivity,
    private val latitude: Double,
    private val longitude: Double,
    private val kind: Int,
) : Function1<Any?, Any> {

    override fun invoke(
        p1: Any?,
    ): Any = when (kind) {
        0 -> {
            // Throws ClassCastException for anything but a Triple; only first and third are read.
            val triple = p1 as Triple<*, *, *>
            val pincode = triple.first as String?
            val formattedAddress = triple.third as String?
            val lat = latitude
            val long = longitude
            // An empty postal code, such as GeocodeResultRunnable sends for a null Address, leads
            // to the server request.
            if (!StringUtils.isEmptyOrBlank(pincode) &&
                !StringUtils.isEmptyOrBlank(formattedAddress)
            ) {
                activity.fetchLocationData(
                    pincode, null, formattedAddress,
                    null, null, lat, long, null, false,
                )
            } else {
                // Fall back to resolving the address from the activity's coordinates.
                activity.viewModel
                val sLat = activity.latitude.toString()
                val sLong = activity.longitude.toString()
                // The request sends the activity's current coordinates, but this kind 1 callback
                // carries this instance's coordinates on to fetchLocationData.
                val cb = AddressLookupCallback(activity, lat, long, 1)
                val m = ModuleStaticInitializer(9)
                val s = RemoteConfigAction(3)
                val req = AddressByLatLngRequest(sLat, sLong)
                val handler = ActionHandler(m, cb, s)
                val call = ApiManager.getApi(true).getAddressByLatLng(req)
                ApiManager.enqueueCall(call, handler, 0)
            }
            Unit
        }

        else -> {
            // Pin code, place id, address and apiMode come from the server; the coordinates come
            // from the constructor.
            val response = p1 as AddressByLatLngResponse
            activity.fetchLocationData(
                response.pinCode, response.placeId, response.formattedAddress,
                null, null, latitude, longitude, response.apiMode, false,
            )
            Unit
        }
    }
}
