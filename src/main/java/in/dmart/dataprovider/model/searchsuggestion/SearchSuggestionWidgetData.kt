/*
 * Gson model for suggestion-page content: a list of home-page widget entries and a layout theming
 * object, read from keys "widgets" and "theming"; each stays null when absent.
 */
package `in`.dmart.dataprovider.model.searchsuggestion

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.LayoutTheming

data class SearchSuggestionWidgetData(

	@field:SerializedName("widgets")
	var widgetsList: List<HomePageDataWidgets>? = null,

	@field:SerializedName("theming")
	var layoutTheming: LayoutTheming? = null
)
