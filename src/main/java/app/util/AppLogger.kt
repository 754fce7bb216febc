package app.util

import android.util.Log

/** The app's log sink: writes a message at the given android.util.Log priority (6 = ERROR). */
object AppLogger {
    fun write(message: String, priority: Int) {
        Log.println(priority, "DMart", message)
    }
}
