package `in`.dmart.dataprovider.model.addtocart.post

import com.google.gson.annotations.SerializedName as b_2

/**
 * A cart update as sent (the lines to set) and as answered: the cart's order id and, for a guest,
 * the token that identifies the cart from then on.
 */
data class AddtoCart_Post(
	@b_2("orderItem")
	var orderItem: List<OrderItem_Post>? = null,
	@b_2("orderId")
	var orderId: String? = null,
	@b_2("dm_token")
	var dm_token: String? = null
)
