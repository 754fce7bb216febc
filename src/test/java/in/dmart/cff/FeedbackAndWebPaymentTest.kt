/*
 * Robolectric tests that drive the app through AppDriver from a dynamic link or an opened cart,
 * against a local HTTP backend that is reset before each test. link wraps a redirect in the same
 * base64 deep link a shared link carries. call talks to the backend directly, to seed a cart or
 * read back an order. shown and clickText look for visible text in the showing dialog first and
 * then on the screen. Each test checks its outcome on screen and in a saved flag or a backend
 * answer.
 */
package `in`.dmart.cff

import `in`.dmart.views
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.RatingBar
import android.widget.TextView
import app.errors.AppUtils
import app.pref.SharedPrefs
import `in`.dmart.AppDriver
import `in`.dmart.R
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.doc.DynamicOrderConfirmationActivityKT
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import `in`.dmart.webpayment.WebPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import payment.PaymentBridge
import stubs.backend.Backend
import java.net.HttpURLConnection
import java.net.URL

/**
 * The cart's side jobs from their callers: the feedback form (CFFActivity) from a feedback link, and the
 * web payment page (WebPaymentActivity) from the payment page's online option. The feedback dialog
 * (CFFDialogActivity) has no caller in the build, so it is not tested.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedbackAndWebPaymentTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own driver.
     */
    private val d = AppDriver()
    /**
     * Integer.getInteger falls back to Backend.PORT when the dmart.backendPort property is missing
     * or is not a number.
     */
    private val base = "http://127.0.0.1:" + Integer.getInteger("dmart.backendPort", Backend.PORT) + "/"

    @Before
    fun setUp() {
        // Tests change what the backend answers, such as the 500 override on submit and the cart
        // posted in the payment test, so this runs first in each test.
        d.backend.reset()
        // The signed-in user is stored both as an object under logindata and as a bare token under
        // dm_token; the guest test removes both keys.
        SharedPrefs.putObject(LoginData(firstname = "Asha", dm_token = "t"), "logindata")
        SharedPrefs.putString("dm_token", "t")
    }

    /** A dynamic link to a redirect: the splash opens deepLink/<base64 of actionUrl, heading, timeToLive>. */
    private fun link(actionUrl: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://dmart.page.link/?link=" + Uri.encode(
        "https://www.dmart.in/deepLink/" + java.util.Base64.getEncoder().encodeToString(
            """{"actionUrl":"$actionUrl","heading":"Feedback","timeToLive":"${System.currentTimeMillis() + 3600000}"}""".toByteArray()))))

    /**
     * Sends a request to the backend without going through the app, and returns the response body
     * whatever the status.
     */
    private fun call(method: String, path: String, body: String? = null): String {
        val c = URL(base + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.outputStream.write(body.toByteArray())
        }
        // HttpURLConnection throws from inputStream on statuses of 400 and above, so error bodies
        // are read from errorStream instead; that is how an ORDER_NOT_FOUND answer still reaches
        // the caller.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().toString(Charsets.UTF_8)
    }

    /**
     * A dialog is searched only while it is showing, and before the screen, so text in a pop-up
     * wins; the match is on a substring, and null means nothing visible contains the text.
     */
    private fun shown(text: String): TextView? = listOfNotNull(
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView, d.current.window.decorView
    ).flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text) }

    private fun clickText(text: String) {
        var view: View = shown(text) ?: throw AssertionError("\"$text\" is not on screen")
        // Climbs from the label to the nearest ancestor with a click listener, such as a row whose
        // label has none; at the root it stops and clicks the root itself.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        d.click(view)
    }

    @Test
    fun feedbackLinkShowsTheFormAndSubmitsOnlyAnsweredMandatoryQuestions() {
        d.start(link("cffs/appFeedback"))
        val form = d.follow(CFFActivity::class.java, 40000)
        val binding = form.viewBinding!!
        assertTrue(d.waitFor { binding.questions.childCount == 2 })
        assertEquals("How was your order?", binding.cffProfileNameTv.text.toString())
        d.screen("feedback")
        // the rating is mandatory: submitting without it is refused with the form's message
        d.click(binding.cffSearchButton)
        // The flag read under cff__1 stays false while submission is refused.
        assertTrue(d.waitFor { shown(AppUtils.cffEmptyErrorMessage) != null })
        assertTrue(!SharedPrefs.getBoolean("cff__1", "cff__1"))
        // Dismisses the error pop-up by its OK text, taken from resources, so the form underneath
        // can be used again.
        clickText(form.getString(R.string.app_ok))
        // Only the first of the two questions gets an answer: a rating of 4.
        binding.questions.getChildAt(0).findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        d.click(binding.cffSearchButton)
        assertTrue(d.waitFor { shown("Thank you for your feedback") != null })
        assertTrue(SharedPrefs.getBoolean("cff__1", "cff__1"))
    }

    @Test
    fun feedbackFormShowsTheLoaderWhileItsAnswerIsSentAndDropsItWhenTheSendFails() {
        // Every submit now fails with 500, so only the failure path is exercised.
        d.backend.override("POST", "v2/secure/customerfeedback/submit") { Backend.error(500, "Try later", "E500") }
        d.start(link("cffs/appFeedback"))
        val form = d.follow(CFFActivity::class.java, 40000)
        val binding = form.viewBinding!!
        assertTrue(d.waitFor { binding.questions.childCount == 2 })
        binding.questions.getChildAt(0).findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        // Clicked directly and checked at once, so the loader is seen while the failing send is
        // still pending.
        binding.cffSearchButton.performClick()
        assertTrue(form.progressDialog?.isShowing == true)
        // the failed send leaves the form open to be sent again, with no loader over it
        assertTrue(d.waitFor { form.progressDialog?.isShowing == false })
        assertTrue(!form.isFinishing && !SharedPrefs.getBoolean("cff__1", "cff__1"))
    }

    @Test
    fun guestFeedbackLinkUsesTheOpenFormAndCanBeSkipped() {
        // Removing both keys makes the app treat the user as a guest.
        SharedPrefs.removeKey("logindata")
        SharedPrefs.removeKey("dm_token")
        // The cffn path, unlike cffs in the other tests, has to lead to a form that does not use
        // the secure API, as the next assertion checks.
        d.start(link("cffn/appFeedback"))
        val form = d.follow(CFFActivity::class.java, 40000)
        assertTrue(!form.useSecureApi && d.waitFor { form.viewBinding!!.questions.childCount == 2 })
        // skipping needs no answer; the form counts as done and closes
        d.click(form.viewBinding!!.cffSkipButton)
        assertTrue(d.waitFor { form.isFinishing })
        assertTrue(SharedPrefs.getBoolean("cff__1", "cff__1"))
    }

    @Test
    fun onlinePaymentOpensTheWebPageAndItsResultPlacesTheOrder() {
        // Puts two units of product 100011 in the backend cart, so the cart screen has something
        // to check out.
        call("POST", "v1/secure/cart?profile=summary", "{\"orderItem\":[{\"productId\":\"100011\",\"quantity\":\"2\"}]}")
        d.open(Intent(RuntimeEnvironment.getApplication(), DynamicViewCartActivityKT::class.java))
        assertTrue(d.waitFor { shown("Checkout") != null })
        clickText("Checkout")
        d.follow(DynamicSlotSelectionActivity::class.java)
        assertTrue(d.waitFor { shown("07:00 AM - 10:00 AM") != null })
        // Clicks the slot label itself, matched on its exact text rather than a substring.
        d.click(views(d.current.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "07:00 AM - 10:00 AM" })
        clickText("Confirm slot")
        assertTrue(d.waitFor { shown("Proceed to pay") != null })
        clickText("Proceed to pay")
        val dpp = d.follow(DynamicPaymentPageActivity::class.java)
        assertTrue(d.waitFor { shown("Cards, UPI and net banking") != null })
        clickText("Cards, UPI and net banking")
        // the gateway page reports its result to the script interface the screen registered
        fun pay(status: String) {
            // Each call opens a new web payment screen from the same payment page.
            d.click(R.id.dpp_pay_button)
            val page = d.follow(WebPaymentActivity::class.java)
            // The web page must carry the payment page's order id.
            assertEquals(dpp.orderId, page.orderId)
            // Takes the object registered under the name Android on the WebView and calls it as
            // the page script would, so no gateway page has to load.
            val bridge = shadowOf(page.findViewById<WebView>(R.id.webView)).getJavascriptInterface("Android") as PaymentBridge
            bridge.onPaymentResult(status, "txn-1")
            assertTrue(d.waitFor { page.isFinishing })
            // Hands the finished screen's result back to the payment page.
            d.returnResult()
        }
        // a failed payment comes back to the payment page with the order not placed
        pay("failed")
        // Identity check: the same payment page instance is back in front after the failure.
        assertTrue(d.current === dpp && d.waitFor { shown("Cards, UPI and net banking") != null })
        assertTrue(call("GET", "v3/secure/orders/confirm/" + dpp.orderId).contains("ORDER_NOT_FOUND"))
        // The second attempt on the same order succeeds and leads on to the confirmation screen.
        pay("success")
        d.follow(DynamicOrderConfirmationActivityKT::class.java)
        assertTrue(d.waitFor { shown("Order placed") != null })
    }
}
