/*
 * Gson-mapped condition holding nullable apiUrl, key and value strings plus a mutable
 * keysToReplace list.
 */
package `in`.dmart.dataprovider.model.inAppNudge

import com.google.gson.annotations.SerializedName as JsonName

data class ConditionData(

	@field:JsonName("apiUrl")
	val apiUrl: String? = null,

	@field:JsonName("key")
	val key: String? = null,

	@field:JsonName("value")
	val value: String? = null,

	@field:JsonName("keysToReplace")
	var keysToReplace: ArrayList<String>? = null
)
