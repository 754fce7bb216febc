/*
 * Gson model pairing a message string with optional UI data nested under "uiData".
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName

data class DynamicTextWidgetData(
    @SerializedName("message")
    var message: String? = null,

    @SerializedName("uiData")
    var uiData: DynamicTextWidgetUiData? = null

)
