package `in`.dmart.inAppNudge

import android.app.Dialog
import app.pref.SharedPrefs
import `in`.dmart.AppDriver
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.home.HomeActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The home's prompts from the start: the in-app update check that the remote config
 * "in_app_update_android" turns on. The nudge video (VideoInPipActivity: nothing starts it) and the
 * in-app review (asked only by CFFDialogActivity, which nothing opens) have no caller, so no test.
 */
@RunWith(RobolectricTestRunner::class)
class NudgeTest {
    @Test
    fun anEnabledUpdateConfigIsKeptAndTheNextStartChecksTheStoreThenGoesHome() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("in_app_update_android" to
            """{"inAppUpdate":{"isEnabled":true,"appUpdateTitle":"New version"}}"""))
        val d = AppDriver()
        d.start()
        d.follow(HomeActivity::class.java)
        // home keeps the update config for the splash of the next start
        assertTrue(d.waitFor { SharedPrefs.getObject("inAppUpdateAndroid", "inAppUpdateAndroid", InAppUpdate::class.java)?.isEnabled == true })
        // the next start asks the store; this device has no Play Store (Play Core reports it), so the
        // start goes on to home and no update prompt shows
        d.start()
        d.follow(HomeActivity::class.java)
        assertTrue((ShadowDialog.getLatestDialog() as Dialog?)?.isShowing != true)
    }
}
