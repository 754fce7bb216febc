/*
 * Gson request body for adding a user address, carrying contact details, location fields, tags and
 * a store pincode reference. Each value is a nullable String that defaults to null, so callers
 * fill only what they know. Coordinates, the primary flag and the version are also strings, so
 * they serialize as quoted JSON strings rather than numbers.
 */
package `in`.dmart.dataprovider.model.address.v4.request

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every JSON key equals its property name, but the annotation alone fixes the wire name, so
 * renaming a property keeps the JSON unchanged. Because all twenty parameters have defaults,
 * Kotlin also generates a no-argument constructor.
 */
data class AddUserAddressRequest(
    @field:JsonField("addressDetails") var addressDetails: String? = null,
    @field:JsonField("addressLat") var addressLat: String? = null,
    @field:JsonField("addressLng") var addressLng: String? = null,
    @field:JsonField("apartmentDetails") var apartmentDetails: String? = null,
    @field:JsonField("area") var area: String? = null,
    @field:JsonField("city") var city: String? = null,
    @field:JsonField("country") var country: String? = null,
    @field:JsonField("landmark") var landmark: String? = null,
    @field:JsonField("name") var name: String? = null,
    @field:JsonField("phone") var phone: String? = null,
    @field:JsonField("pincode") var pincode: String? = null,
    @field:JsonField("placeId") var placeId: String? = null,
    @field:JsonField("primary") var primary: String? = null,
    @field:JsonField("resolvingStatus") var resolvingStatus: String? = null,
    @field:JsonField("state") var state: String? = null,
    @field:JsonField("storePincodeDetailsId") var storePincodeDetailsId: String? = null,
    @field:JsonField("addressVersion") var addressVersion: String? = null,
    @field:JsonField("addressTag") var addressTag: String? = null,
    @field:JsonField("addressTagDetails") var addressTagDetails: String? = null,
    @field:JsonField("mapAddressDetails") var mapAddressDetails: String? = null
)
