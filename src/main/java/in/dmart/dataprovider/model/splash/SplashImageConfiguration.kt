/*
 * Wraps the splash image settings read from the splashImageConfiguration JSON key.
 */
package `in`.dmart.dataprovider.model.splash

import com.google.gson.annotations.SerializedName

data class SplashImageConfiguration(
    @SerializedName("splashImageConfiguration") var splashImageConfiguration: SplashImageConfigurationObj? = null,
)
