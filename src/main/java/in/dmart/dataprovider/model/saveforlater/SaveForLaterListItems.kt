/*
 * Gson model of one list item, with a quantity plus uniqueId and articleId.
 */
package `in`.dmart.dataprovider.model.saveforlater

import com.google.gson.annotations.SerializedName

/**
 * Element type of SaveForLaterRequest.listItems; every field is nullable and defaults to null.
 */
data class SaveForLaterListItems(

	@field:SerializedName("quantity")
	var quantity: Int? = null,

	@field:SerializedName("uniqueId")
	var uniqueId: String? = null,

	@field:SerializedName("articleId")
	var articleId: String? = null
)
