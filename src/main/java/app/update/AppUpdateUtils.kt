package app.update

import com.google.android.play.core.appupdate.AppUpdateManager

/**
 * Asks Play for the app's update state: onInfo gets the AppUpdateInfo, onFailure the failure's
 * message. Without an update manager, onFailure gets null.
 */
fun requestAppUpdateInfo(manager: AppUpdateManager?, onInfo: (Any?) -> Any?, onFailure: (Any?) -> Any?) {
    if (manager == null) {
        onFailure(null)
        return
    }
    manager.appUpdateInfo
        .addOnSuccessListener { onInfo(it) }
        .addOnFailureListener { onFailure(it.message) }
}

object AppUpdateUtils {
    @JvmStatic
    fun requestAppUpdateInfo(manager: AppUpdateManager?, onInfo: (Any?) -> Any?, onFailure: (Any?) -> Any?) =
        app.update.requestAppUpdateInfo(manager, onInfo, onFailure)
}
