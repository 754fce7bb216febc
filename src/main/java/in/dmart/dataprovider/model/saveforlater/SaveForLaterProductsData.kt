package `in`.dmart.dataprovider.model.saveforlater

import com.google.gson.annotations.SerializedName as b_2

/**
 * All fields default to null, which also yields a no-argument constructor here.
 */
data class SaveForLaterProductsData(

	@field:b_2("uniqueId")
	var uniqueId: String? = null,

	@field:b_2("articleId")
	var articleId: String? = null,

	@field:b_2("storeId")
	var storeId: String? = null
)
