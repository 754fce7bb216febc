/*
 * Request body naming an order by orderId together with the OrderItems entries that apply to it,
 * serialized by Gson.
 */
package `in`.dmart.dataprovider.model.cancelitem

import com.google.gson.annotations.SerializedName

data class CancelItemRequestBody(

	@field:SerializedName("orderId")
	var orderId: String? = null,

	@field:SerializedName("orderItems")
	var orderItems: List<OrderItems>? = null
)
