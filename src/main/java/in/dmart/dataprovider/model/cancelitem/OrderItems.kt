/*
 * One entry of CancelItemRequestBody.orderItems: it identifies a line item by orderItemId,
 * articleId and uniqueId, and carries updatedQty as a string rather than a number.
 */
package `in`.dmart.dataprovider.model.cancelitem

import com.google.gson.annotations.SerializedName

data class OrderItems(

	@field:SerializedName("orderItemId")
	var orderItemId: String? = null,

	@field:SerializedName("articleId")
	var articleId: String? = null,

	@field:SerializedName("updatedQty")
	var updatedQty: String? = null,

	@field:SerializedName("uniqueId")
	var uniqueId: String? = null
)
