package `in`.dmart

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.deeplink.DeepLinkRouter
import `in`.dmart.home.HomeActivity
import `in`.dmart.login.LoginActivity
import `in`.dmart.userVerification.UserLoginVerification
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import stubs.backend.Backend
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The shared test driver: starts the backend stand-in and the app at its launcher (SplashActivity, as
 * the manifest names it), follows the activities the program starts, idles the main looper while
 * backend replies come in, clicks, and saves a PNG of the current screen under target/screens/.
 * Tests using screen() run with @GraphicsMode(NATIVE).
 */
class AppDriver {
    companion object {
        /** Whether an app class made it into the build (build-excludes.txt keeps some out). */
        @JvmStatic
        fun inBuild(className: String): Boolean = try {
            Class.forName(className, false, AppDriver::class.java.classLoader)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
    }

    val backend: Backend = Backend.get()

    init {
        // The system creates the content providers that the manifest names (Picasso's, FileProvider)
        // before the app runs; the host does not, so the driver does it as the system would.
        val app = RuntimeEnvironment.getApplication()
        val flags = PackageManager.GET_PROVIDERS or PackageManager.GET_META_DATA
        app.packageManager.getPackageInfo(app.packageName, flags).providers?.forEach { info ->
            val provider = Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider
            provider.attachInfo(app, info)
            ShadowContentResolver.registerProviderInternal(info.authority, provider)
        }
    }

    /** The activities this driver created, oldest first; current is the last one. */
    val activities = ArrayList<Activity>()
    val current: Activity get() = activities.last()

    /** Creates the launcher activity (with the intent's action/data/extras, e.g. a deep link) and settles. */
    fun start(intent: Intent = Intent(Intent.ACTION_MAIN)): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.component!!
        return open(intent.setComponent(launcher))
    }

    /** Creates the activity an intent names (as the system would) and lets it settle. */
    fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        activities.add(activity)
        settle()
        return activity
    }

    /** The next activity the program started (or null): created and returned. */
    fun next(): Activity? {
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return null
        // a system screen the program asks for (e.g. the notification permission) names no app activity
        if (started.component == null) return null
        return open(started)
    }

    /** Runs the main looper (and the clock, for posted delays) until cond holds or timeoutMs passes. */
    fun waitFor(timeoutMs: Long = 10000, cond: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (cond()) return true
            Thread.sleep(20)
        }
        return cond()
    }

    /** Lets backend replies arrive and posted work run for a while (ms of real time). */
    fun settle(ms: Long = 1500) {
        waitFor(ms) { false }
    }

    /** Follows the started activities until one of type T is open (or none more is started). */
    fun <T : Activity> follow(type: Class<T>, timeoutMs: Long = 15000): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (!type.isInstance(current) && System.currentTimeMillis() < end) {
            if (next() == null) settle(300)
        }
        return type.cast(current)!!
    }

    fun click(view: View) {
        view.performClick()
        settle()
    }

    fun click(id: Int) = click(current.findViewById<View>(id))

    /** The current activity has finished: hands its result to the activity below (as the system does), which becomes current. */
    fun returnResult() {
        val done = activities.removeAt(activities.size - 1)
        shadowOf(current).receiveResult(done.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
        settle()
    }

    /** Starts the app and signs in the data set's user from home through the login screens: the home shown after. */
    fun signIn(): HomeActivity {
        start()
        val home = follow(HomeActivity::class.java)
        home.startActivity(DeepLinkRouter.resolveDeepLink(home, "login", null))
        val signedIn = logIn() as HomeActivity
        // the home opened again clears the screens above the old one
        activities.remove(home)
        return signedIn
    }

    /** From the login screen the program opened, signs the data set's user in with the OTP: the screen opened after. */
    fun logIn(): Activity {
        val login = follow(LoginActivity::class.java)
        login.loginBinding.mobileInput.setText("9876543210")
        click(login.loginBinding.loginButton)
        val otp = follow(UserLoginVerification::class.java)
        otp.verificationBinding.inputView.setText("123456")
        click(otp.verificationBinding.firstView)
        check(waitFor { otp.isFinishing })
        val after = next()!!
        activities.removeAll(listOf(login, otp))
        return after
    }

    /** The shown text view (under root, the current screen by default) whose text holds text. */
    fun shown(text: String, root: View = current.window.decorView): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text) }

    /** Draws the current screen at phone size into target/screens/<name>.png. */
    fun screen(name: String, activity: Activity = current): File {
        val root = activity.window.decorView
        val (width, height) = root.width to root.height
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2220, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 2220)
        val bmp = Bitmap.createBitmap(1080, 2220, Bitmap.Config.ARGB_8888)
        // the host draws no frames: a first one lets what moves frame by frame (a closing drawer and
        // its scrim) take the state the device's next frame would show; view animations end
        root.draw(Canvas(bmp))
        views(root).forEach { it.clearAnimation() }
        bmp.eraseColor(0)
        root.draw(Canvas(bmp))
        // back to the window's own size, so that what the test does next sees the screen it had
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val out = File("target/screens/$name.png")
        out.parentFile!!.mkdirs()
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return out
    }
}

/** The view and every view below it. */
fun views(root: View): List<View> =
    if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)
