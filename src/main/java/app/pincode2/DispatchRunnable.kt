package app.pincode2

import android.content.Context
import `in`.dmart.dataprovider.model.apps.AppsItem

/**
 * Deferred work posted by its creators; [kind] names which:
 * 10: the installed-apps check of DynamicWidgetActivity's remote config (apps, context, callback):
 *   off the main thread, the callback runs once when any listed package is installed;
 * 14/15/16/17: 700 ms after the second tab of a tab row is bound (holder, context, binding), with
 *   the holder's tooltip fields still unset;
 * 18: the selected chip tab after HomeTabsAdapter.enabled (binding, tab, holder);
 * 27: after a BoGo card is bound (selected SKU, holder, product).
 * What 14 to 27 did is not known (their helpers, such as the tooltip class, are missing), so
 * running one of them does nothing.
 */
class DispatchRunnable(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        if (kind == 10) {
            val packageManager = (second as Context).packageManager
            val installed = (first as List<AppsItem>).any {
                runCatching { packageManager.getPackageInfo(it.packageName, 0) }.isSuccess
            }
            if (installed) (third as (() -> Any?)?)?.invoke()
        }
    }
}
