/*
 * Wraps an API failure's cause so Crashlytics shows a top stack frame named after the request
 * path, and logs the url, method and location first. All of this runs in init, and any error there
 * is recorded rather than thrown.
 */
package `in`.dmart.firebase

import okhttp3.HttpUrl.Companion.toHttpUrl

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.regex.Pattern

class APIErrorExceptions(url:String?, methodType:String?, location: String?, cause: Throwable?) : Exception(cause) {
  private fun logValuesToFirebase(url:String?, methodType:String?, location: String?) {
    if (url!=null)
      FirebaseCrashlytics.getInstance().log("url: $url")
    if (methodType!=null)
      FirebaseCrashlytics.getInstance().log("methodType: $methodType")
    if (location!=null)
      FirebaseCrashlytics.getInstance().log("location: $location")

  }

  init {
    try {
      val parsedUrl = url?.let {
        try {
          it.toHttpUrl()
        } catch (e: IllegalArgumentException) {
          null
        }
      }
      val splitString= url?.replace("${parsedUrl?.scheme}://${parsedUrl?.host}/","")?.split("?")
      val pattern: Pattern = Pattern.compile("[^A-Za-z0-9 ]")

      // Every character other than a letter, digit or space becomes a dash, so "v1/cart" yields
      // "v1-cart".
      val name = pattern.matcher(if(!splitString.isNullOrEmpty()) splitString[0] else "").replaceAll("-")

      val stackTrace : Array<StackTraceElement> = super.stackTrace
      val newStackTrace = arrayOfNulls<StackTraceElement>(stackTrace.size + 1)
      System.arraycopy(stackTrace, 0, newStackTrace, 1, stackTrace.size)
      logValuesToFirebase(url, methodType, location)
      newStackTrace[0] = StackTraceElement(
        "in.dmart.firebase.${cause?.javaClass?.simpleName}",
        name, cause?.javaClass?.simpleName.toString(),
        0
      )
      super.setStackTrace(newStackTrace)
    }
    catch (e: Exception){
      FirebaseCrashlytics.getInstance().recordException(e)
    }
  }

}
