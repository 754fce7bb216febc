/*
 * Holds the strings a pricing display needs: the DMart price, MRP and saving amounts, each with
 * prefix or suffix text and colours, all filled by Gson from JSON keys.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is a nullable string that defaults to null, so a missing key stays null, and the
 * price values must be parsed before any arithmetic.
 */
data class PricingWidgetData(
    @JsonKey("dmartPriceColor")
    var dmartPriceColor: String? = null,
    @JsonKey("mrpPricePrefix")
    var mrpPricePrefix: String? = null,
    @JsonKey("mrpStrikeThrough")
    var mrpStrikeThrough: String? = null,
    @JsonKey("dmartPrice")
    var dmartPrice: String? = null,
    @JsonKey("mrpPriceColor")
    var mrpPriceColor: String? = null,
    @JsonKey("dmartPricePrefix")
    var dmartPricePrefix: String? = null,
    @JsonKey("savingIcon")
    var savingIcon: String? = null,
    @JsonKey("savingPrice")
    var savingPrice: String? = null,
    @JsonKey("mrpPrice")
    var mrpPrice: String? = null,
    @JsonKey("savingSuffix")
    var savingSuffix: String? = null,
    @JsonKey("savingPriceColor")
    var savingPriceColor: String? = null,
    @JsonKey("savingsGradientBg")
    var savingsGradientBg: String? = null,
    @JsonKey("mrpInclTxtColor")
    var mrpInclTxtColor: String? = null,
    @JsonKey("mrpInclText")
    var mrpInclText: String? = null
)
