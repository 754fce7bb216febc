/*
 * Carries the styling strings that Gson reads for a selection: background image setting and
 * colour, a Lottie JSON URL, and stroke, text and indicator colours.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is a nullable String that defaults to null, showBgImage included.
 */
data class SelectionData (
    @JsonKey("showBgImage")
    var showBgImage: String? = null,
    @JsonKey("bgImgColor")
    var bgImgColor: String? = null,
    @JsonKey("lottieJsonUrl")
    var lottieJsonUrl: String? = null,
    @JsonKey("strokeColor")
    var strokeColor: String? = null,
    @JsonKey("textColor")
    var textColor: String? = null,
    @JsonKey("indicatorColor")
    var indicatorColor: String? = null
)
