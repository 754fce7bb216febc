/*
 * Gson model for a widget that shows chips alongside a product list. The outer class carries
 * header, theming and a display flag, and the nested ChipsData groups the chip items with their
 * highlight, badge and style settings.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.chipsproductlistwidget

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipBadge
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipStyleData
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.HighlightChip
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * Properties are var, so they can be reassigned after parsing; hideChipWhenSingle is held as a
 * String rather than a Boolean.
 */
data class ChipsProductListWidgetData(
    @field:SerializedName("hideChipWhenSingle")
    var hideChipWhenSingle: String? = null,
    @field:SerializedName("header")
    var header: Header? = null,
    @field:SerializedName("widgetTheming")
    var widgetTheming: WidgetTheming? = null,
    @field:SerializedName("chipsData")
    var chipsData: ChipsData? = null,
) {
    /**
     * The JSON key "items" binds to itemsList; an absent array leaves it null rather than empty,
     * so readers must handle both null and an empty list.
     */
    data class ChipsData(
        @field:SerializedName("highlightChip")
        var highlightChip: HighlightChip? = null,
        @field:SerializedName("items")
        var itemsList: ArrayList<ChipItem>? = null,
        @field:SerializedName("chipBadge")
        var chipBadge: ChipBadge? = null,
        @field:SerializedName("chipStyleData")
        var chipStyleData: ChipStyleData? = null,
        @field:SerializedName("bannerUniqueId")
        var bannerUniqueId: String? = null
    )
}
