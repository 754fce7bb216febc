/*
 * Gson-mapped pairing of text-widget UI data with a nullable list of widget entries read from the
 * widgets key.
 */
package `in`.dmart.dataprovider.model.dynamicwidget

import com.google.gson.annotations.SerializedName as JsonField
import `in`.dmart.dataprovider.model.dppv2.widgetdata.DynamicTextWidgetUiData

data class DynamicWidgetCreationData(
    @JsonField("uiData") var uiData: DynamicTextWidgetUiData? = null,
    @JsonField("widgets") var widgets: List<Widget>? = null
)
