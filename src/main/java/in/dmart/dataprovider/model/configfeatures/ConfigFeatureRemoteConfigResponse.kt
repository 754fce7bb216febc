/*
 * Holds feature switches that Gson reads from a remote-config payload. Each switch arrives as a
 * nullable string and stays null when its key is missing.
 */
package `in`.dmart.dataprovider.model.configfeatures

import com.google.gson.annotations.SerializedName as JsonKey

data class ConfigFeatureRemoteConfigResponse(
    @field:JsonKey("disableFirebaseDeeplink") var disableFirebaseDeeplink: String? = null,
    @field:JsonKey("disableDLinks") var disableDLinks: String? = null,
    @field:JsonKey("disableDynamicSplash") var disableDynamicSplash: String? = null,
    @field:JsonKey("handleImageAssetsForLottie") var handleImageAssetsForLottie: String? = null,
)
