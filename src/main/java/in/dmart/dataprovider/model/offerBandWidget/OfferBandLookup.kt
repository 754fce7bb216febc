/*
 * Gson model pairing a lookup type string with optional band and popup data.
 */
package `in`.dmart.dataprovider.model.offerBandWidget

import com.google.gson.annotations.SerializedName

/**
 * promotionAvailable lacks SerializedName, so Gson matches its property name; typed Any, it
 * accepts any JSON value.
 */
data class OfferBandLookup(
    @SerializedName("lookUpType")
    var lookUpType: String? = null,

    @SerializedName("bandData")
    var bandData: BandData? = null,

    @SerializedName("popUpData")
    var popUpData: OfferPopUpData? = null,
    var promotionAvailable: Any? = null
)
