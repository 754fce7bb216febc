/*
 * Receives help-flow callback messages from page JavaScript and closes the host screen when a
 * terminal event arrives. Each message is first logged to Crashlytics and recorded as a non-fatal
 * Throwable named after its event. It is then parsed again to decide whether to finish. Only an
 * Activity context is finished, so any other or null context only gets the logging.
 */
package app.webview

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import com.google.gson.JsonParseException
import com.google.gson.Gson
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.webpayment.WebPaymentResponse

class HelpCallbackBridge(val context: Context?) {

    @JavascriptInterface
    fun postMessage(json: String?, origin: String?) {

        FirebaseCrashlytics.getInstance().log(json ?: "null")
        FirebaseCrashlytics.getInstance().setCustomKey("helpCallbackJSON", json ?: "null")

        // Any parse failure or missing event falls back to the plain name, so event "back" gives
        // help_callback_event_back.
        val eventName = try {
            val parsed = Gson().fromJson(json, object : TypeToken<WebPaymentResponse>() {}) as WebPaymentResponse?
            parsed?.callback?.event?.let { "help_callback_event_" + it } ?: "help_callback_event"
        } catch (ex: Exception) {
            "help_callback_event"
        }
        FirebaseCrashlytics.getInstance().recordException(Throwable(eventName))

        val ctx = context
        try {
            val responseModel = Gson().fromJson(json, object : TypeToken<WebPaymentResponse>() {}) as WebPaymentResponse?

            // Normalize the event case before matching
            val eventLower = responseModel?.callback?.event?.lowercase()

            // A message that parses to null, or one with no event, returns without closing the
            // screen.
            if (eventLower == null) return

            // Matching runs on the lowercased event, so "BACK" and "Back" both finish the screen.
            when (eventLower) {
                "back", "help_failed", "help_success", "timeout", "invalid_params", "forbidden", "service_error" -> {
                    if (ctx is Activity) {
                        (ctx as Activity?)!!.finish()
                    }
                }
                else -> {
                    // ignore other events
                }
            }
        } catch (e: JsonParseException) {
            // Close the screen if the callback JSON can't be parsed
            if (ctx is Activity) {
                (ctx as Activity?)!!.finish()
            }
        }
    }
}
