/*
 * Probes the device for emulator and root indicators and, depending on two config values, logs an
 * event through SharedHelpers. rootEmulatorCheck runs the emulator probes first, then the root
 * probes, each probe chaining to the next only when the earlier ones find nothing. Every probe
 * catches its own exceptions and returns false, so a probe that fails counts as no detection.
 */
package app.pref

import android.os.Build
import app.base.BaseActivity
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale

/**
 * Emulator checks run only for deviceCheckType 1 to 3, and root checks only for checkRoot 1 to 3.
 * Only values 1 and 2 call SharedHelpers.logEventWithMask; value 3 runs the checks without it.
 */
fun rootEmulatorCheck(deviceCheckType:Int?, context:BaseActivity, checkRoot:Int?){
    Thread.currentThread().name
    if (deviceCheckType == 1 || deviceCheckType == 2 || deviceCheckType == 3) {
        // Because || short-circuits, the file probe runs only when no build property matched.
        if (checkBasicPropertiesForEmulator() || checkEmulatorFiles()) {
            if (setOf(1, 2).contains(deviceCheckType)) {
                SharedHelpers.logEventWithMask(context, null, null, "DEVICE_TYPE_E", null, 118)
                // This return sits inside the 1-or-2 branch, so with type 3 a detected emulator
                // still falls through to the root checks.
                return
            }
        }
    }
    if (checkRoot == 1 || checkRoot == 2 || checkRoot == 3) {
        // Probes run from cheapest to costliest: build tags, known su paths, then launching a
        // process; a hit in an earlier probe skips the process launch.
        if (checkRootMethodBuildTags() || checkForRootPaths() || checkSystemFileForRoot()) {
            if (setOf(1, 2).contains(checkRoot))
                SharedHelpers.logEventWithMask(context, null, null, "DEVICE_TYPE_R", null, 118)
            return
        }
    }
}

// Emulator verification logic
fun checkBasicPropertiesForEmulator(): Boolean {
    return try {
        // Only the vbox and test-keys checks are case-insensitive; lowercasing with Locale.ROOT
        // keeps the result independent of the device language.
        val buildFingerprint = Build.FINGERPRINT
        if (buildFingerprint.startsWith("generic") ||
            buildFingerprint.lowercase(Locale.ROOT).contains("vbox") ||
            buildFingerprint.lowercase(Locale.ROOT).contains("test-keys") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") ||
            Build.MANUFACTURER.contains("Genymotion") ||
            (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
            "google_sdk" == Build.PRODUCT
        )
            return true

        // The hardware names are checked after the property block; a match in either block reports
        // an emulator.
        if (Build.HARDWARE.contains("ranchu") || Build.HARDWARE.contains("goldfish")) {
            return true
        }
        false
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(
            Exception("checkBasicPropertiesForEmulator() ${e.message}")
        )
        // Failures are reported to Crashlytics with the function name as prefix.
        false
    }
}


fun checkEmulatorFiles(): Boolean {
    try {
        val knownEmFiles = arrayOf(
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props"
        )
        for (i in knownEmFiles.indices) {
            val file = File(knownEmFiles[i])
            // Existence is the only test, and the loop stops at the first path found.
            if (file.exists()) return true
        }
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance()
            .recordException(Exception("checkEmulatorFiles() ${e.message}"))
        return false
    }
    return false
}

// Root verification logic
fun checkRootMethodBuildTags(): Boolean {
    return try {
        val buildTags = Build.TAGS
        // Build.TAGS can be null, hence the explicit null check before contains.
        buildTags != null && buildTags.contains("test-keys")
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(
            Exception("checkRootMethodBuildTags() ${e.message}")
        )
        false
    }
}

fun checkForRootPaths(): Boolean {
    val paths = arrayOf(
        "/system/app/Superuser.apk",
        "/sbin/su",
        "/system/bin/su",
        "/system/xbin/su",
        "/data/local/xbin/su",
        "/data/local/bin/su",
        "/system/sd/xbin/su",
        "/system/bin/failsafe/su",
        "/data/local/su",
        "/su/bin/su"
    )
    return try {
        // Stops at the first existing path; the order only affects how many paths get checked.
        for (path in paths) {
            val file = File(path)
            if (file.exists()) {
                return true
            }
        }
        false
    } catch (e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(
            Exception("checkForRootPaths() ${e.message}")
        )
        false
    }
}

fun checkSystemFileForRoot(): Boolean {
    var process: Process? = null
    return try {
        // Runs which through an absolute path; if that binary is absent, exec throws and the
        // method returns false.
        process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
        val inStreamReader = InputStreamReader(process.inputStream)
        val inBufferedReader = BufferedReader(inStreamReader)
        // Any output line means which found su; empty output returns false. Only the first line is
        // read before the finally block destroys the process.
        inBufferedReader.readLine() != null
    } catch (e: Exception) {
        // Exceptions whose message mentions the which path are not sent to Crashlytics; either way
        // the method returns false.
        if (e.message?.contains("/system/xbin/which") != true &&
            (e.message?.contains("error=2") != true || e.message?.contains("error=13") != true)
        ) {
            FirebaseCrashlytics.getInstance()
                .recordException(Exception("checkSystemFileForRoot() ${e.message}"))
        }
        false
    } finally {
        // Runs on both paths; process stays null when exec itself threw.
        process?.destroy()
    }
}
