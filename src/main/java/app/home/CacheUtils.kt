/*
 * Gathers helpers for the home screen. They wipe two image cache directories under the app cache
 * and record the clear code, derive a bottom-menu title, decide whether a bottom-menu item can be
 * shown, and relaunch HomeActivity as a fresh task. Failures while clearing are recorded to
 * Crashlytics rather than thrown.
 */
package app.home

import android.content.Context
import android.content.Intent
import app.quaretia.view.WidgetHelper
import app.pref.SharedPrefs
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.dataprovider.model.bottomnav.BottomMenuItem
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.home.HomeActivity
import java.io.File

object CacheUtils {

    val cacheEntries = ArrayList<Any>()

    fun clearDirectory(dir: File) {
        try {
            // listFiles gives null when dir is not a readable directory, and delete removes only
            // files and empty folders, so nested content stays.
            val files = dir.listFiles()
            files?.forEach { it.delete() }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("Error deleting cache [02]: " + e.message))
        }
    }

    fun clearImageCaches(context: Context, clearCode: String?) {
        try {
            val customCacheDir = File(context.cacheDir, "PicassoCustomCache")
            val diskCacheDir = File(context.cacheDir, "image_manager_disk_cache")

            clearDirectory(customCacheDir)
            clearDirectory(diskCacheDir)

            // The clear code is stored only when one is given, after both directories have been
            // processed.
            clearCode?.let { SharedPrefs.putString("keyCacheClearCode", it) }
            SharedHelpers.logEventWithMask(context, null, null, "Image_Cache_Cleared", null, 118)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception("Error deleting cache [01]: ${e.message}")
            )
        }
    }

    /**
     * Returns "" for a null item or text, or when isBlank accepts the text.
     */
    fun getItemTitle(item: BottomMenuItem?): String {
        return item?.text?.takeIf { it.isBlank().not() }?.let {
            it.trim().toString()
        } ?: ""
    }

    fun isMenuItemValid(item: BottomMenuItem?): Boolean {
        if (item == null) return false

        val actionUrl = item.actionUrl
        if (actionUrl == null || actionUrl.isBlank()) return false
        val itemUrl = item.actionUrl
        if (itemUrl == null || itemUrl.isBlank()) return false

        try {
            // For "/plp/abc" the parts are "", "plp" and "abc", so index 1 is the first path
            // segment. A url without "/" has one part, and the index error lands in the catch,
            // giving false.
            val path = itemUrl.split("/")
            if (path.isEmpty() || path[1] !in WidgetHelper.getSupportedTypes()) {
                return false
            }
        } catch (e: Exception) {
            return false
        }

        val showWhenLoggedIn = item.isLoggedInMenu
        // Items flagged for logged-in users are rejected unless login data is stored under the
        // logindata key.
        if (SharedHelpers.toBooleanOrDefault(showWhenLoggedIn, false)) {
            val loginData = SharedPrefs.getObject(
                "logindata",
                "logindata",
                LoginData::class.java
            ) as LoginData?
            if (loginData == null) return false
        }

        return true
    }

    fun restartActivity(activity: HomeActivity) {
        activity.finish()

        val intent = Intent(activity, HomeActivity::class.java)
        val original = activity.intent
        intent.putExtra(
            "deep_link_navigation",
            original.getBooleanExtra("deep_link_navigation", false)
        )
        intent.putExtra(
            "url_navigation",
            original.getBooleanExtra("url_navigation", false)
        )

        intent.putExtra("action_url", original.getStringExtra("action_url"))
        intent.putExtra("heading", original.getStringExtra("heading"))
        // The flags drop the existing task so the restarted HomeActivity starts alone, and the
        // four extras carry the original deep-link state across.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        activity.startActivity(intent)
    }
}
