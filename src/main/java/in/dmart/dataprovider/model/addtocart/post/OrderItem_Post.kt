package `in`.dmart.dataprovider.model.addtocart.post

import com.google.gson.annotations.SerializedName as b_2

/**
 * One line of a cart update: the SKU and the quantity it is set to ("0" removes it). The answer
 * adds the line's status (400: refused) and its message.
 */
data class OrderItem_Post(
	@b_2("productId")
	var productId: String? = null,
	@b_2("quantity")
	var quantity: String? = null,
	@b_2("status")
	var status: Int = 0,
	@b_2("message")
	var message: String? = null
)
