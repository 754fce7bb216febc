/*
 * Holds the status, three text color strings and timeline entries for one active order, mapped
 * from JSON by Gson through the aliased SerializedName.
 */
package `in`.dmart.dataprovider.model.activeorderdata

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The field target puts each name on the backing field that Gson reads, and the all-default
 * parameters also give a no-argument constructor.
 */
data class ActiveOrderTimelineModel(
    @field:JsonName("orderStatus") val orderStatus: String? = null,
    @field:JsonName("checkedTextColor") val checkedTextColor: String? = null,
    @field:JsonName("unCheckedTextColor") val unCheckedTextColor: String? = null,
    @field:JsonName("failedTextColor") val failedTextColor: String? = null,
    @field:JsonName("timeline") val timeline: ArrayList<TimelineModel?>? = null,
)
