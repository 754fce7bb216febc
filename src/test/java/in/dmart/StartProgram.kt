package `in`.dmart

import org.robolectric.RobolectricTestRunner
import android.app.Activity
import androidx.fragment.app.FragmentActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start command: `mvn -q test -Dtest=StartProgram`. Starts the backend stand-in and the app at
 * its launcher (SplashActivity), lets the program's own navigation run (the splash timers, the
 * config calls, the activities it starts), saves a picture of each screen it shows under
 * target/screens/ (01-SplashActivity.png, 02-HomeActivity.png, ...) and prints the screens it
 * reached.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @Test
    fun run() {
        val app = RuntimeEnvironment_app()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!.className
        if (!AppDriver.inBuild(launcher)) {
            println("StartProgram: $launcher is not in the build yet (build-excludes.txt); nothing to start")
            return
        }
        val driver = AppDriver()
        val reached = ArrayList<String>()
        var activity: Activity? = driver.start()
        var step = 0
        while (activity != null && step < 8) {
            step++
            driver.settle(3000)
            val name = screenName(activity)
            val file = driver.screen(String.format("%02d-%s", step, name), activity)
            reached.add("$name (${file.path})")
            // The next screen is the next activity the program starts; none within the wait ends the run.
            activity = null
            for (i in 0 until 20) {
                activity = driver.next()
                if (activity != null) break
                driver.settle(500)
            }
        }
        println("StartProgram reached ${reached.size} screen(s):")
        reached.forEachIndexed { i, s -> println("  ${i + 1}. $s") }
    }

    /** The activity's name, with the fragment it shows (e.g. HomeActivity-HomePageFragment). */
    private fun screenName(activity: Activity): String {
        val fragment = (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.lastOrNull { it.isVisible }?.javaClass?.simpleName
        return activity.javaClass.simpleName + (if (fragment != null) "-$fragment" else "")
    }

    private fun RuntimeEnvironment_app() = org.robolectric.RuntimeEnvironment.getApplication()
}
