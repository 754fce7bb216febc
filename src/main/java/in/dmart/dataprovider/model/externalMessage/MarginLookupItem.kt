package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Height is kept as a String, so callers must parse it and handle null.
 */
data class MarginLookupItem(

	@field:b_2("name")
	var name: String? = null,

	@field:b_2("height")
	var height: String? = null
)
