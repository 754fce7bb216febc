/*
 * Models JSON with one optional addressId string, mapped through Gson's SerializedName annotation.
 */
package `in`.dmart.dataprovider.model.address

import com.google.gson.annotations.SerializedName as JsonKey

data class DeleteAddressResp(
	@field:JsonKey("addressId")
	var addressId: String? = null
)
