/*
 * Pairs the home page widget list with the slot selection reply, each nullable and read from its
 * own JSON key.
 */
package `in`.dmart.dataprovider.model.slotSelection

import com.google.gson.annotations.SerializedName as JsonField
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

data class SlotWidgetData(
    @JsonField("widgets")
    var widgets: List<HomePageDataWidgets>? = null,
    @JsonField("apiResponse")
    var apiResponse: SlotSelectionApiResponse? = null
)
