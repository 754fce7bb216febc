/*
 * Gson maps one cancel reason's JSON keys here; isFeedbackMandatory is kept as a string, not a
 * boolean.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class CancelReasons(

	@JsonKey("displayText")
	var displayText: String? = null,

	@JsonKey("reasonCode")
	var reasonCode: String? = null,

	@JsonKey("isFeedbackMandatory")
	var isFeedbackMandatory: String? = null
)
