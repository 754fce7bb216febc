package logging

import android.util.Log

/** Log lines of the install-referrer connection. */
object ReferrerLogger {
    @JvmStatic
    fun verbose(message: String) {
        Log.v("InstallReferrerClient", message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w("InstallReferrerClient", message)
    }
}
