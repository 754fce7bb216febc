/*
 * Reacts to in-app update checks during splash startup. In mode 0 it receives an AppUpdateInfo.
 * When an update is available and allowed, it starts the update flow; otherwise it shows a local
 * alert or continues startup. In any other mode it receives an UpdateAvailability code and
 * continues startup, except for UNKNOWN, which asks for the update info again with a mode-0
 * instance of this class.
 */
package app.splash

import android.content.IntentSender
import app.core.AppHelpers
import app.update.AppUpdateUtils
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.splash.SplashActivity

class AppUpdateCallback(
    private val activity: SplashActivity,
    private val update: InAppUpdate,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A null argument falls into the else branch below, the same as an update not
                // being available.
                val appUpdateInfo = p1 as AppUpdateInfo?
                if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // Checks that the platform will allow the specified type of update.
                    if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                        AppHelpers.showInAppUpdate(activity, "Force_Update_Click")
                        try {
                            // When appUpdateManager is null, no flow starts and initStartupTasks
                            // is not called from this branch. Request code 1002 tags the result
                            // returned to the activity.
                            activity.appUpdateManager?.let {
                                it.startUpdateFlowForResult(appUpdateInfo, 1, activity, 1002)
                            }
                        } catch (exception: IntentSender.SendIntentException) {
                            FirebaseCrashlytics.getInstance().recordException(exception)
                            activity.initStartupTasks()
                        }
                    } else {
                        activity.initStartupTasks()
                    }
                } else {
                    // The flag is compared with true, so a null flag continues startup just as
                    // false does.
                    if (update.showLocalAlertIfUpdateNotAvailable == true) {
                        activity.showLocalUpdateAlert(update, false)
                    } else {
                        activity.initStartupTasks()
                    }
                }
            }
            else -> {
                // Null, or a code with no case here such as
                // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, takes the else branch and continues
                // startup.
                val code = p1 as Int?
                when (code) {
                    UpdateAvailability.UPDATE_AVAILABLE -> activity.initStartupTasks()
                    UpdateAvailability.UPDATE_NOT_AVAILABLE -> activity.initStartupTasks()
                    UpdateAvailability.UNKNOWN -> {
                        AppUpdateUtils.requestAppUpdateInfo(
                            activity.appUpdateManager,
                            AppUpdateCallback(activity, update, 0),
                            DeepLinkCallback(activity, 0)
                        )
                    }
                    else -> activity.initStartupTasks()
                }
            }
        }
    }
}
