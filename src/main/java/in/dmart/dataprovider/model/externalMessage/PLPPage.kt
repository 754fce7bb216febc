/*
 * Gson-mapped model of listing-page and search texts and settings, where every field is a nullable
 * String matched to its exact JSON key.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * IsFilterSortVisible and tagsArray are held as raw strings, not as a boolean or a list, so
 * callers decide how to read them. Any key left out of the JSON keeps its null default.
 */
data class PLPPage(


	@field:JsonName("noProductsResponseInPLP")
	var noProductsResponseInPLP: String? = null,

	@field:JsonName("searchErrorText")
	var searchErrorText: String? = null,

	@field:JsonName("moreSuggestionViewText")
	var moreSuggestionViewText: String? = null,

	@field:JsonName("searchResultPageExtentedLabel")
	var searchResultPageExtentedLabel: String? = null,

	@field:JsonName("IsFilterSortVisible")
	var IsFilterSortVisible: String? = null,

	@field:JsonName("addToCartBtn")
	var addToCartBtn: String? = null,

	@field:JsonName("addToList")
	var addToList: String? = null,

	@field:JsonName("tagsArray")
	var tagsArray: String? = null
)
