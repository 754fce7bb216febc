/*
 * Gson model for one search suggestion. Every field, including the flags, colors and frequency, is
 * a nullable string that defaults to null, so a missing JSON key leaves its field null.
 */
package `in`.dmart.dataprovider.model.suggestions

import com.google.gson.annotations.SerializedName

/**
 * No field is parsed or validated here, so reading frequency as a number or the show flags as
 * booleans needs a separate conversion.
 */
data class SuggestionView(

	@field:SerializedName("term")
	var term: String? = null,

	@field:SerializedName("frequency")
	var frequency: String? = null,

	@field:SerializedName("showSubTextInOneLine")
	var showSubTextInOneLine: String? = null,

	@field:SerializedName("alternateText")
	var alternateText: String? = null,

	@field:SerializedName("showOrganic")
	var showOrganic: String? = null,

	@field:SerializedName("actionURL")
	var actionURL: String? = null,

	@field:SerializedName("subTextColor")
	var subTextColor: String? = null,

	@field:SerializedName("iconPath")
	var iconPath: String? = null,

	@field:SerializedName("landingURL")
	var landingURL: String? = null,

	@field:SerializedName("textColor")
	var textColor: String? = null,

	@field:SerializedName("subText")
	var subText: String? = null
)
