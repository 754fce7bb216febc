package analytics

import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.DmartApplication

/** Events that belong to a screen rather than to a click: sent with the screen's name as category. */
object ScreenTracker {
    @JvmStatic
    fun trackScreenEvent(context: android.content.Context?, eventName: String) {
        SharedHelpers.logEventWithMask(context, null, null, eventName, null, 118)
    }

    @JvmStatic
    fun trackScreenEvent(screenName: String?, eventName: String) {
        SharedHelpers.logEventWithMask(DmartApplication.instance, screenName, null, eventName)
    }
}
