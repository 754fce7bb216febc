/*
 * Holds style settings for category chips, which Gson fills from JSON: stroke, background and text
 * colours for chips and for selected chips, plus header, background and divider values.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every value, dividerHeight included, is a nullable string that callers must convert before use.
 */
data class CategoriesChipStyle(

	@JsonKey("selectedChipsStrokeColor")
	var selectedChipsStrokeColor: String? = null,

	@JsonKey("selectedChipsBgColor")
	var selectedChipsBgColor: String? = null,

	@JsonKey("selectedChipsTextColor")
	var selectedChipsTextColor: String? = null,

	@JsonKey("headerText")
	var headerText: String? = null,

	@JsonKey("bgColor")
	var bgColor: String? = null,

	@JsonKey("dividerHeight")
	var dividerHeight: String? = null,

	@JsonKey("dividerColor")
	var dividerColor: String? = null,

	@JsonKey("chipsStrokeColor")
	var chipsStrokeColor: String? = null,

	@JsonKey("chipsBgColor")
	var chipsBgColor: String? = null,

	@JsonKey("chipsTextColor")
	var chipsTextColor: String? = null
)
