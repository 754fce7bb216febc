package `in`.dmart.dataprovider.model.saveforlater

import com.google.gson.annotations.SerializedName as b_2

/**
 * Both fields default to null, and list entries may be null, so check each product.
 */
data class GetSaveForLaterData(

	@field:b_2("totalRecords")
	var totalRecords: Int? = null,

	@field:b_2("products")
	var products: MutableList<SaveForLaterProductsData?>? = null
)
