/*
 * Gson-serialized request body that pairs an order id with its parent order id.
 */
package `in`.dmart.dataprovider.model.addonorder

import com.google.gson.annotations.SerializedName as JsonName

data class ValidateAddOnBody(
	@field:JsonName("orderId")
	var orderId: String? = null,

	@field:JsonName("parentOrderId")
	var parentOrderId: String? = null
)
