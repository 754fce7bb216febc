/*
 * Records a price that could not be used. The message and the raw string are logged, and a top
 * frame named by the message is added, so each message groups separately. The companion constants
 * are two such messages.
 */
package `in`.dmart.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

class PriceNFException(message: String, strValue: String?) : Exception(message) {
    init {
        try {
            val stackTraceList = stackTrace.toMutableList()
            FirebaseCrashlytics.getInstance().log("Price Incorrect: $message")
            // A null strValue is logged as "strValue: null".
            FirebaseCrashlytics.getInstance().log("strValue: $strValue")
            stackTraceList.add(0, StackTraceElement("in.dmart.firebase.PriceNFException", message, "PriceNFException", 0))
            stackTrace = stackTraceList.toTypedArray()
        } catch (e: Exception) {
            (FirebaseCrashlytics.getInstance())?.recordException(e)
        }
    }

    companion object {
        const val PRICE_NULL_OR_EMPTY = "PRICE NULL OR EMPTY"
        const val PRICE_NOT_NUMBER = "PRICE NOT NUMBER"
    }
}
