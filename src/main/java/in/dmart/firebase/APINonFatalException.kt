/*
 * Turns an API failure into a non-fatal exception whose top stack frame carries the HTTP status,
 * the request method and a cleaned API path, so Crashlytics groups failures by those three values.
 * The constructor first reduces the given url to a path, then calls logValuesToFirebase, which
 * writes the request details to the Crashlytics log and returns the method used in the frame's
 * class name. Any exception raised while doing this is recorded to Crashlytics and does not escape
 * the constructor.
 */
package `in`.dmart.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.regex.Pattern
import retrofit2.Call

class APINonFatalException(code: Int, call: Call<*>?, url: String?, bodyParam: String?, errorParam: String?) : Exception() {
    init {
        try {
            val request = call?.request()
            val baseUrl = if (call != null && request != null) {
                request.url
            } else {
                null
            }
            var apiName: String? = null
            var methodName: String? = ""
            if (url != null) {
                val urlWithoutBase = url.replace("${baseUrl?.scheme}://${baseUrl?.host}/", "")
                val urlSplit = urlWithoutBase.split("?")
                apiName = urlSplit.firstOrNull() ?: ""
            }
            val pattern = Pattern.compile("[^A-Za-z0-9 ]")
            // When url is null, apiName stays null, so the matcher runs on "" and the frame's
            // method name is empty.
            val matcher = pattern.matcher(apiName ?: "")
            // Each character that is not a letter, a digit or a space becomes a dash, so
            // "api/v2/cart" becomes "api-v2-cart".
            methodName = matcher.replaceAll("-")
            val stackTraceList = stackTrace.toMutableList()
            // This must run before the frame is built, because it supplies the method type that
            // goes into the frame.
            val methodType = logValuesToFirebase(code, call, url, bodyParam, errorParam)
            stackTraceList.add(0, StackTraceElement("in.dmart.firebase.ErrorCode$code$methodType", methodName, "ErrorCode$code$methodType", 0))
            stackTrace = stackTraceList.toTypedArray()
        } catch (e: Exception) {
            (FirebaseCrashlytics.getInstance())?.recordException(e)
        }
    }

    // Endpoints whose request bodies must not be logged
    private fun checkForUserUrls(url: String?, method: String?): Boolean {
        if (url == null) {
            return false
        }
        // Matching is a case-sensitive substring test, and the method must be equal exactly, so
        // "put" in lowercase would not match.
        return (url.contains("v1/secure/users", false) && method == "PUT")
                || (url.contains("v1/secure/otp", false) && method == "POST")
                || (url.contains("v1/secure/signup", false) && method == "POST")
                || (url.contains("v1/secure/users/changeUserId", false) && method == "PUT")
                || (url.contains("v1/secure/otp/validate", false) && method == "POST")
                || (url.contains("v1/secure/login", false) && method == "POST")
                || false
    }

    private fun logValuesToFirebase(code: Int, call: Call<*>?, url: String?, bodyParam: String?, errorParam: String?): String? {
        FirebaseCrashlytics.getInstance().log("code: $code")

        if (url != null) {
            FirebaseCrashlytics.getInstance().log("url: $url")
        }

        // "GET" stays as the method when call is null or request() throws. In that case none of
        // the PUT or POST rules above can match.
        var methodType: String? = "GET"
        if (call != null) {
            try {
                methodType = call.request().method

                try {
                    FirebaseCrashlytics.getInstance().log("methodType: $methodType")
                } catch (e: Exception) {
                    // logging failures are ignored
                }
            } catch (e: Exception) {
                // keeps the default method type
            }
        }
        // The body is logged only for endpoints outside the list above. The error text is logged
        // whenever it is present.
        if (!checkForUserUrls(url, methodType) && bodyParam != null)
            FirebaseCrashlytics.getInstance().log("bodyParam: $bodyParam")
        if (errorParam != null)
            FirebaseCrashlytics.getInstance().log("errorParam: $errorParam")
        return methodType
    }
}
