package `in`.dmart.dataprovider.model.slotSelection

/**
 * Custom Address model
 */

data class CustomAddressModel(
    var addressId: String? = null,
    var addressTitle: String? = null,
    var shipmentAddress: String? = null,
    var fullAddressSelected: String? = null
)
