/*
 * Carries text, colour and image settings for a promotional product bottom sheet, filled from JSON
 * by Gson, whose SerializedName annotation is imported here as JsonName. All properties are
 * nullable strings, stored as given without parsing.
 */
package `in`.dmart.dataprovider.model.offerData.productoffers

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and any key absent
 * from the JSON stays null.
 */
data class PromoProductBottomSheet(
    @JsonName("gradientBg")
    var gradientBg: String? = null,

    @JsonName("leftIconPath")
    var leftIconPath: String? = null,

    @JsonName("strokeColor")
    var strokeColor: String? = null,

    @JsonName("subtitleText")
    var subtitleText: String? = null,

    @JsonName("subtitleTextColor")
    var subtitleTextColor: String? = null,

    @JsonName("titleText")
    var titleText: String? = null,

    @JsonName("titleTextColor")
    var titleTextColor: String? = null,

    @JsonName("appliedOfferText")
    var appliedOfferText: String? = null,

    @JsonName("productCardBgColor")
    var productCardBgColor: String? = null,

    @JsonName("stripGradientBg")
    var stripGradientBg: String? = null,

    @JsonName("freeText")
    var freeText: String? = null,

    @JsonName("buttonText")
    var buttonText: String? = null,
)
