/*
 * Wraps single platform calls in @JvmStatic functions so Java callers can use them as static
 * methods; the back-callback functions take Any and cast inside.
 */
package ui.util

import android.app.Activity
import android.content.pm.ShortcutInfo
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.activity.result.ActivityResult

object CompatUtils {

    @JvmStatic
    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher =
        activity.onBackInvokedDispatcher

    /**
     * Returns null when the key is missing or holds a different type.
     */
    @JvmStatic
    fun getActivityResult(bundle: Bundle, key: String): Any? =
        bundle.getParcelable(key, ActivityResult::class.java)

    @JvmStatic
    fun getUniqueId(info: AccessibilityNodeInfo): String? =
        info.uniqueId

    @JvmStatic
    fun isTextSelectable(info: AccessibilityNodeInfo) =
        info.isTextSelectable

    @JvmStatic
    fun registerBackCallback(dispatcher: Any, callback: Any) = (dispatcher as OnBackInvokedDispatcher)
        .registerOnBackInvokedCallback(0, callback as OnBackInvokedCallback)

    @JvmStatic
    fun excludeFromSurfaces(builder: ShortcutInfo.Builder) {
        // Hides the shortcut from launcher surfaces only.
        builder.setExcludedFromSurfaces(ShortcutInfo.SURFACE_LAUNCHER)
    }

    @JvmStatic
    fun unregisterBackCallback(dispatcher: Any, callback: Any) = (dispatcher as OnBackInvokedDispatcher)
        .unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
}
