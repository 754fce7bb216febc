/*
 * Gson reads this address record from JSON, matching each key to the property of the same name
 * through SerializedName, which is imported under the alias JsonName.
 */
package `in`.dmart.dataprovider.model.address.v4.response

import com.google.gson.annotations.SerializedName as JsonName
import java.util.ArrayList

/**
 * Every property is a nullable var that defaults to null, so a key missing from the JSON stays
 * null. Coordinates, pincode, version and the primary flag are kept as strings, so callers must
 * parse them.
 */
data class AddUserAddressResponse(
    @JsonName("addressArray")
    var addressArray: ArrayList<String>? = null,
    @JsonName("addressDetails")
    var addressDetails: String? = null,
    @JsonName("addressId")
    var addressId: String? = null,
    @JsonName("addressLat")
    var addressLat: String? = null,
    @JsonName("addressLng")
    var addressLng: String? = null,
    @JsonName("addressUniqueId")
    var addressUniqueId: String? = null,
    @JsonName("addressVersion")
    var addressVersion: String? = null,
    @JsonName("apartmentDetails")
    var apartmentDetails: String? = null,
    @JsonName("area")
    var area: String? = null,
    @JsonName("city")
    var city: String? = null,
    @JsonName("country")
    var country: String? = null,
    @JsonName("landmark")
    var landmark: String? = null,
    @JsonName("name")
    var name: String? = null,
    @JsonName("phone")
    var phone: String? = null,
    @JsonName("pincode")
    var pincode: String? = null,
    @JsonName("placeId")
    var placeId: String? = null,
    @JsonName("primary")
    var primary: String? = null,
    @JsonName("resolvingStatus")
    var resolvingStatus: String? = null,
    @JsonName("state")
    var state: String? = null
)
