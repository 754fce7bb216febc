/*
 * Gson model pairing a page's widget context with its widget data, read from the JSON keys
 * "context" and "data" rather than the property names.
 */
package `in`.dmart.dataprovider.model.searchsuggestion

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

data class SearchSuggestionPage(

	@field:SerializedName("context")
	var widgetContext: WidgetContext? = null,

	@field:SerializedName("data")
	var searchSuggestionWidgetData: SearchSuggestionWidgetData? = null
)
