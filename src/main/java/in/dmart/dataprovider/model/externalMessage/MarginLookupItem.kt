/*
 * Gson model for one named margin entry, with its height kept as a string.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class MarginLookupItem(

	@field:SerializedName("name")
	var name: String? = null,

	@field:SerializedName("height")
	var height: String? = null
)
