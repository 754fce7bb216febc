package `in`.dmart.dataprovider.model.inAppNudge

import json.SerializedName

/**
 * widgetData may be null or empty, so callers must check before indexing.
 */
data class InAppNudgeWidgetDataModel(
    @SerializedName("widgetData")
    val widgetData: ArrayList<InAppNudgeWidgetDataItem>? = null
)
