/*
 * Carries a pincode, area, coordinates and flags that Gson serializes into a JSON request body,
 * with every value typed as a nullable String.
 */
package `in`.dmart.dataprovider.model.pincode.v2.pincodedetails

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Flags such as isUsersCurrentLocation and skip are written as JSON strings, not booleans, and
 * Gson's default settings leave null fields out of the output.
 */
data class PinCodeDetailsRequest(

    @JsonKey("uniqueId")
    var uniqueId: String? = null,

    @JsonKey("pincode")
    var pincode: String? = null,

    @JsonKey("area")
    var area: String? = null,

    @JsonKey("apiMode")
    var apiMode: String? = null,

    @JsonKey("currentLat")
    var currentLat: String? = null,

    @JsonKey("currentLng")
    var currentLng: String? = null,

    @JsonKey("isUsersCurrentLocation")
    var isUsersCurrentLocation: String? = null,

    @JsonKey("skip")
    var skip: String? = null,

    @JsonKey("flowType")
    var flowType: String? = null,
)
