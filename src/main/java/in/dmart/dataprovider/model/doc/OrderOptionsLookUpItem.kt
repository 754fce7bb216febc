/*
 * Pairs a lookUpType string with its list of OptionsItem entries, both null when absent from the
 * JSON.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as JsonKey

data class OrderOptionsLookUpItem(

	@field:JsonKey("lookUpType")
	var lookUpType: String? = null,

	@field:JsonKey("options")
	var options: List<OptionsItem>? = null
)
