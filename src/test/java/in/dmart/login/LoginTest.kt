/*
 * Robolectric tests that sign in through the app's own screens against the driver's backend. Each
 * test opens home, taps its "Sign in" text to reach LoginActivity, and submits a mobile number,
 * which leads either to the OTP screen or to the registration screen. The steps must run in that
 * order: openLogin, then askOtp, then following the next activity, then enterOtp. A successful
 * sign-in leaves the user in SharedPrefs under "logindata", and the tests read it back from there.
 */
package `in`.dmart.login

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.pref.SharedPrefs
import `in`.dmart.AppDriver
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.home.HomeActivity
import `in`.dmart.userVerification.UserLoginVerification
import `in`.dmart.verifyRegisterUser.UserRegisterVerification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Sign-in: from the app's start to the OTP screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
    private val d = AppDriver()

    /**
     * Resets the backend before each test, so no override set elsewhere changes the answers these
     * tests expect.
     */
    @Before
    fun reset() = d.backend.reset()

    /**
     * Searches depth-first and returns the first shown TextView whose text matches exactly, or
     * null when none does.
     */
    private fun shown(v: View, text: String): View? = if (v is TextView && v.text.toString() == text && v.isShown) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), text) } }

    /** The home greeting's "Sign in" action (link "login") opens the login screen. */
    private fun openLogin(): LoginActivity {
        d.start()
        val home = d.follow(HomeActivity::class.java)
        // Home loads its widgets before the greeting shows, so this waits up to 15000 ms before
        // the click.
        assertTrue(d.waitFor(15000) { shown(home.window.decorView, "Sign in") != null })
        d.click(shown(home.window.decorView, "Sign in")!!)
        return d.follow(LoginActivity::class.java)
    }

    private fun askOtp(login: LoginActivity, number: String) {
        login.loginBinding.mobileInput.setText(number)
        d.click(login.loginBinding.loginButton)
    }

    private fun enterOtp(otp: UserLoginVerification, code: String) {
        otp.verificationBinding.inputView.setText(code)
        d.click(otp.verificationBinding.firstView)
        // Returns once the OTP screen finishes (accepted) or its footer message shows (refused).
        // The wait's result is ignored, so each caller asserts the outcome itself.
        d.waitFor { otp.isFinishing || otp.verificationBinding.footerView.visibility == View.VISIBLE }
    }

    @Test
    fun existingUserSignsInWithOtp() {
        val login = openLogin()
        d.screen("login")
        askOtp(login, "9876543210")
        val otp = d.follow(UserLoginVerification::class.java)
        // The number 9876543210 leads to the OTP screen as an existing user, with its detail row
        // visible.
        assertEquals(View.VISIBLE, otp.verificationBinding.detailView.visibility)
        d.screen("otp")
        enterOtp(otp, "123456")
        assertTrue(otp.isFinishing)
        val user = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java)
        assertEquals("Asha", user?.firstname)
        // home opens again in place of the login screens and greets the user by name
        d.follow(HomeActivity::class.java)
        assertTrue(d.waitFor(15000) { d.shown("Hello, Asha") != null })
        d.screen("signed-in-home")
    }

    @Test
    fun newUserRegistersWithNamesAndOtp() {
        // The number 9123456780 leads to the registration screen instead of the OTP screen.
        askOtp(openLogin(), "9123456780")
        val register = d.follow(UserRegisterVerification::class.java)
        assertEquals(View.VISIBLE, register.registerBinding.labelRow.visibility)
        // The first tap on imageHolder reveals the name fields; the second, after the names are
        // filled in, submits them.
        d.click(register.registerBinding.imageHolder)
        assertEquals(View.VISIBLE, register.registerBinding.innerView.visibility)
        (register.registerBinding.rowView as TextView).text = "Ravi"
        (register.registerBinding.badgeRow as TextView).text = "Kumar"
        d.screen("register")
        d.click(register.registerBinding.imageHolder)
        val otp = d.follow(UserLoginVerification::class.java)
        // The OTP screen reached through registration marks itself as a new registration.
        assertTrue(otp.isNewRegistration)
        enterOtp(otp, "123456")
        assertTrue(otp.isFinishing)
        assertEquals("Ravi", SharedPrefs.getObject("logindata", "logindata", LoginData::class.java)?.firstname)
    }

    /** An empty or short number shows the invalid-number message and asks for no OTP. */
    @Test
    fun shortNumberShowsTheMessage() {
        val login = openLogin()
        // Both the empty number and the five-digit one must fail. d.next() returning null shows
        // that no new screen was started.
        for (number in listOf("", "98765")) {
            askOtp(login, number)
            assertEquals(View.VISIBLE, login.loginBinding.errorText.visibility)
            assertEquals("Please enter a valid mobile number", login.loginBinding.errorText.text.toString())
            assertTrue(d.next() == null)
        }
    }

    /** The verify button waits for six digits; a wrong OTP shows the server's message and keeps the screen. */
    @Test
    fun wrongOtpIsRefused() {
        askOtp(openLogin(), "9876543210")
        val otp = d.follow(UserLoginVerification::class.java)
        otp.verificationBinding.inputView.setText("12")
        // Only two digits are entered, so the verify button stays disabled until there are six.
        assertFalse(otp.verificationBinding.firstView.isEnabled)
        enterOtp(otp, "111111")
        // The OTP 111111 is refused, so the screen stays open and shows the server's message in
        // its footer.
        assertFalse(otp.isFinishing)
        assertEquals("The OTP you entered is incorrect. Please try again.", otp.verificationBinding.footerView.text.toString())
        assertNotNull(otp.verificationBinding.root)
    }

    /**
     * Unlike shown, texts collects the text of every TextView under the view, whether visible or
     * hidden, in depth-first order.
     */
    companion object {
        /** The texts shown under a view, for the screens whose content comes from widgets. */
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
