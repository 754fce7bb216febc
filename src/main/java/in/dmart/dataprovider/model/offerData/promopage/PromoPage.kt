/*
 * Holds display texts, color strings and two Selection styles that Gson fills from JSON, each
 * property bound to the key in its JsonName annotation, an alias for Gson's SerializedName.
 */
package `in`.dmart.dataprovider.model.offerData.promopage

import com.google.gson.annotations.SerializedName as JsonName

/**
 * All properties default to null, so a missing JSON key leaves null; showAllOfferTab is kept as a
 * raw String, not parsed into a Boolean.
 */
data class PromoPage(
    @field:JsonName("orderLevelText")
    var orderLevelText: String? = null,
    @field:JsonName("productLevelText")
    var productLevelText: String? = null,
    @field:JsonName("selected")
    var selected: Selection? = null,
    @field:JsonName("shippingLevelText")
    var shippingLevelText: String? = null,
    @field:JsonName("unselected")
    var unselected: Selection? = null,
    @field:JsonName("noOffersText")
    var noOffersText: String? = null,
    @field:JsonName("showAllOfferTab")
    var showAllOfferTab: String? = null,
    @field:JsonName("allOfferTabText")
    var allOfferTabText: String? = null,
    @field:JsonName("showMoreText")
    var showMoreText: String? = null,
    @field:JsonName("showMoreTextColor")
    var showMoreTextColor: String? = null,
    @field:JsonName("showLessText")
    var showLessText: String? = null,
    @field:JsonName("showLessTextColor")
    var showLessTextColor: String? = null
)
