package `in`.dmart.dataprovider.model.address

import json.JsonKey

/**
 * Delete address response model; addressId defaults to null when not set.
 */
data class DeleteAddressResp(
	@field:JsonKey("addressId")
	var addressId: String? = null
)
