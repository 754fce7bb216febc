package `in`.dmart.dataprovider.model.suggestions

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field, including frequency and the show flags, is a nullable String, so callers parse
 * numbers and flags themselves and treat null as absent.
 */
data class SuggestionView(

	@field:b_2("term")
	var term: String? = null,

	@field:b_2("frequency")
	var frequency: String? = null,

	@field:b_2("showSubTextInOneLine")
	var showSubTextInOneLine: String? = null,

	@field:b_2("alternateText")
	var alternateText: String? = null,

	@field:b_2("showOrganic")
	var showOrganic: String? = null,

	@field:b_2("actionURL")
	var actionURL: String? = null,

	@field:b_2("subTextColor")
	var subTextColor: String? = null,

	@field:b_2("iconPath")
	var iconPath: String? = null,

	@field:b_2("landingURL")
	var landingURL: String? = null,

	@field:b_2("textColor")
	var textColor: String? = null,

	@field:b_2("subText")
	var subText: String? = null
)
