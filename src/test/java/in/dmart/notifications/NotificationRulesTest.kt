/*
 * Checks the rules underneath the notification and link flows: the tabs and paging of the
 * signed-in panel, failed and empty inboxes, messages that lack one half, shortcut filtering, and
 * SMS status and delivery. It also covers share failures, and links that are unknown, malformed or
 * carry a bad order id. Most tests use a new AppDriver and start the app first. Some then sign in
 * by writing LoginData to SharedPrefs instead of going through the login screens, and open screens
 * by intent. Overrides are set inside each test, and the backend is reset after each one. A few
 * tests call ShortcutHelper or NotificationTestData directly without opening any screen.
 */
package `in`.dmart.notifications

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.EditText
import androidx.core.content.pm.ShortcutManagerCompat
import app.notification.BackInStockFragment
import app.notification.MarketingNotificationFragment
import app.notification.NotificationPanelFragment
import app.pref.SharedPrefs
import com.google.android.gms.common.api.Status
import `in`.dmart.AppDriver
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.shortcutmodel.ShortcutModel
import `in`.dmart.notificationpanelv4.NotificationPanelV4Activity
import `in`.dmart.pushnotification.DMartFirebaseMessagingService
import `in`.dmart.userVerification.UserLoginVerification
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import shortcuts.ShortcutHelper
import stubs.backend.Backend

/** The rules, branches and error paths the notification and link jobs rest on. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationRulesTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The redirect to the notification panel, built once for each test instance.
     */
    private val panelLink = NotificationTestData.redirect("notificationPanel")

    /**
     * Runs after each test, so overrides set anywhere in a test, even halfway through, do not
     * reach the next one.
     */
    @After
    fun reset() = Backend.get().reset()

    /**
     * Stores a LoginData with a first name and a token under "logindata", the key the tests read
     * to check sign-in; called after start, so only screens opened later see the user as signed
     * in.
     */
    private fun signedIn() = SharedPrefs.putObject(LoginData(firstname = "Asha", dm_token = "t"), "logindata")

    @Test
    fun signedInPanelHasThreeTabsAndOpeningItMarksTheOrderBadgeSeen() {
        val d = AppDriver()
        d.start()
        signedIn()
        val panel = d.open(Intent(app, NotificationPanelV4Activity::class.java)) as NotificationPanelV4Activity
        // Signed in, the panel's pager has three pages.
        assertEquals(3, panel.binding.viewPager.adapter!!.itemCount)
        val orders = panel.supportFragmentManager.fragments.filterIsInstance<NotificationPanelFragment>().first()
        // both order notifications carry updates, so both are listed; the unread count was marked seen
        assertTrue(d.waitFor { orders.slotsAdapter?.itemCount == 2 })
        // The transaction inbox is read again on every poll, until its unread count reads "0".
        assertTrue(d.waitFor { NotificationTestData.get("v4/secure/users/inbox?inboxType=transaction").contains("\"transactionTotalUnread\":\"0\"") })
        // the second tab lists back in stock items
        d.click(panel.binding.notifyMeView)
        // The back-in-stock fragment is looked up only after its tab was clicked.
        val bis = panel.supportFragmentManager.fragments.filterIsInstance<BackInStockFragment>().first()
        assertTrue(d.waitFor { bis.adapter?.itemCount == 1 })
        // its row shows on the page (the list comes back once loaded)
        assertTrue(d.waitFor { bis.binding!!.recyclerView.isShown && bis.binding!!.recyclerView.childCount == 1 })
        d.screen("notification_back_in_stock")
    }

    /**
     * A page without a next cursor is the last one (the stand-in always sends one): each tab lists its
     * notifications once, whether they come in one page or one a page.
     */
    @Test
    fun inboxPageWithoutANextCursorEndsEachTabsPaging() {
        val d = AppDriver()
        d.start()
        signedIn()
        val all = d.backend.data("notifications.json").asJsonObject
        // a second back in stock notification, so that this tab has a later page too
        all.getAsJsonArray("backinstock").add(all.getAsJsonArray("backinstock")[0].asJsonObject.deepCopy().apply { addProperty("notificationId", "n-302") })
        // Opens the panel twice, first with pages of 30 items and then of 1; both runs must end
        // with the same counts.
        val counts = listOf(30, 1).map { size ->
            val inbox = Backend.Handler { r ->
                val items = all.getAsJsonArray(r.param("inboxType") ?: "marketing")
                // next is the start offset. With page size 1 and two items, the first call returns
                // item 0 and next "1", and the second returns item 1 and no next, which ends
                // paging; with size 30, one call returns both items.
                val from = r.param("next")?.toIntOrNull() ?: 0
                com.google.gson.JsonObject().apply {
                    add("dataItems", com.google.gson.JsonArray().apply { for (i in from until minOf(items.size(), from + size)) add(items[i]) })
                    if (from + size < items.size()) addProperty("next", "${from + size}")
                }
            }
            // The guest and the secure inbox paths share one handler.
            d.backend.override("GET", "v4/inbox", inbox)
            d.backend.override("GET", "v4/secure/users/inbox", inbox)
            val panel = d.open(Intent(app, NotificationPanelV4Activity::class.java)) as NotificationPanelV4Activity
            val orders = panel.supportFragmentManager.fragments.filterIsInstance<NotificationPanelFragment>().first()
            // Clicks the other two tabs before the lookups below, which fail at first() if a
            // fragment is absent.
            d.click(panel.binding.notifyMeView)
            d.click(panel.binding.thirdButton)
            val bis = panel.supportFragmentManager.fragments.filterIsInstance<BackInStockFragment>().first()
            val offers = panel.supportFragmentManager.fragments.filterIsInstance<MarketingNotificationFragment>().first()
            val listed = { listOf(orders.slotsAdapter?.itemCount, bis.adapter?.itemCount, offers.adapter?.itemCount) }
            // The wait's result is not asserted; the settle and the final read catch a page loaded
            // twice, which would push a count above 2.
            d.waitFor { listed() == listOf(2, 2, 2) }
            d.settle(3000)
            listed()
        }
        assertEquals(listOf(listOf(2, 2, 2), listOf(2, 2, 2)), counts)
    }

    @Test
    fun failedInboxShowsTheGenericErrorAndTheEmptyInboxItsEmptyState() {
        val d = AppDriver()
        // A 500 on the guest inbox must show a toast; only that one appears is checked, not its
        // text.
        d.backend.override("GET", "v4/inbox") { Backend.error(500, "down", "E500") }
        d.start(panelLink)
        d.follow(NotificationPanelV4Activity::class.java, 40000)
        assertTrue(d.waitFor { ShadowToast.getTextOfLatestToast() != null })
        d.backend.reset()
        // An empty JSON object has no dataItems at all, and the offers tab must then show its
        // empty-state view.
        d.backend.override("GET", "v4/inbox") { com.google.gson.JsonObject() }
        val panel = d.open(Intent(app, NotificationPanelV4Activity::class.java)) as NotificationPanelV4Activity
        val offers = panel.supportFragmentManager.fragments.filterIsInstance<MarketingNotificationFragment>().first()
        assertTrue(d.waitFor { offers.binding!!.contentBinding.firstView.isShown })
    }

    @Test
    fun messagesWithoutDataOrWithoutNotificationPostNothing() {
        val onlyNotification = Intent().putExtra("gcm.notification.title", "Hi")
        val onlyData = Intent().putExtra("title", "Hi").putExtra("landingPage", "dhp")
        // Both messages run through freshly built services, and the single count below covers
        // both.
        for (m in listOf(onlyNotification, onlyData)) {
            Robolectric.buildService(DMartFirebaseMessagingService::class.java, m).create().startCommand(0, 1)
        }
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.size)
    }

    @Test
    fun shortcutsKeepThoseForThisAndroidVersionAndLoginState() {
        // offers carries androidVersion 25, orders requires a login while nobody is signed in, and
        // future carries 99; only offers is expected to remain.
        val list = arrayListOf<ShortcutModel?>(
            ShortcutModel(id = "offers", shortLabel = "Offers", longLabel = "Today's offers", actionURL = "notificationPanel", androidVersion = "25"),
            ShortcutModel(id = "orders", shortLabel = "Orders", longLabel = "My orders", actionURL = "orderListing", isLoginRequired = "true"),
            ShortcutModel(id = "future", shortLabel = "New", longLabel = "New", actionURL = "dhp", androidVersion = "99"),
        )
        // Runs inside runBlocking, so the update finishes before the assertions read the
        // shortcuts.
        runBlocking { ShortcutHelper(app).updateShortcuts(list) }
        assertEquals(listOf("offers"), ShortcutManagerCompat.getDynamicShortcuts(app).map { it.id })
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(app).single().intent
        // The shortcut's intent carries the model's actionURL as its action_url extra.
        assertEquals("notificationPanel", shortcut.getStringExtra("action_url"))
    }

    @Test
    fun smsWithAFailedStatusLeavesTheOtpField() {
        val d = AppDriver()
        d.start()
        // Opened directly with a mobile_number extra, without passing through the login screen.
        val otp = d.open(Intent(app, UserLoginVerification::class.java).putExtra("mobile_number", "9876543210")) as UserLoginVerification
        val sms = Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtras(Bundle().apply {
            // A timeout status with a message holding a code: the code must not be taken, so the
            // field stays empty.
            putParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.RESULT_TIMEOUT)
            putString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "123456 is your OTP")
        })
        otp.timeTickReceiver.onReceive(otp, sms)
        assertEquals("", (otp.verificationBinding.inputView as EditText).text.toString())
    }

    @Test
    fun shareWithoutAShareAppOrLinkShowsTheConfiguredMessagesAndAnUnknownLinkOpensHome() {
        val d = AppDriver()
        val pdp = NotificationTestData.openProductSignedIn(d, "10015")
        assertTrue(NotificationTestData.shareState(pdp), d.waitFor { NotificationTestData.shareButton(pdp)?.isShown == true })
        // no installed app takes shared text
        d.click(NotificationTestData.shareButton(pdp)!!)
        // This is the message shown when no installed app takes shared text.
        assertTrue(d.waitFor { ShadowToast.getTextOfLatestToast() == "No app that can share the link is installed." })
        // the backend fails to make the link
        d.backend.override("POST", "v1/secure/dlinks/create") { Backend.error(500, "down", "E500") }
        d.click(NotificationTestData.shareButton(pdp)!!)
        assertTrue(d.waitFor { ShadowToast.getTextOfLatestToast() == "We could not make a link for this product. Please try again." })
        // a short link the backend doesn't know ends at home
        d.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://dmart.in/lnothere")))
        d.follow(`in`.dmart.home.HomeActivity::class.java, 40000)
    }

    @Test
    fun aReferrerWhoseOrderIdIsNotBase64OpensHome() {
        val d = AppDriver()
        // The referrer extra holds an orderId that cannot be decoded, and the start must fall back
        // to home.
        d.start(Intent(Intent.ACTION_MAIN).putExtra("android.intent.extra.REFERRER", "https://www.dmart.in/?orderId=12345"))
        d.follow(`in`.dmart.home.HomeActivity::class.java, 40000)
    }

    @Test
    fun anAccountLinkWithAParameterWithoutAValueOpensTheAccount() {
        val d = AppDriver()
        // isEmailChange appears without =value, yet langId must still be read and passed on as the
        // "-1" extra.
        d.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dmart.in/AjaxLogonForm?isEmailChange&langId=-1")))
        assertEquals("-1", d.follow(`in`.dmart.myaccount.MyAccountActivity::class.java).intent.getStringExtra("langId"))
    }

    @Test
    fun unknownPageAnswersNotFound() {
        // Asks the server for a missing static page directly, with no screen involved.
        assertTrue(NotificationTestData.get("statweb/no-such-page").contains("Page not found"))
    }

    @Test
    fun smsOnTheDeleteAccountPageFillsItsOtpField() {
        val d = AppDriver()
        d.start()
        // Opened with the number under loggedInPhoneNo.
        val verify = d.open(Intent(app, `in`.dmart.deleteAccount.DeleteAccountVerifyActivity::class.java)
            .putExtra("loggedInPhoneNo", "9876543210")) as `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
        // the SMS comes from Play services, which holds the sender permission
        shadowOf(app).grantPermissions(com.google.android.gms.auth.api.phone.SmsRetriever.SEND_PERMISSION)
        app.sendBroadcast(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtras(Bundle().apply {
            putParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status.RESULT_SUCCESS)
            putString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Your code 654321")
        }))
        // Settles so the broadcast is delivered before the field is read.
        d.settle()
        // The code is taken even though it comes after words rather than at the start of the
        // message.
        assertEquals("654321", (verify.binding!!.badgeRow as EditText).text.toString())
    }
}
