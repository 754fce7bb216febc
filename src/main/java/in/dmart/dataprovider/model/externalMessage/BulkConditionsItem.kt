/*
 * Pairs an image path with text, read from the JSON keys imgPath and text.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonKey

data class BulkConditionsItem(

	@JsonKey("imgPath")
	var imgPath: String? = null,

	@JsonKey("text")
	var text: String? = null
)
