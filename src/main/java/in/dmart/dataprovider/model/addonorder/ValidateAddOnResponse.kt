package `in`.dmart.dataprovider.model.addonorder

import com.google.gson.annotations.SerializedName as JsonKey

// validateAddOn response model
data class ValidateAddOnResponse(

	@field:JsonKey("preferredStore")
	var preferredStore: String? = null,

	@field:JsonKey("preferredPIN")
	var preferredPIN: String? = null,

	@field:JsonKey("parentOrderId")
	var parentOrderId: String? = null,

	@field:JsonKey("childOrderId")
	var childOrderId: String? = null,

	@field:JsonKey("cartTotalItems")
	var cartTotalItems: String? = null,

	@field:JsonKey("message")
	var message: String? = null,

	@field:JsonKey("hasCartDelta")
	var hasCartDelta: String? = null,

	@field:JsonKey("cartTotalAmount")
	var cartTotalAmount: String? = null,

	@field:JsonKey("isSuccess")
	var isSuccess: String? = null,

	@field:JsonKey("formattedAddress")
	var formattedAddress: String? = null,

	@field:JsonKey("areaLocationId")
	var areaLocationId: String? = null,

	@field:JsonKey("lat")
	var lat: String? = null,

	@field:JsonKey("long")
	var long: String? = null,

	@field:JsonKey("preferredArea")
	var preferredArea: String? = null
)
