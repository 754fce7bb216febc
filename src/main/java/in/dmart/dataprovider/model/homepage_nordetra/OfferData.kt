/*
 * Describes an offer's colours, promo icons and identifier, each optional and read from JSON by
 * Gson.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All fields are val, so code changes an offer through copy().
 */
data class OfferData(
    @field:JsonName("bgColor")
    val bgColor: String? = null,
    @field:JsonName("textColor")
    val textColor: String? = null,
    @field:JsonName("promoIconsList")
    val promoIconsList: ArrayList<PromoIconItem>? = null,
    @field:JsonName("promoIdentifier")
    val promoIdentifier: String? = null
)
