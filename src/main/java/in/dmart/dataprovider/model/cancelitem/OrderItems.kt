package `in`.dmart.dataprovider.model.cancelitem

import com.google.gson.annotations.SerializedName as b_2

/**
 * updatedQty is held as a String, not a number. All four fields may be null.
 */
data class OrderItems(

	@field:b_2("orderItemId")
	var orderItemId: String? = null,

	@field:b_2("articleId")
	var articleId: String? = null,

	@field:b_2("updatedQty")
	var updatedQty: String? = null,

	@field:b_2("uniqueId")
	var uniqueId: String? = null
)
