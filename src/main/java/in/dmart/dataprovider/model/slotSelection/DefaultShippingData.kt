package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName

/**
 * Default Shipping data class
 */
data class DefaultShippingData(
    @field:SerializedName("addressId")
    var addressId: String? = null,

    @field:SerializedName("pupIdentifier")
    var pupIdentifier: String? = null,

    @field:SerializedName("latitude")
    var latitude: String? = null,

    @field:SerializedName("longitude")
    var longitude: String? = null,

    @field:SerializedName("shipmentAddress")
    var shipmentAddress: String? = null,

    @field:SerializedName("addressArray")
    var addressArray: MutableList<String>? = null,

    @field:SerializedName("resolvingStatus")
    var resolvingStatus: String? = null,

    @field:SerializedName("addressTag")
    var addressTag: String? = null,

    @field:SerializedName("addressTagDetails")
    var addressTagDetails: String? = null,

    @field:SerializedName("mapAddressDetails")
    var mapAddressDetails: String? = null,

    @field:SerializedName("addressUpdateType")
    var addressUpdateType: String? = null,
)
