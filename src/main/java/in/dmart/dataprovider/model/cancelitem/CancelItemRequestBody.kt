package `in`.dmart.dataprovider.model.cancelitem

import com.google.gson.annotations.SerializedName as b_2

/**
 * Holds orderId and the OrderItems entries. Both fields default to null.
 */
data class CancelItemRequestBody(

	@field:b_2("orderId")
	var orderId: String? = null,

	@field:b_2("orderItems")
	var orderItems: List<OrderItems>? = null
)
