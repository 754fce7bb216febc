/*
 * Gson model holding an optional list of margin lookup entries.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class WidgetData(

	@field:SerializedName("marginLookup")
	var marginLookup: List<MarginLookupItem>? = null
)
