/*
 * Request body for pincode search suggestions: the typed text, the current location's pincode and
 * coordinates as strings, and a session token, each sent by Gson under its annotated name.
 */
package `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion

import com.google.gson.annotations.SerializedName

data class PinCodeSearchSuggestionRequest(
    @field:SerializedName("searchText")
    var searchText: String? = null,

    @field:SerializedName("currentLocationPincode")
    var currentLocationPincode: String? = null,

    @field:SerializedName("currentLat")
    var currentLat: String? = null,

    @field:SerializedName("currentLng")
    var currentLng: String? = null,

    @field:SerializedName("sessionToken")
    var sessionToken: String? = null
)
