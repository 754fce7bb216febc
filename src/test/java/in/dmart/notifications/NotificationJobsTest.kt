/*
 * Runs the notification, link, web page, shortcut and share flows from a cold start under
 * Robolectric, with a new AppDriver in each test. Each test starts the app in one of these ways: a
 * redirect or wrapped link, a push message handed to DMartFirebaseMessagingService, a shortcut's
 * extras, or an install referrer answered by a fake store service. Push tests read the posted
 * notification from the NotificationManager shadow and start its content intent's saved Intent, so
 * the route from message to screen goes through the same start that a tap would use. The backend
 * is reset before each test. NotificationTestData builds the redirect URLs, reads pages and inbox
 * state from the server, and prepares the product share.
 */
package `in`.dmart.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.notification.MarketingNotificationFragment
import address.DynamicLinkPageFragment
import android.widget.LinearLayout
import app.pref.SharedPrefs
import `in`.dmart.dlp.DynamicLinkPageActivityKT
import `in`.dmart.dataprovider.model.login.receive.LoginData
import com.google.android.gms.common.api.Status
import `in`.dmart.AppDriver
import `in`.dmart.home.HomeActivity
import `in`.dmart.login.LoginActivity
import `in`.dmart.notificationpanelv4.NotificationPanelV4Activity
import `in`.dmart.pushnotification.DMartFirebaseMessagingService
import `in`.dmart.pushnotification.NotificationImageViewActivity
import `in`.dmart.userVerification.UserLoginVerification
import `in`.dmart.webview.StaticWebViewActivity
import `in`.dmart.webview.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.backend.Backend
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The notification, link and web page jobs, each from the program's start (AppDriver) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationJobsTest {
    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A link as a shared or dynamic link brings it: the splash reads its `link`. */
    private fun link(target: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://dmart.page.link/?link=" + Uri.encode(target)))

    /**
     * Runs before each test, so an override from an earlier test is cleared before this one
     * starts.
     */
    @Before
    fun reset() = Backend.get().reset()

    /**
     * Builds a message with a title and body under the gcm.notification keys, plus the given data
     * pairs as plain extras; the push tests expect the posted notification to show the data title
     * and body, not these.
     */
    private fun push(data: Map<String, String>) = Intent().apply {
        putExtra("gcm.notification.title", "DMart")
        putExtra("gcm.notification.body", "You have an update")
        data.forEach { (k, v) -> putExtra(k, v) }
    }

    /**
     * Returns the first fragment of type t in the activity's fragment manager; first() throws if
     * none is attached yet, so callers use it only after the activity was followed.
     */
    private fun <T : Fragment> page(a: FragmentActivity, t: Class<T>): T =
        a.supportFragmentManager.fragments.filterIsInstance(t).first()

    @Test
    fun panelListsTheInboxAndMarksATappedNotificationRead() {
        val d = AppDriver()
        d.start(NotificationTestData.redirect("notificationPanel"))
        // The larger wait bound passed to follow covers the start through the splash and the
        // redirect.
        val panel = d.follow(NotificationPanelV4Activity::class.java, 40000)
        // a new user sees the offers page only; the backend holds two offers
        val offers = page(panel, MarketingNotificationFragment::class.java)
        assertTrue(d.waitFor { offers.adapter?.itemCount == 2 })
        d.screen("notification_panel")
        // Taps the icon layout in the first row; findViewHolderForAdapterPosition returns null for
        // a row that is not laid out, which fails at the !!.
        offers.binding!!.listView.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(`in`.dmart.R.id.icon_layout).performClick()
        d.settle()
        // Read state is checked twice: the server must hold marketing notification n-201 as read,
        // and the fragment's first item must carry isRead as the string "true".
        assertTrue(d.waitFor { NotificationTestData.isRead("marketing", "n-201") })
        assertEquals("true", offers.notifications!![0]!!.isRead)
    }

    @Test
    fun pushMessagePostsANotificationThatOpensTheScreenItNames() {
        val d = AppDriver()
        d.start()
        d.follow(HomeActivity::class.java)
        val message = push(mapOf("title" to "Your inbox", "body" to "2 new offers", "landingPage" to "notificationPanel"))
        // Robolectric builds the service with the message intent and runs its start command with
        // flags 0 and start id 1.
        Robolectric.buildService(DMartFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        // single() fails if no notification was posted, or more than one.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Your inbox", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("2 new offers", posted.extras.getString(Notification.EXTRA_TEXT))
        // opening it passes through the transitional screen and home to the panel
        d.open(shadowOf(posted.contentIntent).savedIntent)
        d.follow(NotificationPanelV4Activity::class.java, 40000)
    }

    @Test
    fun imageMessageShowsItsImageAndContinuesToItsPage() {
        val d = AppDriver()
        d.start()
        d.follow(HomeActivity::class.java)
        // interLandUrl points the in-between screen at a banner image, interBtnText labels its
        // continue button, and landingPage is where that button leads.
        val message = push(mapOf(
            "title" to "Big sale", "body" to "Up to 30% off", "landingPage" to "notificationPanel",
            "interLandUrl" to NotificationTestData.base + "images/banners/sale", "interBtnText" to "See offers",
        ))
        Robolectric.buildService(DMartFirebaseMessagingService::class.java, message).create().startCommand(0, 1)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        d.open(shadowOf(posted.contentIntent).savedIntent)
        val image = d.follow(NotificationImageViewActivity::class.java, 40000)
        // The button's text comes from the message's interBtnText.
        assertEquals("See offers", image.continueButton.text.toString())
        d.screen("notification_image")
        d.click(image.continueButton)
        d.follow(NotificationPanelV4Activity::class.java, 40000)
    }

    @Test
    fun smsWithTheCodeFillsTheOtpAndSignsIn() {
        val d = AppDriver()
        d.start()
        d.follow(HomeActivity::class.java)
        val login = d.open(Intent(app, LoginActivity::class.java)) as LoginActivity
        login.loginBinding.mobileInput.setText("9876543210")
        d.click(login.loginBinding.loginButton)
        val otp = d.follow(UserLoginVerification::class.java)
        // Builds the broadcast the SMS Retriever API sends, with a success Status and the message
        // text; the receiver is called directly below, so no broadcast permission is involved.
        val sms = Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtras(Bundle().apply {
            putParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.RESULT_SUCCESS)
            putString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "123456 is your OTP")
        })
        otp.timeTickReceiver.onReceive(otp, sms)
        // The six digits are taken from the message into the OTP field, and login data is then
        // stored, so sign-in finishes without the code being typed.
        assertEquals("123456", (otp.verificationBinding.inputView as EditText).text.toString())
        assertTrue(d.waitFor { SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null })
    }

    @Test
    fun installReferrerLinkOpensItsPageOnTheFirstStart() {
        // the Play Store hands the new install its referrer: a short link to the notification panel
        val short = NotificationTestData.shortLink(NotificationTestData.redirectUrl("notificationPanel"))
        val store = "com.android.vending"
        // The store package gets a service under the install-referrer service name, which the
        // referrer client can bind to.
        val service = android.content.ComponentName(store, "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val info = android.content.pm.ServiceInfo().apply { packageName = store; name = service.className }
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply {
            packageName = store; versionCode = 80837300; services = arrayOf(info)
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = store }
        })
        shadowOf(app.packageManager).addServiceIfNotPresent(service)
        // Answers every transaction the same way, whatever its code: no exception, a 1 to mark a
        // value as present, then a Bundle whose install_referrer holds the encoded short link as
        // deep_link.
        shadowOf(app).setComponentNameAndServiceForBindService(service, object : android.os.Binder() {
            override fun onTransact(code: Int, data: android.os.Parcel, reply: android.os.Parcel?, flags: Int): Boolean {
                reply!!.writeNoException()
                reply.writeInt(1)
                Bundle().apply { putString("install_referrer", "utm_source=google-play&deep_link=" + Uri.encode(short)) }.writeToParcel(reply, 0)
                return true
            }
        })
        val d = AppDriver()
        d.start()
        // The start carries no intent data, so the referrer alone has to bring the app to the
        // panel.
        d.follow(NotificationPanelV4Activity::class.java, 40000)
    }

    @Test
    fun webLinkShowsItsPageFromTheServer() {
        val d = AppDriver()
        // A web/ redirect that names a full server URL must open WebViewActivity.
        d.start(NotificationTestData.redirect("web/" + NotificationTestData.base + "pages/about-us"))
        val web = d.follow(WebViewActivity::class.java, 40000)
        val view = web.findViewById<WebView>(`in`.dmart.R.id.web_page_view)
        // Robolectric's WebView only records the URL it was given, so the page content is checked
        // by asking the server for the same path.
        assertEquals(NotificationTestData.base + "pages/about-us", shadowOf(view).lastLoadedUrl)
        assertTrue(NotificationTestData.get("pages/about-us").contains("<h1>About us</h1>"))
    }

    @Test
    fun shortcutOpensItsStaticPage() {
        val d = AppDriver()
        // a launcher shortcut opens the splash with the action it names
        d.start(Intent(Intent.ACTION_VIEW).putExtra("action_url", "statweb/terms").putExtra("heading", "Terms of use"))
        val page = d.follow(StaticWebViewActivity::class.java, 40000)
        val view = page.findViewById<WebView>(`in`.dmart.R.id.help_web_view)
        // The shortcut's action_url is expected to be resolved against NotificationTestData.base.
        assertEquals(NotificationTestData.base + "statweb/terms", shadowOf(view).lastLoadedUrl)
        assertTrue(NotificationTestData.get("statweb/terms").contains("Terms of use"))
    }

    @Test
    fun homeRefreshesTheLauncherShortcutsFromTheServer() {
        val d = AppDriver()
        d.start()
        d.follow(HomeActivity::class.java)
        // signed out: the shortcut that needs a login is left out
        assertTrue(d.waitFor { androidx.core.content.pm.ShortcutManagerCompat.getDynamicShortcuts(app).map { it.id }.toSet() == setOf("search", "cart") })
    }

    @Test
    fun sharedProductLinkOpensTheProduct() {
        val d = AppDriver()
        // The wrapped link carries a product page URL, and the start must end on the product
        // screen.
        d.start(link("https://www.dmart.in/pdp/10015"))
        d.follow(`in`.dmart.dpdp.DynamicProductDetailActivity::class.java, 40000)
    }

    @Test
    fun sharedProductGetsALinkThatOpensItAgain() {
        val d = AppDriver()
        // Installs an app that takes shared text; without one, sharing shows a message instead of
        // a chooser.
        NotificationTestData.installShareApp()
        val pdp = NotificationTestData.openProductSignedIn(d, "10015")
        // shareState(pdp) supplies the failure message, saying why the share button is not shown
        // yet.
        assertTrue(NotificationTestData.shareState(pdp), d.waitFor { NotificationTestData.shareButton(pdp)?.isShown == true })
        d.click(NotificationTestData.shareButton(pdp)!!)
        // the backend made the link; the share sheet offers it
        var chooser: Intent? = null
        assertTrue(d.waitFor {
            // Reads started activities until a chooser turns up; each read consumes the intent, so
            // every poll sees only newer starts, and the sequence ends at the first null.
            chooser = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
            chooser != null
        })
        // The shared link is the EXTRA_TEXT of the Intent wrapped in the chooser's EXTRA_INTENT.
        val shared = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, shared.startsWith("https://dmart.in/l"))
        // the link, opened, is looked up and leads to the product
        d.start(Intent(Intent.ACTION_VIEW, Uri.parse(shared)))
        val again = d.follow(`in`.dmart.dpdp.DynamicProductDetailActivity::class.java, 40000)
        // A new product screen has to open, and its productId must become 10015 once loaded.
        assertTrue(again !== pdp)
        assertTrue(d.waitFor { again.productData?.productId == "10015" })
    }

    @Test
    fun landingPageLinkAndMenuShowTheLandingPage() {
        val d = AppDriver()
        // A dlp redirect lands on home with a landing-page fragment; the wait ends once any such
        // fragment's mainContainer has child views.
        d.start(NotificationTestData.redirect("dlp/offers"))
        val home = d.follow(HomeActivity::class.java, 40000)
        assertTrue(d.waitFor(20000) {
            home.supportFragmentManager.fragments.filterIsInstance<DynamicLinkPageFragment>()
                .any { (it.mainContainer?.childCount ?: 0) > 0 }
        })
        d.screen("dlp-fragment")
        // a home menu entry naming a landing page opens it on a screen of its own
        home.openDlpPage("/dlp/offers", "Offers")
        val page = d.follow(DynamicLinkPageActivityKT::class.java)
        // The activity's labelObject, cast to LinearLayout, holds the page's rendered rows.
        assertTrue(d.waitFor(20000) { ((page.binding?.labelObject as LinearLayout?)?.childCount ?: 0) > 0 })
        d.screen("dlp-activity")
    }

    @Test
    fun landingPageShowsTheLoadingDialogWhileItLoads() {
        val d = AppDriver()
        d.start(NotificationTestData.redirect("dlp/offers"))
        val home = d.follow(HomeActivity::class.java, 40000)
        var tab: DynamicLinkPageFragment? = null
        assertTrue(d.waitFor(20000) {
            tab = home.supportFragmentManager.fragments.filterIsInstance<DynamicLinkPageFragment>()
                .firstOrNull { (it.mainContainer?.childCount ?: 0) > 0 }
            tab != null
        })
        // the tab's page is fetched again: the loading dialog shows until the answer clears the flag
        tab!!.viewModel.loadingState.value = true
        assertTrue(home.progressDialog?.isShowing == true)
        tab!!.viewModel.loadingState.value = false
        assertTrue(home.progressDialog?.isShowing != true)
        home.openDlpPage("/dlp/offers", "Offers")
        val page = d.follow(DynamicLinkPageActivityKT::class.java)
        assertTrue(d.waitFor(20000) { ((page.binding?.labelObject as LinearLayout?)?.childCount ?: 0) > 0 })
        // The activity reaches its view model through getViewModel() and loadingState(), and it
        // has its own progressDialog, which is checked the same way.
        page.getViewModel().loadingState().value = true
        assertTrue(page.progressDialog?.isShowing == true)
        page.getViewModel().loadingState().value = false
        assertTrue(page.progressDialog?.isShowing != true)
    }

    @Test
    fun landingPageThatFailsToLoadSaysWhy() {
        val d = AppDriver()
        d.start()
        val home = d.follow(HomeActivity::class.java, 40000)
        // {page} matches any landing-page name; the error body's message must reach the user word
        // for word as a toast.
        d.backend.override("GET", "v2/landingpage/{page}") { Backend.error(500, "Offers are down", "E500") }
        home.openDlpPage("/dlp/offers", "Offers")
        d.follow(DynamicLinkPageActivityKT::class.java)
        assertTrue(d.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Offers are down" })
    }
}
