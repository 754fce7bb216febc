/*
 * Handles the result of locating a search selection. Mode 0 takes a nullable coordinate pair and
 * moves the camera there. If the pair is missing or either value is zero, it logs a geocode
 * failure with the search text and moves to the activity's fallback coordinates. Any other mode
 * takes a place-id response: it opens a suggestion-click deep link and moves the camera. It then
 * either fills the search UI from the response or, when the address line is blank, starts a
 * lat/lng lookup handled by AddressResponseHandler mode 2.
 */
package address.listing.callbacks

import android.os.Bundle
import app.dispatch2.ActionRunner
import app.ui.util.AppUiUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.address.v4.response.AddressByPlaceIdResponse

internal class AddressResultHandler(
    private val activity: AddressMapActivity,
    private val searchText: String?,
    private val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val pair = p1 as Pair<*, *>?
                if (pair != null && (pair.first as Number).toDouble() != 0.0 && (pair.second as Number).toDouble() != 0.0) {
                    activity.moveCameraToLocation((pair.first as Number).toDouble(), (pair.second as Number).toDouble())
                } else {
                    val bundle = Bundle()
                    bundle.putString("searchTerm", searchText ?: "")
                    SharedHelpers.logEventWithMask(activity, null, null, "Address_Reverse_Geocode_Failed", bundle, 102)
                    activity.moveCameraToLocation(activity.fallbackLatitude, activity.fallbackLongitude)
                }
            }
            else -> {
                val response = p1 as AddressByPlaceIdResponse
                activity.hideProgressDialog()
                val latitude = response.latitude
                val longitude = response.longitude
                val bundle = Bundle()
                bundle.putString("latitude", latitude ?: "")
                bundle.putString("longitude", longitude ?: "")
                AppUiUtils.openDeepLinkWithBundle(activity, "Address_Suggestion_Click", bundle)
                // firstLaunch is cleared before the camera moves. CameraIdleHandler mode 0 starts
                // a new location lookup only when firstLaunch is true and then sets it back to
                // true, so the idle event from this move skips one lookup.
                activity.firstLaunch = false
                activity.moveCameraToLocation(
                    SharedHelpers.toDoubleOrDefault(response.latitude, 0.0),
                    SharedHelpers.toDoubleOrDefault(response.longitude, 0.0),
                )
                if (!response.area.isNullOrBlank()) {
                    activity.isAreaFromGoogle = true
                }
                if (!response.addressLine1.isNullOrBlank()) {
                    // stripTrailingTerm is applied to the search text with country innermost, then
                    // state, city, area and pin code, and each call works on the previous call's
                    // result.
                    val strippedCompound = activity.mapHelper.stripTrailingTerm(
                        activity.mapHelper.stripTrailingTerm(
                            activity.mapHelper.stripTrailingTerm(
                                activity.mapHelper.stripTrailingTerm(
                                    activity.mapHelper.stripTrailingTerm(searchText, response.country),
                                    response.state,
                                ),
                                response.city,
                            ),
                            response.area,
                        ),
                        response.pinCode,
                    )
                    // The untrimmed search text is passed as the first argument, and the stripped
                    // text fills the address-line position.
                    activity.prepareSearchUi(
                        searchText,
                        SharedHelpers.toDoubleOrDefault(response.latitude, 0.0),
                        SharedHelpers.toDoubleOrDefault(response.longitude, 0.0),
                        response.pinCode ?: "",
                        response.area ?: "",
                        strippedCompound,
                        response.placeId,
                        response.apiMode,
                    )
                } else {
                    activity.dismissLoadingDialog()
                    // When the address line is blank, the response's coordinates go to a lat/lng
                    // lookup, and AddressResponseHandler mode 2 builds the search UI from that
                    // result.
                    activity.viewModel.fetchAddressByLatLng(
                        SharedHelpers.toDoubleOrDefault(response.latitude, 0.0),
                        SharedHelpers.toDoubleOrDefault(response.longitude, 0.0),
                        AddressResponseHandler(activity, 2),
                        ActionRunner(activity, searchText, response, 8),
                        LegacyConnectivityMonitor(activity, searchText, response, 0),
                    )
                }
            }
        }
    }
}
