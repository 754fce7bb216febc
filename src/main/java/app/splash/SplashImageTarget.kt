/*
 * Glide target that receives a downloaded splash or home-logo file. A ready file is copied on a
 * new thread by CopySplashFileRunnable, except a .lottie archive holding a .gif entry, which goes
 * to the callback instead. A cleared or failed load is reported to Crashlytics and then resets the
 * stored asset for its type: either the home logo name and directory, or the splash cache.
 */
package app.splash

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import app.pref.SharedPrefs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.DmartApplication
import java.io.File
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class SplashImageTarget(private val callback: ((File) -> Unit)?,
                        private val type: Callback2,
                        private val context: DmartApplication,
                        private val sourceName: String,
                        private val url: String,
                        private val fileName: String) : com.bumptech.glide.request.target.CustomTarget<File>() {
    // Called when the load is cleared.
    override fun onLoadCleared(placeholder: Drawable?) {
        FirebaseCrashlytics.getInstance().recordException(Exception("SplashUtil: onLoadCleared; ($sourceName)"))
        if (type == Callback2.TYPE_HOME_LOGO) {
            // Empties the saved logo name and deletes the files in the app-private
            // DirectoryHomePageLogo directory; if listFiles returns null, nothing is deleted.
            SharedPrefs.putString("keyHomePageLogoName", "")
            val wrapperContext = ContextWrapper(context)
            val directory = wrapperContext.getDir("DirectoryHomePageLogo", Context.MODE_PRIVATE)
            directory.listFiles()?.forEach { it.delete() }
        } else {
            SplashImageCache.clearSplashCache(context)
        }
    }

    // Called when the file is ready; a .lottie archive containing a .gif entry goes to the callback.
    override fun onResourceReady(resource: File, transition: com.bumptech.glide.request.transition.Transition<in File>?) {
        resource.name
        // Case is ignored, so a sourceName such as splash.LOTTIE takes the archive branch.
        if (!sourceName.contains(".lottie", ignoreCase = true)) {
            Thread(CopySplashFileRunnable(context, url, fileName, resource, type)).start()
        } else {
            try {
                ZipFile(resource).use { zipFile ->
                    val entries: Enumeration<out ZipEntry> = zipFile.entries()
                    for (entry in entries.asSequence()) {
                        if (!entry.isDirectory && entry.name.endsWith(".gif", ignoreCase = true)) {
                            // Hands over the downloaded archive itself, not the entry. return@use
                            // leaves only the use block, so the copy below is skipped and the zip
                            // is closed.
                            callback?.invoke(resource)
                            return@use
                        }
                    }
                    Thread(CopySplashFileRunnable(context, url, fileName, resource, type)).start()
                }
            } catch (e: Exception) {
                // An unreadable archive also goes to the callback without being copied; with a
                // null callback, nothing further happens.
                callback?.invoke(resource)
            }
        }
    }

    // Called when the load fails.
    override fun onLoadFailed(errorDrawable: Drawable?) {
        FirebaseCrashlytics.getInstance().recordException(Exception("SplashUtil: onLoadFailed; ($sourceName)"))
        if (type == Callback2.TYPE_HOME_LOGO) {
            SharedPrefs.putString("keyHomePageLogoName", "")
            val wrapperContext = ContextWrapper(context)
            val directory = wrapperContext.getDir("DirectoryHomePageLogo", Context.MODE_PRIVATE)
            directory.listFiles()?.forEach { it.delete() }
        } else {
            SplashImageCache.clearSplashCache(context)
        }
    }
}
