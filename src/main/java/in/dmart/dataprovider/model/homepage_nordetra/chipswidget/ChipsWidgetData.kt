/*
 * Describes the JSON shape of a chips widget for Gson: a header, theming, and a nested block
 * holding the chip list plus highlight, badge and style settings.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

data class ChipsWidgetData (
    @SerializedName("header") var header: Header? = null,
    @SerializedName("widgetTheming") var widgetTheming: WidgetTheming? = null,
    @SerializedName("chipsData") var chipsData: ChipsData? = null
) {
    /**
     * The JSON key "items" fills itemsList, and each field stays null when its key is absent.
     */
    data class ChipsData (
        @SerializedName("highlightChip") var highlightChip: HighlightChip? = null,
        @SerializedName("items") var itemsList: MutableList<ChipItem>? = null,
        @SerializedName("chipBadge") var chipBadge: ChipBadge? = null,
        @SerializedName("chipStyleData") var chipStyleData: ChipStyleData? = null,
        @SerializedName("bannerUniqueId") var bannerUniqueId: String? = null
    )

}
