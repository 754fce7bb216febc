/*
 * Records a short internal home page. The store id and page size go to the Crashlytics log. A
 * fixed top frame, "HomePageInternalPageSize", groups every instance together. Errors during setup
 * are recorded rather than thrown.
 */
package `in`.dmart.firebase

import com.google.firebase.crashlytics.FirebaseCrashlytics

class ShortInternalHomePageException(storeId: String, pageSize: String) : Exception() {
    init {
        try {
            val stackTraceList = stackTrace.toMutableList()
            FirebaseCrashlytics.getInstance().log("Short Internal Home Page Exception: StoreId: $storeId, PageSize: $pageSize")
            stackTraceList.add(0, StackTraceElement("in.dmart.firebase.ShortInternalHomePageException", "HomePageInternalPageSize", "ShortInternalHomePageException", 0))
            stackTrace = stackTraceList.toTypedArray()
        } catch (e: Exception) {
            (FirebaseCrashlytics.getInstance())?.recordException(e)
        }
    }
}
