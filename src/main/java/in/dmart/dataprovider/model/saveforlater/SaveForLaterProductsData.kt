/*
 * Gson model of one product entry, identified by uniqueId, articleId and storeId.
 */
package `in`.dmart.dataprovider.model.saveforlater

import com.google.gson.annotations.SerializedName

/**
 * Element type of GetSaveForLaterData.products; all three identifiers are nullable strings.
 */
data class SaveForLaterProductsData(

	@field:SerializedName("uniqueId")
	var uniqueId: String? = null,

	@field:SerializedName("articleId")
	var articleId: String? = null,

	@field:SerializedName("storeId")
	var storeId: String? = null
)
