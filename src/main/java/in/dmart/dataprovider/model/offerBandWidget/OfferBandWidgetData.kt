/*
 * Holds the JSON payload for an offer band widget, read through Gson, whose SerializedName alias
 * sits on each backing field to map its key. It nests a list of OfferBandLookup entries and one
 * OffersData block beside the widget's styling and fetch settings.
 */
package `in`.dmart.dataprovider.model.offerBandWidget

import com.google.gson.annotations.SerializedName as JsonKey
import `in`.dmart.dataprovider.model.slotSelection.OffersData

/**
 * Every property is nullable and defaults to null, so any key absent from the JSON stays null.
 * Flags, colors and the radius are kept as raw strings, with no conversion here.
 */
data class OfferBandWidgetData(
    @field:JsonKey("lookUp")
    var lookUp: ArrayList<OfferBandLookup>? = null,
    @field:JsonKey("selectedIndicatorColor")
    var selectedIndicatorColor: String? = null,
    @field:JsonKey("unSelectedIndicatorColor")
    var unSelectedIndicatorColor: String? = null,
    @field:JsonKey("showCloseBtn")
    var showCloseBtn: String? = null,
    @field:JsonKey("showPageIndicator")
    var showPageIndicator: String? = null,
    @field:JsonKey("bgColor")
    var bgColor: String? = null,
    @field:JsonKey("bgStrokeColor")
    var bgStrokeColor: String? = null,
    @field:JsonKey("bgRadius")
    var bgRadius: String? = null,
    @field:JsonKey("apiUrl")
    var apiUrl: String? = null,
    @field:JsonKey("showForGuestUser")
    var showForGuestUser: String? = null,
    @field:JsonKey("promotionKeyToFetchData")
    var promotionKeyToFetchData: String? = null,
    @field:JsonKey("offers")
    var offers: OffersData? = null
)
