/*
 * Gson reads the widgetData JSON list into this wrapper; a missing key leaves null, not an empty
 * list.
 */
package `in`.dmart.dataprovider.model.inAppNudge

import com.google.gson.annotations.SerializedName

data class InAppNudgeWidgetDataModel(
    @SerializedName("widgetData")
    val widgetData: ArrayList<InAppNudgeWidgetDataItem>? = null
)
