package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName as b_2

/**
 * Default Shipping data class
 */
data class DefaultShippingData(
    @field:b_2("addressId")
    var addressId: String? = null,

    @field:b_2("pupIdentifier")
    var pupIdentifier: String? = null,

    @field:b_2("latitude")
    var latitude: String? = null,

    @field:b_2("longitude")
    var longitude: String? = null,

    @field:b_2("shipmentAddress")
    var shipmentAddress: String? = null,

    @field:b_2("addressArray")
    var addressArray: MutableList<String>? = null,

    @field:b_2("resolvingStatus")
    var resolvingStatus: String? = null,

    @field:b_2("addressTag")
    var addressTag: String? = null,

    @field:b_2("addressTagDetails")
    var addressTagDetails: String? = null,

    @field:b_2("mapAddressDetails")
    var mapAddressDetails: String? = null,

    @field:b_2("addressUpdateType")
    var addressUpdateType: String? = null,
)
