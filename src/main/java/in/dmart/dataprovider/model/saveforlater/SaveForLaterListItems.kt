package `in`.dmart.dataprovider.model.saveforlater

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null; quantity is an Int while both ids are strings.
 */
data class SaveForLaterListItems(

	@field:b_2("quantity")
	var quantity: Int? = null,

	@field:b_2("uniqueId")
	var uniqueId: String? = null,

	@field:b_2("articleId")
	var articleId: String? = null
)
