package `in`.dmart

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun applicationStarts() {
        assertSame(RuntimeEnvironment.getApplication(), DmartApplication.instance)
    }

    /**
     * The manifest's launcher is SplashActivity; Robolectric creates it (with DmartApplication) and
     * it shows its splash layout (activity_splash, 0x7f0d0052: the splash picture, logo and
     * animation views). Skipped while SplashActivity is not in the build (build-excludes.txt).
     */
    @Test
    fun splashShowsItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component
        assertEquals("in.dmart.splash.SplashActivity", launcher?.className)
        assumeTrue("SplashActivity is not in the build yet", AppDriver.inBuild(launcher!!.className))
        val activity = AppDriver().start()
        assertSame(app, DmartApplication.instance)
        assertEquals(launcher.className, activity.javaClass.name)
        assertNotNull(activity.findViewById<View>(R.id.splashImage))
        assertNotNull(activity.findViewById<View>(R.id.stockLogo))
    }
}
