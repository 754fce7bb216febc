/*
 * Groups one savings-and-order widget's JSON into theming, header, savings, offer and banner
 * parts, each read by Gson into its own nested type.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming

/**
 * A section missing from the JSON stays null rather than failing the parse.
 */
data class SavingsOrderWidgetData(
    @SerializedName("widgetTheming")
    val widgetTheming: WidgetTheming? = null,
    @SerializedName("header")
    val header: Header? = null,
    @SerializedName("savingsData")
    val savingsData: SavingsData? = null,
    @SerializedName("offerData")
    val offerData: OfferData? = null,
    @SerializedName("banners")
    val banners: BannersData? = null

)
