/*
 * Holds an address update as a Gson-mapped body, with each property written to and read from the
 * JSON key named in its annotation. Every value, including the coordinates and the primary flag,
 * is a nullable String, so callers set only the fields they have and must format numbers and flags
 * as text themselves.
 */
package `in`.dmart.dataprovider.model.address.v4.request

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, so Gson can
 * build an instance and leave keys missing from the JSON as null. The vars let callers fill the
 * object field by field after construction.
 */
data class UpdateUserAddressRequest(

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
    var state: String? = null,

    @JsonName("storePincodeDetailsId")
    var storePincodeDetailsId: String? = null,

    @JsonName("addressVersion")
    var addressVersion: String? = null,

    @JsonName("addressTag")
    var addressTag: String? = null,

    @JsonName("addressTagDetails")
    var addressTagDetails: String? = null,

    @JsonName("mapAddressDetails")
    var mapAddressDetails: String? = null,


    )
