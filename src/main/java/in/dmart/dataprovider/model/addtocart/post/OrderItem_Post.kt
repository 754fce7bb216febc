package `in`.dmart.dataprovider.model.addtocart.post

import com.google.gson.annotations.SerializedName

/**
 * One line of a cart update: the SKU and the quantity it is set to ("0" removes it). The answer
 * adds the line's status (400: refused) and its message.
 */
data class OrderItem_Post(
	@SerializedName("productId")
	var productId: String? = null,
	@SerializedName("quantity")
	var quantity: String? = null,
	@SerializedName("status")
	var status: Int = 0,
	@SerializedName("message")
	var message: String? = null
)
