/*
 * Holds a savings widget's theming, header, link, image URL, colours and texts as Gson reads them
 * from JSON. The imported alias JsonKey is Gson's SerializedName, which binds each property to its
 * JSON key.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * All properties are nullable and default to null, so any key missing from the JSON leaves its
 * property null rather than failing.
 */
data class SavingsWidgetDataOld (
    @JsonKey("widgetTheming")
    var widgetTheming: WidgetTheming? = null,
    @JsonKey("header")
    var header: Header? = null,
    @JsonKey("widgetUrl")
    var widgetUrl: String? = null,
    @JsonKey("savingsImgUrl")
    var savingsImgUrl: String? = null,
    @JsonKey("savingsTitleTxtColor")
    var savingsTitleTxtColor: String? = null,
    @JsonKey("savingsValueTxtColor")
    var savingsValueTxtColor: String? = null,
    @JsonKey("savingsLastOrderTxtBgColor")
    var savingsLastOrderTxtBgColor: String? = null,
    @JsonKey("savingsLastOrderTxtColor")
    var savingsLastOrderTxtColor: String? = null,
    @JsonKey("savingsTitleText")
    var savingsTitleText: String? = null,
    @JsonKey("savingsSubtitleText")
    var savingsSubtitleText: String? = null
)
