/*
 * Gson wrapper for the list of splash config items under the configs key.
 */
package `in`.dmart.dataprovider.model.splash

import com.google.gson.annotations.SerializedName

data class SplashConfigurations(
    @SerializedName("configs") var configs: List<SplashConfigItem>? = null,
)
