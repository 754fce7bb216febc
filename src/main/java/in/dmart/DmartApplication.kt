package `in`.dmart

import android.app.Application
import android.content.Context
import api.ApiManager
import app.pref.SharedPrefs
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import `in`.dmart.slib.NativeLib
import java.io.File

/**
 * The Application that the manifest names: it keeps itself and its context for the static callers
 * and holds the session values that the native library makes on first use.
 */
class DmartApplication : Application() {
    @JvmField
    var sessionId: String? = null
    @JvmField
    var apiSecret: String? = null
    @JvmField
    val nativeLibHolder: Lazy<NativeLib> = lazy { NativeLib() }
    /** Whether the user agreed to tracking (read by HomeActivity). */
    @JvmField
    var trackingEnabled = false
    /** The disk cache the video players stream through (made in onCreate; null if it can't be). */
    @JvmField
    var cache: Cache? = null

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
        // The app's preference store: SharedPrefs reads and writes only through this field.
        SharedPrefs.prefs = getSharedPreferences("DMART_PREF", MODE_PRIVATE)
        // ApiManager reads the current store and, until a value has moved, the legacy one-key
        // stores named after their keys.
        ApiManager.appInstance = this
        ApiManager.initializedApp = this
        ApiManager.sharedPrefs = getSharedPreferences("DMART_PREF", MODE_PRIVATE)
        ApiManager.tokenPrefs = getSharedPreferences("dm_token", MODE_PRIVATE)
        ApiManager.locationPrefs = getSharedPreferences("user_location", MODE_PRIVATE)
        ApiManager.pincodePrefs = getSharedPreferences("pincodewebservice", MODE_PRIVATE)
        ApiManager.legacyUuidPrefs = getSharedPreferences("unique_uuid", MODE_PRIVATE)
        ApiManager.legacyUserPrefs = getSharedPreferences("user_id", MODE_PRIVATE)
        ApiManager.cacheDir = cacheDir
        ApiManager.appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        // The server address is a setting: the base_url string, or the dmart.baseUrl system property.
        ApiManager.baseUrl = System.getProperty("dmart.baseUrl") ?: getString(R.string.base_url)
        cache = try {
            SimpleCache(File(cacheDir, "media"), LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), StandaloneDatabaseProvider(this))
        } catch (e: Exception) {
            null
        }
    }

    /** Removes a value from its legacy store (named after its key) once it has moved to the current one. */
    fun removeKey(key: String) {
        getSharedPreferences(key, MODE_PRIVATE).edit().remove(key).apply()
    }

    companion object {
        @JvmField
        var instance: DmartApplication? = null
        @JvmField
        var appContext: Context? = null
    }
}
