/*
 * Holds Gson-mapped look and text settings for a promo strip: background, icon, stroke and text
 * colours, plus multiple-offers texts and pdp-prefixed title and text variants.
 */
package `in`.dmart.dataprovider.model.offerData.productoffers

import com.google.gson.annotations.SerializedName

data class PromoBrowsingStrip(
    @SerializedName("isEnabled") var isEnabled: String? = null,
    @SerializedName("gradientBg") var gradientBg: String? = null,
    @SerializedName("leftIconPath") var leftIconPath: String? = null,
    @SerializedName("multipleOffersText") var multipleOffersText: String? = null,
    @SerializedName("strokeColor") var strokeColor: String? = null,
    @SerializedName("textColor") var textColor: String? = null,
    @SerializedName("pdpMultipleOffersTitleText") var pdpMultipleOffersTitleText: String? = null,
    @SerializedName("pdpMultipleOffersText") var pdpMultipleOffersText: String? = null

    )
