/*
 * Holds splash-screen and home-page-logo settings that Gson fills from JSON, with every server
 * value kept as a nullable string, so the code that reads these fields must parse and validate
 * them.
 */
package `in`.dmart.dataprovider.model.splash

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and Gson
 * keeps mIsValidSplash true when the JSON omits it. The last two fields have no SerializedName, so
 * Gson matches them by their field names.
 */
data class SplashImageConfigurationObj(
    @SerializedName("showDynamicImage") var showDynamicImage: String? = null,
    @SerializedName("backgroundType") var backgroundType: String? = null,
    @SerializedName("backgroundImageUrl") var backgroundImageUrl: String? = null,
    @SerializedName("overlayType") var overlayType: String? = null,
    @SerializedName("overlayUrl") var overlayUrl: String? = null,
    @SerializedName("logoType") var logoType: String? = null,
    @SerializedName("logoUrl") var logoUrl: String? = null,
    @SerializedName("duration") var duration: String? = null,
    @SerializedName("homePageLogoUrl") var homePageLogoUrl: String? = null,
    @SerializedName("validitySplash") var validitySplash: String? = null,
    @SerializedName("validFromSplash") var validFromSplash: String? = null,
    @SerializedName("validityHomePageLogo") var validityHomePageLogo: String? = null,
    @SerializedName("validFromHomePageLogo") var validFromHomePageLogo: String? = null,
    @SerializedName("repeatGifForBg") var repeatGifForBg: String? = null,
    @SerializedName("repeatGifForLogo") var repeatGifForLogo: String? = null,
    var mStoreIds: String? = null,
    var mIsValidSplash: Boolean = true
)
