/*
 * Gson request body that sends just the order id for cart validation.
 */
package `in`.dmart.dataprovider.model.cart.validate

import com.google.gson.annotations.SerializedName as JsonKey

data class ValidateCartBody(

	@field:JsonKey("orderId")
	var orderId: String? = null
)
