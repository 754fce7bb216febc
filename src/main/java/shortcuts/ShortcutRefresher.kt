/*
 * Rebuilds the app's dynamic launcher shortcuts from a list of shortcut models. It first clears
 * the existing dynamic shortcuts. It then caps the list at the per-activity maximum and keeps the
 * entries whose Android version is supported and whose login need is met. Each kept entry becomes
 * a shortcut whose intent opens SplashActivity with the action URL and heading as extras. The
 * resulting list is sent to updateShortcuts and then pushed one shortcut at a time.
 */
package shortcuts

import android.content.Intent
import android.content.pm.ShortcutManager
import android.os.Build
import shortcuts.ShortcutHelper as ConnectivityMonitor
import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.shortcutmodel.ShortcutModel
import `in`.dmart.splash.SplashActivity
import app.errors.AppUtils
import androidx.core.content.pm.ShortcutInfoCompat as ShortcutInfoWrapper
import androidx.core.content.pm.ShortcutManagerCompat

// Replaces the dynamic launcher shortcuts with those of [shortcuts] that suit the
// Android version and the login state; any failure ends the refresh quietly.
suspend fun refreshShortcuts(monitor: ConnectivityMonitor, shortcuts: ArrayList<ShortcutModel>?) {
    // Because removal happens before anything is built, an exception thrown later ends the refresh
    // with the old shortcuts already removed.
    try {
        val context = monitor.context
        // A failure to remove the old shortcuts is ignored, and the new list is still built.
        try {
            ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        } catch (e: Exception) {
        }
        val shortcutList = ArrayList<ShortcutInfoWrapper>()
        // On API 25 and above the limit comes from ShortcutManager; on older versions it is fixed
        // at 5.
        val max = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            context.getSystemService(ShortcutManager::class.java).maxShortcutCountPerActivity
        } else {
            5
        }
        // The cap is applied before filtering, so skipped entries still use up slots: with a limit
        // of 4 and one unsupported entry among the first four, only 3 shortcuts are made.
        shortcuts?.take(max)?.forEachIndexed { i, sc ->
            val loginReq = sc.isLoginRequired == "true"
            if (ConnectivityMonitor.isVersionSupported(monitor, sc.getAndroidVersion()) &&
                (!loginReq || SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null)
            ) {
                // A null id, label or icon path is replaced by an empty string, and the list index
                // i is passed along with it.
                val shortcutInfo = ConnectivityMonitor.createShortcutInfo(
                    monitor,
                    sc.getId() ?: "",
                    sc.getShortLabel() ?: "",
                    sc.getLongLabel() ?: "",
                    Intent(context, SplashActivity::class.java).apply {
                        putExtra("action_url", sc.getActionURL())
                        putExtra("heading", sc.getTitle())
                        action = Intent.ACTION_VIEW
                    },
                    sc.getIconPath() ?: "",
                    i,
                )
                shortcutList.add(shortcutInfo)
            }
        }
        ShortcutManagerCompat.updateShortcuts(context, shortcutList)
        shortcutList.forEach { info -> ShortcutManagerCompat.pushDynamicShortcut(context, info) }
    } catch (e: Exception) {
    }
}
