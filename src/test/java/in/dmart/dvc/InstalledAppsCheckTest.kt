/*
 * Tests that opening the cart sets the apps_info_app_installed preference only when a package
 * listed in remote config is installed. setUp signs in, clears the flag and supplies the app list
 * as remote config defaults. Each test installs a package or none through Robolectric's package
 * manager, opens the cart and then reads the flag.
 */
package `in`.dmart.dvc

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import `in`.dmart.AppDriver
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The cart page reads "apps_info" from remote config and, off the main thread, records whether any
 * of the listed apps is installed (app.pincode2.DispatchRunnable kind 10).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstalledAppsCheckTest {
    private val d = AppDriver()
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE)
    private val cart = "in.dmart.dvc.DynamicViewCartActivityKT"

    @Before
    fun setUp() {
        d.backend.reset()
        // Points the app's SharedPrefs at the same DMART_PREF file when it has none yet;
        // runCatching ignores a missing class or field.
        runCatching {
            val field = Class.forName("app.pref.SharedPrefs").getField("prefs")
            if (field.get(null) == null) field.set(null, prefs)
        }
        prefs.edit().putString("logindata", "{\"dm_token\":\"t\",\"firstname\":\"Asha\",\"mobileNo\":\"9123456789\"}")
            .remove("apps_info_app_installed").commit()
        // Remote config returns in-app defaults when no fetched value is active, which supplies
        // the two listed packages here.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("apps_info" to
            "{\"apps\":[{\"id\":\"1\",\"packageName\":\"com.example.wallet\"},{\"id\":\"2\",\"packageName\":\"com.example.upi\"}]}"))
    }

    private fun openCart() {
        // A failed assumption reports the test as skipped, not failed.
        assumeTrue("$cart is not in the build yet", AppDriver.inBuild(cart))
        d.open(Intent().setClassName(app.packageName, cart))
    }

    @Test
    fun anInstalledListedAppIsRecorded() {
        // Only the second listed package is installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.upi" })
        openCart()
        assertTrue(d.waitFor { prefs.getBoolean("apps_info_app_installed", false) })
    }

    @Test
    fun noListedAppInstalledRecordsNothing() {
        openCart()
        // A value that never appears cannot be waited for, so the test settles for two seconds
        // before checking that the flag is still false.
        d.settle(2000)
        assertFalse(prefs.getBoolean("apps_info_app_installed", false))
    }
}
