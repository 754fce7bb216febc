/*
 * Carries the display text, colors, icon path, title and action URL that Gson maps from JSON for a
 * header.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON stays null and callers must
 * check each value.
 */
data class InnerHeaderModel(

	@field:SerializedName("displayText")
	val displayText: String? = null,

	@field:SerializedName("textColor")
	val textColor: String? = null,

	@field:SerializedName("viewAllText")
	val viewAllText: String? = null,

	@field:SerializedName("viewAllTextColor")
	val viewAllTextColor: String? = null,

	@field:SerializedName("headerIconPath")
	val headerIconPath: String? = null,

	@field:SerializedName("title")
	val title: String? = null,

	@field:SerializedName("actionURL")
	val actionURL: String? = null
)
