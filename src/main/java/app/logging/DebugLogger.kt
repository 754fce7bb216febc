/*
 * Forwards every message to AppLogger.write with a fixed second argument of 6.
 */
package app.logging

import app.util.AppLogger

object DebugLogger {

    fun log(message: String) {
        AppLogger.write(message, 6)
    }
}
