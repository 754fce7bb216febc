/*
 * Gson fills these six nullable strings from the annotated JSON keys, and any absent key stays
 * null.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * The last key keeps its mixed case, so the JSON must spell bULK_TITLE exactly.
 */
data class BulkQuantityPicker(

	@JsonKey("bulkOrderItemDescription")
	var bulkOrderItemDescription: String? = null,

	@JsonKey("bulkOrderInfo")
	var bulkOrderInfo: String? = null,

	@JsonKey("bulkOrderErrorMessage")
	var bulkOrderErrorMessage: String? = null,

	@JsonKey("bulkOrderSelectQuantity")
	var bulkOrderSelectQuantity: String? = null,

	@JsonKey("bulkOrderBackgrndColor")
	var bulkOrderBackgrndColor: String? = null,

	@JsonKey("bULK_TITLE")
	var bULK_TITLE: String? = null
)
