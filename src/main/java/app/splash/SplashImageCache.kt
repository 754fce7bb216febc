/*
 * Keeps the splash-screen and home-page-logo files in private app directories in line with a saved
 * splash configuration. saveSplashConfig stores the config as JSON and derives a numeric splash
 * code. It then has applySplashConfig and applyHomePageLogo either clear stale files or start
 * background downloads, and finally records the code and revision. Each asset has its own
 * directory and is found by the last path segment of its URL. So a file is reused until that name
 * changes or a clear empties the directory. Validity windows are strings of epoch seconds compared
 * with the current time.
 */
package app.splash

import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import app.pref.SharedPrefs
import app.splash.SplashConfigSaver as BannerBinder
import cart.callback.RefreshListener
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import `in`.dmart.DmartApplication
import `in`.dmart.dataprovider.model.splash.SplashConfigItem
import `in`.dmart.dataprovider.model.splash.SplashImageConfiguration
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import java.io.File

/**
 * Splash-screen cache management.
 *
 * Stores the splash configuration, checks its validity and keeps the downloaded
 * splash and home page logo files in private app directories.
 */
class SplashImageCache : RefreshListener {

    companion object {
        /**
         * saveSplashConfig applies configurations through secondary. These instances hold no state
         * of their own.
         */
        @JvmField val primary: SplashImageCache = SplashImageCache()
        @JvmField val secondary: SplashImageCache = SplashImageCache()

        /**
         * pendingCalls reads and writes this same field, so both names always hold one value.
         */
        @JvmField var lastCode: Int = 0

        /** The startup calls still to report back (SplashActivity counts them in lastCode). */
        var pendingCalls: Int
            get() = lastCode
            set(value) {
                lastCode = value
            }

        @JvmStatic
        fun getLottieRepeatCount(): Int = getRepeatGifCode()

        /**
         * Delegates to isWithinValidityForPincode, so the store-id and pincode rules apply as well
         * as the time window.
         */
        @JvmStatic
        fun isSplashActive(validTill: String?, validFrom: String?, storeIds: String?): Boolean =
            isWithinValidityForPincode(validTill, validFrom, storeIds)

        /**
         * Reads the saved splash configuration JSON and turns its repeatGifForLogo flag into a
         * repeat count.
         */
        @JvmStatic
        fun getRepeatGifCode(): Int {
            var configItem: SplashImageConfigurationObj? = null
            var repeatGif: String? = null
            // Any failure while reading or parsing the stored JSON lands in the catch and leaves
            // configItem null.
            try {
                val configJson = SharedPrefs.getString(
                    "SPLASH_IMAGE_CONFIG", "keySplashConfigItem", null
                )
                configItem = Gson().fromJson(
                    configJson,
                    TypeToken.get(SplashImageConfigurationObj::class.java)
                ) as SplashImageConfigurationObj
            } catch (_: Exception) {}

            repeatGif = configItem?.repeatGifForLogo
            // Only the exact string "true" gives -1. A missing config, a missing flag or any other
            // text gives 0.
            return if (repeatGif == "true") -1 else 0
        }

        /**
         * Entry point for a fetched splash configuration; every exception inside it is swallowed.
         */
        @JvmStatic
        fun saveSplashConfig(
            app: DmartApplication,
            configWrapper: SplashImageConfiguration,
            configItem: SplashConfigItem
        ) {
            try {
                val config = configWrapper.splashImageConfiguration
                if (config != null) {
                    // Copy the store ids of the config item onto the configuration
                    config.mStoreIds = configItem.storeIds

                    // A failed JSON save is ignored, and the assets are still applied below.
                    try {
                        SharedPrefs.putString(
                            "keySplashConfigItem",
                            Gson().toJson(config)
                        )
                    } catch (_: Exception) {}

                    // The splash code comes from showDynamicImage through
                    // SharedHelpers.toIntOrDefault and selects the branch in applySplashConfig.
                    val code = SharedHelpers.toIntOrDefault(0, config.showDynamicImage)
                    // This must run before the code is written below, because applySplashConfig
                    // compares against the code already stored to detect a change.
                    SplashImageCache.secondary.applySplashConfig(app, code, config)
                    SplashImageCache.secondary.applyHomePageLogo(app, config)

                    SharedPrefs.putInt(code, "keySplashImgCode")
                    SharedPrefs.putString("keySplashRevision", configItem.revision)
                } else {
                    // With no configuration in the wrapper, the revision is blanked and all cached
                    // splash and home-logo files are deleted.
                    resetSplashRevision(app)
                }
            } catch (_: Exception) {}
        }

        /** No splash config applies (any more): the saved config and revision go, with the cached pictures. */
        @JvmStatic
        fun clearSplashConfig(app: DmartApplication) {
            SharedPrefs.putString("keySplashConfigItem", "")
            resetSplashRevision(app)
        }

        /**
         * Blanks the stored revision and empties every splash directory and the home-logo
         * directory.
         */
        @JvmStatic
        fun resetSplashRevision(app: DmartApplication) {
            SharedPrefs.putString("keySplashRevision", "")
            clearSplashCache(app)
            clearHomePageLogoCache(app)
        }

        @JvmStatic
        fun logEvent(app: DmartApplication, event: String, splashCode: String?) {
            val bundle = Bundle()
            // Without a splash code, the event is logged with an empty bundle.
            if (splashCode != null) {
                bundle.putString("uniqueId", splashCode)
            }
            SharedHelpers.logEventWithMask(app, null, null, event, bundle, 102)
        }

        /**
         * Returns the part after the last "/" of the URL's last path segment. Example: a URL whose
         * path ends in /img/logo.png gives logo.png.
         */
        @JvmStatic
        fun getFileNameFromUrl(url: String): String {
            try {
                var fileName = Uri.parse(url).lastPathSegment
                // If there is no path segment, the whole URL is cut after its last "/". A string
                // with no "/" comes back whole, because lastIndexOf returns -1 and the start
                // becomes 0.
                if (fileName == null) fileName = url
                return fileName.subSequence(
                    fileName.lastIndexOf("/") + 1,
                    fileName.length
                ).toString()
            } catch (_: Exception) {}
            // Any parsing exception falls back to the unchanged URL.
            return url
        }

        /**
         * Lookup is by file name only, so a new URL whose last segment matches a file already in
         * the directory counts as cached.
         */
        @JvmStatic
        fun hasCachedFile(app: DmartApplication, dirName: String, fileName: String): Boolean {
            // ContextWrapper.getDir creates the directory if it is missing, so the exists check
            // normally passes.
            val dir = ContextWrapper(app).getDir(dirName, Context.MODE_PRIVATE)
            if (dir.exists()) {
                val files = dir.listFiles()
                if (files != null) {
                    var found = false
                    // Scans every file and sets found on an exact, case-sensitive name match.
                    for (f in files) { if (f.name == fileName) { found = true } }
                    if (found) return true
                }
            }
            return false
        }

        /**
         * Both strings must be non-empty, but only validTill is compared with the clock. The
         * comparison is in epoch seconds and inclusive.
         */
        @JvmStatic
        fun isWithinValidity(validTill: String?, validFrom: String?): Boolean {
            if (validTill == null || validTill.length == 0 || validFrom == null || validFrom.length == 0) return false
            try {
                // Example: with the clock at 1000 s, "1000" is valid and "999" is not. Non-numeric
                // text throws, which is caught and gives false.
                val expiry = validTill.toLong()
                val current = System.currentTimeMillis() / 1000
                return current <= expiry
            } catch (_: Exception) {}
            return false
        }

        /**
         * Requires non-blank bounds and store ids, a saved pincode that is listed or covered by
         * "all", and a current time inside the inclusive window.
         */
        @JvmStatic
        fun isWithinValidityForPincode(
            validTill: String?, validFrom: String?, storeIds: String?
        ): Boolean {
            if (validTill == null || validTill.isBlank()) return false
            if (validFrom == null || validFrom.isBlank()) return false
            if (storeIds == null || storeIds.isBlank()) return false

            // Split pieces are not trimmed. With "11,22" a pincode of "22" matches, but with "11,
            // 22" the piece is " 22" and does not match.
            val campaignIds = storeIds.split(",")

            var pincode: String? = null
            // The pincode is read only while the application instance exists; otherwise it stays
            // null and the result is false.
            val app = DmartApplication.instance
            if (app != null) {
                pincode = SharedPrefs.getString(
                    "pincodewebservice",
                    "pincodewebservice", null
                )
            }

            if (pincode == null || pincode.isBlank()) return false

            // If storeIds == "all" show to everyone, otherwise check if pincode matches
            if (storeIds != "all" && !campaignIds.contains(pincode)) return false

            // Unlike isWithinValidity, this also checks the start bound: startDate <= now <=
            // expiry, all in epoch seconds.
            try {
                val expiry = validTill.toLong()
                val startDate = validFrom.toLong()
                val current = System.currentTimeMillis() / 1000
                return startDate <= current && current <= expiry
            } catch (_: Exception) {}
            return false
        }

        /**
         * Calls exactly one callback on the caller's thread, with the file if it exists in the
         * named directory.
         */
        @JvmStatic
        fun getCachedFile(
            context: Context,
            dirName: String,
            fileName: String,
            onNotFound: () -> Unit,
            onFound: (File) -> Unit
        ) {
            try {
                val dir = ContextWrapper(context).getDir(dirName, Context.MODE_PRIVATE)
                val file = File(dir, fileName)
                // If onFound itself throws, the catch also calls onNotFound, so both callbacks can
                // run.
                if (file.exists()) onFound.invoke(file) else onNotFound.invoke()
            } catch (e: Exception) {
                onNotFound.invoke()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }

        @JvmStatic
        fun isCachedFileExists(context: Context, dirName: String, fileName: String): Boolean {
            // A blank name returns false before the directory is touched.
            if (fileName.isBlank()) return false
            // getDir is outside the try, so only the exists check is guarded.
            val dir = ContextWrapper(context).getDir(dirName, Context.MODE_PRIVATE)
            try {
                return File(dir, fileName).exists()
            } catch (_: Exception) {}
            return false
        }

        /**
         * Clears the background, overlay and splash logo, both stored names and directories, but
         * leaves the home-page logo alone.
         */
        @JvmStatic
        fun clearSplashCache(app: DmartApplication) {
            clearSplashImageCache(app)
            SharedPrefs.putString("keySplashOverlayName", "")
            clearDir(app, "DirectorySplashOverlay")
            SharedPrefs.putString("keySplashLogoName", "")
            clearDir(app, "DirectorySplashLogo")
        }

        @JvmStatic
        fun clearSplashImageCache(app: DmartApplication) {
            SharedPrefs.putString("keySplashImageName", "")
            clearDir(app, "DirectorySplash")
        }

        @JvmStatic
        fun clearHomePageLogoCache(app: DmartApplication) {
            SharedPrefs.putString("keyHomePageLogoName", "")
            clearDir(app, "DirectoryHomePageLogo")
        }

        /**
         * Deletes only the directory's direct entries and ignores each delete result. A
         * subdirectory that still holds files is not removed.
         */
        @JvmStatic
        fun clearDir(app: DmartApplication, dirName: String) {
            val dir = ContextWrapper(app).getDir(dirName, Context.MODE_PRIVATE)
            val files = dir.listFiles()
            if (files != null) {
                for (f in files) { f.delete() }
            }
        }

        /**
         * Downloads a file into the given app directory on a background thread.
         */
        @JvmStatic
        fun downloadInBackground(
            listener: ((File) -> Unit)?,
            type: Callback2,
            app: DmartApplication,
            url: String,
            dirName: String,
            fileName: String
        ) {
            // Each call starts its own thread and returns at once. The listener, which may be
            // null, and the type are handed to ImageLoadRunnable.
            val thread = Thread(
                ImageLoadRunnable(listener, type, app, url, dirName, fileName)
            )
            thread.start()
        }
    }

    override fun onRefresh() {
        SharedPrefs.reportFallbackRead("addToCart", "Object")
    }

    /**
     * Keeps the home-page logo directory matched to the config: it clears the directory when the
     * logo is out of its window or has no URL, and downloads the logo when it is not cached.
     */
    fun applyHomePageLogo(app: DmartApplication, configItem: SplashImageConfigurationObj) {
        if (!isWithinValidity(
                configItem.validityHomePageLogo,
                configItem.validFromHomePageLogo
            )
        ) {
            clearHomePageLogoCache(app)
            return
        }

        val logoUrl = configItem.homePageLogoUrl
        if (logoUrl == null || logoUrl.isBlank()) {
            clearHomePageLogoCache(app)
            return
        }

        val fileName = getFileNameFromUrl(logoUrl)
        // An already cached logo returns here, with no download and no event.
        if (hasCachedFile(app, "DirectoryHomePageLogo", fileName)) return

        // The directory is emptied first so that only the new logo file remains.
        clearHomePageLogoCache(app)
        downloadInBackground(
            null, Callback2.TYPE_HOME_LOGO, app, logoUrl,
            "DirectoryHomePageLogo", fileName
        )
        // Logged as soon as the thread starts, not when the download completes.
        logEvent(app, "Download_Home_Data", null)
    }

    /**
     * Code 0 clears everything. Codes 1, 2 and 3 need, respectively, the background, the
     * background plus overlay, and all three of background, overlay and logo. Any other code
     * clears the cache.
     */
    fun applySplashConfig(
        app: DmartApplication,
        code: Int,
        configItem: SplashImageConfigurationObj
    ) {
        // The previous code defaults to 0 when none is stored.
        val prevCode = SharedPrefs.getInt(
            0, "SPLASH_IMAGE_CONFIG", "keySplashImgCode"
        )
        val isFirstCode = prevCode != code

        // The delete event is logged only when the code changes to 0, not on every call with 0.
        if (isFirstCode && code == 0) {
            SharedHelpers.logEventWithMask(app, null, null, "Splash_Data_Delete", null, 118)
        }

        if (code == 0) {
            clearSplashCache(app)
            return
        }

        // Even with a non-zero code, an expired or missing window or an invalid flag removes all
        // splash files.
        if (!isWithinValidity(
                configItem.validitySplash, configItem.validFromSplash
            )) {
            clearSplashCache(app)
            return
        }

        if (!configItem.mIsValidSplash) {
            clearSplashCache(app)
            return
        }

        // Tracks whether any download started in this call, so the event is logged once per call
        // even if several assets download.
        var downloadTriggered = true
        when (code) {
            1 -> {
                // Image Only
                val bgUrl = configItem.backgroundImageUrl
                if (bgUrl == null || bgUrl.isBlank()) {
                    clearSplashCache(app)
                    return
                }

                val bgFileName = getFileNameFromUrl(bgUrl)
                // Only the background directory is emptied here, so a cached overlay or logo stays
                // in place.
                if (!hasCachedFile(app, "DirectorySplash", bgFileName)) {
                    clearSplashImageCache(app)
                    downloadInBackground(null, Callback2.TYPE_SPLASH_IMAGE, app, bgUrl, "DirectorySplash", bgFileName)
                } else {
                    // A background already cached means nothing happens for code 1: no download
                    // and no event.
                    downloadTriggered = false
                }
                if (downloadTriggered) {
                    logEvent(app, "Splash_Data_Download", "1")
                    return
                }
            }
            2 -> {
                // Image + Overlay
                val bgUrl = configItem.backgroundImageUrl
                val ovUrl = configItem.overlayUrl
                if (bgUrl == null || bgUrl.isBlank() || ovUrl == null || ovUrl.isBlank()) {
                    clearSplashCache(app)
                    return
                }

                // Each asset is checked on its own, so any mix of cached and missing files can
                // occur.
                val bgFileName = getFileNameFromUrl(bgUrl)
                if (!hasCachedFile(app, "DirectorySplash", bgFileName)) {
                    clearSplashImageCache(app)
                    downloadInBackground(null, Callback2.TYPE_SPLASH_IMAGE, app, bgUrl, "DirectorySplash", bgFileName)
                } else {
                    downloadTriggered = false
                }

                val ovFileName = getFileNameFromUrl(ovUrl)
                if (!hasCachedFile(app, "DirectorySplashOverlay", ovFileName)) {
                    SharedPrefs.putString("keySplashOverlayName", "")
                    clearDir(app, "DirectorySplashOverlay")
                    // The overlay download gets a SplashConfigSaver listener built with 2. Code 3
                    // uses 0 for the overlay and 1 for the logo.
                    downloadInBackground(BannerBinder(configItem, 2), Callback2.TYPE_SPLASH_OVERLAY, app, ovUrl, "DirectorySplashOverlay", ovFileName)
                    downloadTriggered = true
                }
                // Example: background missing and overlay cached leaves the flag true from the
                // start, so one download runs and "2" is logged.
                if (downloadTriggered) {
                    logEvent(app, "Splash_Data_Download", "2")
                    return
                }
            }
            3 -> {
                // Full Splash (Image + Overlay + Logo)
                val bgUrl = configItem.backgroundImageUrl
                val ovUrl = configItem.overlayUrl
                val logoUrl = configItem.logoUrl
                if (bgUrl == null || bgUrl.isBlank() ||
                    ovUrl == null || ovUrl.isBlank() ||
                    logoUrl == null || logoUrl.isBlank()) {
                    clearSplashCache(app)
                    return
                }

                val bgFileName = getFileNameFromUrl(bgUrl)
                if (!hasCachedFile(app, "DirectorySplash", bgFileName)) {
                    clearSplashImageCache(app)
                    downloadInBackground(null, Callback2.TYPE_SPLASH_IMAGE, app, bgUrl, "DirectorySplash", bgFileName)
                } else {
                    downloadTriggered = false
                }

                val ovFileName = getFileNameFromUrl(ovUrl)
                if (!hasCachedFile(app, "DirectorySplashOverlay", ovFileName)) {
                    SharedPrefs.putString("keySplashOverlayName", "")
                    clearDir(app, "DirectorySplashOverlay")
                    downloadInBackground(BannerBinder(configItem, 0), Callback2.TYPE_SPLASH_OVERLAY, app, ovUrl, "DirectorySplashOverlay", ovFileName)
                    downloadTriggered = true
                }

                // Example for code 3: background cached, overlay missing, logo cached turns the
                // flag false and then true. That gives one download and one "3" event.
                val logoFileName = getFileNameFromUrl(logoUrl)
                if (!hasCachedFile(app, "DirectorySplashLogo", logoFileName)) {
                    SharedPrefs.putString("keySplashLogoName", "")
                    clearDir(app, "DirectorySplashLogo")
                    downloadInBackground(BannerBinder(configItem, 1), Callback2.TYPE_SPLASH_LOGO, app, logoUrl, "DirectorySplashLogo", logoFileName)
                    downloadTriggered = true
                }
                if (downloadTriggered) {
                    logEvent(app, "Splash_Data_Download", "3")
                }
            }
            else -> {
                // A code outside 1 to 3 gets the same clear as an invalid config, with no event.
                clearSplashCache(app)
            }
        }
    }
}
