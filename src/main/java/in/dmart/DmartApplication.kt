package `in`.dmart

import android.app.Application
import android.content.Context
import `in`.dmart.slib.NativeLib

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

    override fun onCreate() {
        super.onCreate()
        instance = this
        appContext = applicationContext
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
