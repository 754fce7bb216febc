/*
 * Routes splash-screen callbacks by mode: mode 0 continues startup, mode 1 opens the path of a
 * pending dynamic link, and any other mode fetches a deep link from an install referrer URL.
 */
package app.splash

import app.core.AppHelpers
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import `in`.dmart.splash.SplashActivity

class DeepLinkCallback(private val activity: SplashActivity, private val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val version = p1 as String?
                activity.initStartupTasks()
            }
            1 -> {
                val pendingDynamicLinkData = p1 as PendingDynamicLinkData?
                val deepLink: String? = pendingDynamicLinkData?.link?.path
                SplashActivity.openDeepLink(activity, deepLink)
            }
            else -> {
                // The cast has no ?, so a null referrer throws here. Results come back to a mode-0
                // DeepLinkResultHandler.
                val referrerUrl = p1 as String
                AppHelpers.fetchDeepLink(DeepLinkResultHandler(activity, 0), activity, referrerUrl,
                        "APP_INSTALL",
                        true)
            }
        }
    }
}
