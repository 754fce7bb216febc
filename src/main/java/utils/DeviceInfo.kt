package utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device id and app version that raw order requests send as headers. */
object DeviceInfo {
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context?): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }

    @JvmStatic
    fun getAppVersion(context: Context?): String? = try {
        context?.packageManager?.getPackageInfo(context.packageName, 0)?.versionName
    } catch (e: Exception) {
        null
    }
}
