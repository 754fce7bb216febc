/*
 * Gson model for a coupon widget's display settings. It holds title and subtitle texts with their
 * colours, a button's type, text and colours, a Lottie JSON URL, an icon path, and a view-coupon
 * button's text and colour.
 */
package `in`.dmart.dataprovider.model.dppv2.widgetdata

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so any key missing from the JSON stays null. Colours are kept
 * as raw strings, so callers must parse them.
 */
data class CouponData(
    @SerializedName("titleText")
    var titleText: String? = null,
    @SerializedName("titleTextColor")
    var titleTextColor: String? = null,
    @SerializedName("subtitleText")
    var subtitleText: String? = null,
    @SerializedName("subtitleTextColor")
    var subtitleTextColor: String? = null,
    @SerializedName("buttonType")
    var buttonType: String? = null,
    @SerializedName("buttonText")
    var buttonText: String? = null,
    @SerializedName("buttonTextColor")
    var buttonTextColor: String? = null,
    @SerializedName("buttonBgColor")
    var buttonBgColor: String? = null,
    @SerializedName("buttonStrokeColor")
    var buttonStrokeColor: String? = null,
    @SerializedName("lottieJsonUrl")
    var lottieJsonUrl: String? = null,
    @SerializedName("iconPath")
    var iconPath: String?=null,
    @SerializedName("viewCouponButtonText")
    var viewCouponButtonText: String? = null,
    @SerializedName("viewCouponButtonTextColor")
    var viewCouponButtonTextColor: String? = null
)
