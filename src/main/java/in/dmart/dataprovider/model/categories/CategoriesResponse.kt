/*
 * Gson model for a category listing, holding a record count and the category items.
 */
package `in`.dmart.dataprovider.model.categories

import com.google.gson.annotations.SerializedName as JsonKey

data class CategoriesResponse(

	@field:JsonKey("totalRecords")
	var totalRecords: Int? = null,

	@field:JsonKey("categoryList")
	var categoryList: List<CategoryListItem>? = null
)
