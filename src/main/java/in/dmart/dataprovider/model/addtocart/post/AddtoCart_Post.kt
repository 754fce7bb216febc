package `in`.dmart.dataprovider.model.addtocart.post

import com.google.gson.annotations.SerializedName

/**
 * A cart update as sent (the lines to set) and as answered: the cart's order id and, for a guest,
 * the token that identifies the cart from then on.
 */
data class AddtoCart_Post(
	@SerializedName("orderItem")
	var orderItem: List<OrderItem_Post>? = null,
	@SerializedName("orderId")
	var orderId: String? = null,
	@SerializedName("dm_token")
	var dm_token: String? = null
)
