/*
 * Reacts to real-time Remote Config updates by logging the set of changed keys, then refetching
 * when keys it watches have changed. A change to the key that RemoteConfigAction kind 15 reads its
 * splash configs from starts a fetch handled by kind 15. A change to any of the other listed keys
 * starts a fetch with kind 0. One update can start both fetches.
 */
package app.remoteconfig

import android.app.Application
import android.os.Bundle
import app.widget.actions.DynamicLinkLambda
import callbacks2.SwitchFunction
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

class RemoteConfigUpdateListener(val application: Application) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        val bundle = Bundle().apply {
            // The changed key set is logged in its toString form under "uniqueId".
            putString("uniqueId", configUpdate.updatedKeys.toString())
        }
        SharedHelpers.logEventWithMask(application, null, null, "Remote_Config_Update_Event", bundle, 38)
        if (configUpdate.updatedKeys.contains(application.getString(2131953467))) {
            RemoteConfigFetcher.fetchConfig(
                RemoteConfigAction(15),
                SwitchFunction(5)
            )
        }
        if (configUpdate.updatedKeys.contains("device_management_android") ||
            configUpdate.updatedKeys.contains(application.getString(2131952349)) ||
            configUpdate.updatedKeys.contains("checkout_page_widgets")
            || configUpdate.updatedKeys.contains("device_check")
            || configUpdate.updatedKeys.contains("config_features")
        ) {
            RemoteConfigFetcher.fetchConfig(RemoteConfigAction(0), DynamicLinkLambda(10))
        }

    }

    /**
     * Errors are only recorded; no refetch follows.
     */
    override fun onError(error: FirebaseRemoteConfigException) {
        FirebaseCrashlytics.getInstance().recordException(error)
    }
}
