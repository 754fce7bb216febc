/*
 * Looks up an address for a coordinate pair through ApiManager's queue, sending the coordinates as
 * strings in an AddressByLatLngRequest. It also resolves which pincode to show, preferring a
 * stored one.
 */
package address.listing.viewmodel

import address.session.DmUiHelper as UiHelper
import api.ApiManager
import androidx.lifecycle.ViewModel
import app.dispatch.DynamicWidgetHolder
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.address.v5.AddressByLatLngRequest
import app.pref.SharedPrefs
import app.text.StringUtils

class LocationAddressHelper: ViewModel() {
    fun fetchAddressByLatLng(
        lat: Double,
        lng: Double,
        onSuccess: (Any?) -> Any?,
        onFailure: () -> Any?,
        onError: (Any?, Any?) -> Any?
    ) {
        val request = AddressByLatLngRequest(
            lat.toString(),
            lng.toString()
        )

        // The handler order here differs from the saved-address request: the failure lambda goes
        // first and the two-argument error lambda last. The holder receives them by position, with
        // 20 as its final argument.
        val cb = DynamicWidgetHolder(onFailure, onSuccess, onError, 20)

        ApiManager.enqueueCall(ApiManager.getApi(true).getAddressByLatLng(request), cb, 0)
    }

    fun fetchAddressForLocation(
        lat: Double,
        lng: Double,
        onSuccess: (Any?) -> Any?,
        onFailure: () -> Any?,
        onError: (Any?, Any?) -> Any?
    ) = fetchAddressByLatLng(lat, lng, onSuccess, onFailure, onError)

    // Saved pincode, else the configured default pincode, else the bundled string resource.
    fun getSavedPincode(): String {
        // A stored empty string is returned as is, because only null falls through. The configured
        // default wins only when it is non-empty.
        return SharedPrefs.getString("pincode", "pincode", null)
            ?: UiHelper.getCommonMsg()?.defaultPincode
                .takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: SharedAppState.application?.getString(2131951974) ?: ""
    }
}
