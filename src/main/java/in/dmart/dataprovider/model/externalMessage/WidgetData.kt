package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * This list is null, not empty, when the key is absent, so callers must check for both.
 */
data class WidgetData(

	@field:b_2("marginLookup")
	var marginLookup: List<MarginLookupItem>? = null
)
