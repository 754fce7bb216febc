/*
 * Gson-mapped root wrapping a nullable, mutable list of nudge configuration items.
 */
package `in`.dmart.dataprovider.model.inAppNudge

import com.google.gson.annotations.SerializedName as JsonName

data class InAppNudge(
	@field:JsonName("configurationsList")
	var configurationsList: ArrayList<InAppNudgeConfigItem>? =null
)
