/*
 * Records an empty or null home-page widget response. The store id and page number go to the
 * Crashlytics log. A fixed top frame, "HomeApiEmpty", makes every instance group together,
 * whatever the store or page. Setup errors are recorded, not thrown.
 */
package `in`.dmart.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

class HomePageWidgetApiException(storeId: String, apiPageNumber: String) : Exception() {
    init {
        try {
            val stackTraceList = stackTrace.toMutableList()
            FirebaseCrashlytics.getInstance().log("Home Page Widget Api Empty or Null - StoreId: $storeId, ApiPageNumber: $apiPageNumber")
            stackTraceList.add(0, StackTraceElement("in.dmart.firebase.HomePageWidgetApiException", "HomeApiEmpty", "HomePageWidgetApiException", 0))
            stackTrace = stackTraceList.toTypedArray()
        } catch (e: Exception) {
            (FirebaseCrashlytics.getInstance())?.recordException(e)
        }
    }
}
