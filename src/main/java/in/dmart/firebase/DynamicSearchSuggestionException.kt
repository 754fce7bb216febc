/*
 * Records a failure on a search-term landing page. The message is written to the Crashlytics log,
 * and a frame named after the message goes on top of the stack, so reports group by message.
 * Errors during setup are recorded rather than thrown.
 */
package `in`.dmart.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

class DynamicSearchSuggestionException(message: String) : Exception(message) {
    init {
        try {
            val stackTraceList = stackTrace.toMutableList()
            FirebaseCrashlytics.getInstance().log("Search Term Dynamic Landing Exception: $message")
            stackTraceList.add(0, StackTraceElement("in.dmart.firebase.DynamicSearchSuggestionException", message, "DynamicSearchSuggestionException", 0))
            stackTrace = stackTraceList.toTypedArray()
        } catch (e: Exception) {
            (FirebaseCrashlytics.getInstance())?.recordException(e)
        }
    }
}
