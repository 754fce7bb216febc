/*
 * Gson fills these category tree browsing settings from JSON; addAllTab and isEnabled arrive as
 * strings, not booleans.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class CategoryTreeBrowsing(

	@JsonKey("addAllTab")
	var addAllTab: String? = null,

	@JsonKey("allTabText")
	var allTabText: String? = null,

	@JsonKey("isEnabled")
	var isEnabled: String? = null
)
