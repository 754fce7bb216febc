/*
 * Gson model that pairs a cache clear code with a nullable force-clear flag.
 */
package `in`.dmart.dataprovider.model.splash

import com.google.gson.annotations.SerializedName

data class ImageCacheData(
    @SerializedName("cacheClearCode") var cacheClearCode: String? = null,
    @SerializedName("forceCacheClear") var forceCacheClear: Boolean? = null,
)
