/*
 * Gson model for search-hint JSON: an optional list of animation names plus separate hint settings
 * for the home page and the search page, both of the same Page shape. Every property is nullable
 * and defaults to null, so a key absent from the JSON leaves its property null.
 */
package `in`.dmart.dataprovider.model.searchhint

import com.google.gson.annotations.SerializedName

data class SearchHintData(

	@field:SerializedName("animSet")
	var animSet: ArrayList<String>? = null,

	@field:SerializedName("searchHint")
	var searchHint: SearchHint? = null
) {

	data class SearchHint(

		@field:SerializedName("homePage")
		var homePage: Page? = null,

		@field:SerializedName("searchPage")
		var searchPage: Page? = null
	) {

		/**
		 * Describes one page's hint with a primary term, a list of dynamic terms, a color string
		 * for each, and bold and italic flags kept as strings rather than booleans.
		 */
		data class Page(

			@field:SerializedName("animType")
			var animType: String? = null,

			@field:SerializedName("dynamicTerms")
			var dynamicTerms: ArrayList<String>? = null,

			@field:SerializedName("primaryTerm")
			var primaryTerm: String? = null,

			@field:SerializedName("primaryTermColor")
			var primaryTermColor: String? = null,

			@field:SerializedName("dynamicTermColor")
			var dynamicTermColor: String? = null,

			@field:SerializedName("isDynamicTermBold")
			var isDynamicTermBold: String? = null,

			@field:SerializedName("isDynamicTermItalic")
			var isDynamicTermItalic: String? = null
		)
	}
}
