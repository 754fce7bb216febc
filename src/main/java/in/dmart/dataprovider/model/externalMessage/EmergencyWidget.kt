/*
 * Gson model for an emergency widget, holding two status messages and a nested cart page block.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * cartPage is parsed into its own nested model when that key is present.
 */
data class EmergencyWidget(
    @field:JsonName("orderWidgetStatusMessage")
    var orderWidgetStatusMessage: String? = null,
    @field:JsonName("orderWidgetStatusMessageForCart")
    var orderWidgetStatusMessageForCart: String? = null,
    @field:JsonName("cartPage")
    var cartPage: EmergencyWidgetCartPage? = null
)
