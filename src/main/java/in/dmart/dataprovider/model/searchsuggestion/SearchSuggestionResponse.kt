/*
 * Top-level Gson wrapper whose only property holds the page under key "searchSuggestionPage".
 */
package `in`.dmart.dataprovider.model.searchsuggestion

import com.google.gson.annotations.SerializedName

data class SearchSuggestionResponse(

	@field:SerializedName("searchSuggestionPage")
	var searchSuggestionPage: SearchSuggestionPage? = null
)
