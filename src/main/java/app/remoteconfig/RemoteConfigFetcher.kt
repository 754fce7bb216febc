/*
 * Starts a Remote Config fetch-and-activate for any caller. The pending task's completion listener
 * is a TaskListenerAdapter built from the caller's callback, the FirebaseRemoteConfig instance and
 * the application. The companion keeps one ConfigUpdateListenerRegistration, so the real-time
 * update listener is attached only by the first fetch that gets past the application check. That
 * listener then calls fetchConfig again when relevant keys change, so fetches can start both from
 * screens and from config updates.
 */
package app.remoteconfig

import app.callbacks.TaskListenerAdapter
import app.widget.actions.DynamicLinkLambda
import com.bumptech.glide.SharedAppState
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings

abstract class RemoteConfigFetcher {
    companion object {
        var listenerRegistration: ConfigUpdateListenerRegistration? = null

        fun fetch(callback: (Any?, Any?) -> Any?, error: (Exception) -> Any?) = fetchConfig(callback, error)

        /** An order's QR code: the generator reads the fetched config (the order screens' QR buttons). */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun fetchConfig(generator: app.pref.QrCodeGenerator, error: (Exception) -> Any?) =
            fetchConfig({ task, config -> generator.invoke(task as Task<Void>, config as com.google.firebase.remoteconfig.FirebaseRemoteConfig) }, error)

        /**
         * The performance trace is stopped in finally as soon as the listener is attached, so it
         * times only this setup and not the asynchronous fetch.
         */
        @JvmStatic
        fun fetchConfig(
            callback: (Any?, Any?) -> Any?,
            error: (Exception) -> Any?
        ) {
            val trace = FirebasePerformance.getInstance()
                .newTrace("Firebase_Remote_Config_Fetch")
            try {
                trace.start()
                // Without an application the method returns here: error is not called, callback
                // never runs, and finally still stops the trace.
                val application = SharedAppState.application ?: return
                val remoteConfig = Firebase.remoteConfig
                if (listenerRegistration == null) listenerRegistration = remoteConfig.addOnConfigUpdateListener(RemoteConfigUpdateListener(application))
                remoteConfig.setConfigSettingsAsync(remoteConfigSettings(DynamicLinkLambda(9)))
                (remoteConfig.fetchAndActivate() as Task<Any?>).addOnCompleteListener(
                    TaskListenerAdapter(
                        callback,
                        remoteConfig,
                        application,
                        1
                    )
                )
            } catch (e: Exception) {
                // Only exceptions thrown during setup reach error; a fetch that fails later
                // arrives through the task instead.
                error.invoke(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            } finally {
                try {
                    trace.stop()
                } catch (_: Exception) {
                }
            }
        }
    }

}
