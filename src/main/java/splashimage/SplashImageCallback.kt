package splashimage

import app.splash.SplashOverlayAction
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import `in`.dmart.splash.SplashActivity
import java.io.File

/**
 * Runs once the downloaded splash image is shown for a splash with overlay and logo (the last step
 * of DeepLinkPromoAction's splash chain): plays the overlay file in the overlay views, then the logo
 * file in the logo views.
 */
class SplashImageCallback(
    val activity: SplashActivity,
    val overlayFile: File,
    val config: SplashImageConfigurationObj,
    val logoFile: File,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        SplashOverlayAction(activity, overlayFile, config, 0).invoke()
        SplashOverlayAction(activity, logoFile, config, 1).invoke()
    }
}
