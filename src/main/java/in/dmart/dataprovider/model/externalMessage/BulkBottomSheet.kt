/*
 * Gson maps JSON into these string fields and a nested list of condition items, binding each field
 * to the key in its annotation.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every property defaults to null, so absent keys stay null.
 */
data class BulkBottomSheet(

	@JsonKey("bulkTitle")
	var bulkTitle: String? = null,

	@JsonKey("bulkEnterQuantity")
	var bulkEnterQuantity: String? = null,

	@JsonKey("bulkError")
	var bulkError: String? = null,

	@JsonKey("bulkConditionTitle")
	var bulkConditionTitle: String? = null,

	@JsonKey("bulkMaxQuantity")
	var bulkMaxQuantity: String? = null,

	@JsonKey("bulkUpdateBtn")
	var bulkUpdateBtn: String? = null,

	@JsonKey("bulkImagePath")
	var bulkImagePath: String? = null,

	@JsonKey("bulkConditions")
	var bulkConditions: List<BulkConditionsItem>? = null
)
