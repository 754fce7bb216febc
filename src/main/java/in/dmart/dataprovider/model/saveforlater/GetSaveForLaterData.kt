/*
 * Gson model pairing a totalRecords count with a list of products.
 */
package `in`.dmart.dataprovider.model.saveforlater

import com.google.gson.annotations.SerializedName

/**
 * Either field stays null when its JSON key is missing, and list entries may be null.
 */
data class GetSaveForLaterData(

	@field:SerializedName("totalRecords")
	var totalRecords: Int? = null,

	@field:SerializedName("products")
	var products: MutableList<SaveForLaterProductsData?>? = null
)
