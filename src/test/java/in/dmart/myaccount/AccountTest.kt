/*
 * Drives the signed-in account area of the app under Robolectric, from the account tab through
 * profile, saved cards, help and account deletion. Before each test, the backend is reset and a
 * full sign-in is run, which leaves home set. Each test then reaches a screen in one of three
 * ways: through the account tab, through a deep link resolved by DeepLinkRouter, or through a
 * started intent. It acts on that screen's views and asserts on the shown text, on the login data
 * in SharedPrefs, or on what the backend later serves. For a menu entry, the test clicks it,
 * follows the activity it must open, and removes that activity from the end of the activities list
 * before the next entry. Tests that change data, such as the profile save and card deletion,
 * depend on the reset that runs before them.
 */
package `in`.dmart.myaccount

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import app.deeplink.DeepLinkRouter
import app.pref.SharedPrefs
import app.ui.binding.BottomNavLayoutBinding
import app.ui.binding.recyclerView
import `in`.dmart.AppDriver
import `in`.dmart.contactus.ContactUsActivity
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.deleteAccount.AccDeleteFeedbackActivity
import `in`.dmart.deleteAccount.DeleteAccTermsAndConditionsActivity
import `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
import `in`.dmart.home.HomeActivity
import `in`.dmart.login.LoginActivity
import `in`.dmart.login.LoginTest.Companion.texts
import `in`.dmart.managecards.SavedCardsActivity
import `in`.dmart.myprofile.PersonalDetailActivity
import `in`.dmart.verifyRegisterUser.UserRegisterVerification
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity
import android.content.Intent
import android.net.Uri
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.dorromex.DorroMexV3Activity
import `in`.dmart.notificationpanelv4.NotificationPanelV4Activity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The account: its page, profile, saved cards, help and account deletion, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {
    private val d = AppDriver()
    /**
     * Set by signIn before every test; open uses it as the context that starts deep-linked
     * screens, and tests use its decor view as the root that clickText searches.
     */
    private lateinit var home: HomeActivity

    /** Starts the app and signs in the data set's user through the login screens. */
    @Before
    fun signIn() {
        // The reset runs before signing in, so the sign-in and the test after it see the initial
        // backend data rather than a profile edit, deleted card or deleted account left by another
        // test.
        d.backend.reset()
        home = d.signIn()
    }

    /** Presses the positive button of the app's alert dialog on screen. */
    private fun confirmDialog() {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Settles after the click, so the dialog's action has started before the caller asserts;
        // callers still use waitFor where the result arrives later.
        d.settle()
    }

    /**
     * Resolves a link name such as "myprofile" or "savedCards" through DeepLinkRouter, with home
     * as context and null as the third argument, then starts the returned intent from home; the
     * caller follows the expected activity right after.
     */
    private fun open(link: String) = home.startActivity(DeepLinkRouter.resolveDeepLink(home, link, null))

    /**
     * Clicks the view behind a label: it finds the first TextView whose whole text equals the
     * given string, then climbs to the nearest ancestor that has a click listener, since a label
     * can be plain text inside a clickable row.
     */
    private fun clickText(root: View, text: String) {
        // Searches depth first: the view itself matches first, otherwise the first child subtree
        // holding a match, so with two equal labels the earlier one in child order wins; the
        // compare is exact, so "Sign out" does not match a longer text.
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // A label that is not on screen fails here at the !! with a NullPointerException.
        var v = find(root)!!
        // Stops at the top View parent if no ancestor has a listener; the click then lands on that
        // view.
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        d.click(v)
    }

    /**
     * Runs as the signed-in user through the account tab and each of its entries, then signs out
     * and checks the tab as a guest.
     */
    @Test
    fun accountPageShowsItsWidgetsAndEntriesOpenTheirScreens() {
        // a signed-in start greets the user by name
        d.start()
        home = d.follow(HomeActivity::class.java)
        // The greeting carrying the user's first name shows that the signed-in state reached home;
        // the larger wait bound covers the home page's first load.
        assertTrue(d.waitFor(15000) { texts(home.window.decorView).contains("Hello, Asha") })
        d.click((home.baseBinding!!.eighthView as BottomNavLayoutBinding).myAccountTab)
        assertTrue(d.waitFor { texts(home.window.decorView).any { it.contains("Asha") } })
        // Saved cards is one of the entries that only the signed-in account page is expected to
        // list.
        assertTrue(texts(home.window.decorView).contains("Saved cards"))
        d.screen("account", home)
        clickText(home.window.decorView, "Saved cards")
        d.follow(SavedCardsActivity::class.java)
        // Removes the screen just followed, the last entry of activities, before the next entry is
        // clicked; the loop below repeats the same click, follow and remove for each entry.
        d.activities.removeAt(d.activities.size - 1)
        clickText(home.window.decorView, "My profile")
        d.follow(PersonalDetailActivity::class.java)
        d.activities.removeAt(d.activities.size - 1)
        // Each pair maps a menu label, matched exactly by clickText, to the activity it must open.
        for ((entry, screen) in listOf("My orders" to MyOrderListingV2Activity::class.java, "My lists" to DorroMexV3Activity::class.java,
                "Notifications" to NotificationPanelV4Activity::class.java, "Contact us" to WebHelpDMartReadyActivity::class.java)) {
            clickText(home.window.decorView, entry)
            d.follow(screen)
            d.activities.removeAt(d.activities.size - 1)
        }
        clickText(home.window.decorView, "Sign out")
        // Sign-out is checked through storage: the LoginData stored under "logindata" must become
        // null.
        assertTrue(d.waitFor { SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null })
        // home greets a guest again, and the account tab is a guest's
        d.activities.remove(home)
        val guest = d.follow(HomeActivity::class.java)
        assertTrue(d.waitFor(15000) { texts(guest.window.decorView).contains("Hello, Guest") })
        d.click((guest.baseBinding!!.eighthView as BottomNavLayoutBinding).myAccountTab)
        // Looks the account fragment up again on every call and returns null unless exactly one
        // MyAccountFragment exists with a view, so waitFor can poll it while the tab loads.
        val page = { guest.supportFragmentManager.fragments.filterIsInstance<account.menu.MyAccountFragment>().singleOrNull()?.view }
        assertTrue(d.waitFor { page()?.let { texts(it).contains("Hello, Guest") } == true })
        // The guest page must show neither the signed-in user's name nor a Sign out entry.
        assertTrue(texts(page()!!).none { it.contains("Asha") || it == "Sign out" })
        d.screen("account-guest", guest)
    }

    /** The account page's savings line fills #totalPaidValue with what the user paid, not the MRP total. */
    @Test
    fun savingsLineShowsThePaidTotal() {
        // Edits the account JSON before it is served: in the widget whose context template is
        // UserGreetingWidget, it sets the savingValue of the second userData entry's savingsData
        // to the placeholder "#totalPaidValue".
        val page = d.backend.data("account.json", "myAccount")
        val data = page.getAsJsonObject("myAccount").getAsJsonObject("data")
        val greeting = data.getAsJsonArray("widgets").map { it.asJsonObject }.first { it.getAsJsonObject("context")["template"].asString == "UserGreetingWidget" }
        greeting.getAsJsonObject("data").getAsJsonArray("userData")[1].asJsonObject.getAsJsonObject("savingsData").addProperty("savingValue", "#totalPaidValue")
        // apiResponse holds MRP 640.00, paid 560.00 and saved 80.00; only youPaidValue yields the
        // digits 5, 6 and 0 in order, so showing either other amount fails the test.
        data.add("apiResponse", com.google.gson.JsonParser.parseString(
            """{"firstName":"Asha","totalMRPValue":"640.00","youPaidValue":"560.00","youSavedValue":"80.00"}"""))
        // Registered before the tab is clicked, so the first account request already gets the
        // edited page.
        d.backend.override("GET", "v4/secure/users/myaccount") { page }
        d.click((home.baseBinding!!.eighthView as BottomNavLayoutBinding).myAccountTab)
        // Keeps only the digit characters of the shown text, so any currency sign or separator is
        // dropped before the compare with "560".
        val value = { home.supportFragmentManager.fragments.filterIsInstance<account.menu.MyAccountFragment>().singleOrNull()?.view
            ?.findViewById<TextView>(`in`.dmart.R.id.savingValue)?.text?.filter { it.isDigit() }?.toString() }
        // the value counts up to the amount and stays
        assertTrue("${value()}", d.waitFor(20000) { value() == "560" })
        // A second read after a longer settle checks that the value has not moved on from 560.
        d.settle(5000)
        assertEquals("560", value())
    }

    /** The e-mail change link opens MyAccountActivity: the account page under its menu rows, each row opening its screen. */
    @Test
    fun accountScreenFromTheEmailLinkOpensEachRow() {
        // The e-mail change link carries isEmailChange and langId; the test expects it to open
        // MyAccountActivity directly.
        d.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.dmart.in/AjaxLogonForm?isEmailChange=true&langId=-1")))
        val account = d.follow(MyAccountActivity::class.java)
        assertTrue(d.waitFor { texts(account.window.decorView).any { it.contains("Asha") } })
        d.screen("my-account-activity")
        val b = account.binding
        // Row bindings are paired with the screens they must open; each row is clicked as a plain
        // View, and the screen it opened is removed before the next row.
        for ((row, screen) in listOf(b.priceInfo to PersonalDetailActivity::class.java, b.bgImg2 to AddressListingV5Activity::class.java,
                b.bgImg3 to MyOrderListingV2Activity::class.java, b.bgImg4 to SavedCardsActivity::class.java,
                b.bgImg5 to DorroMexV3Activity::class.java, b.bgImg7 to WebHelpDMartReadyActivity::class.java)) {
            d.click(row as View)
            d.follow(screen)
            d.activities.removeAt(d.activities.size - 1)
        }
    }

    @Test
    fun profileShowsAndSavesNameAndEmail() {
        open("myprofile")
        val profile = d.follow(PersonalDetailActivity::class.java)
        val b = profile.profileDetailBinding
        // The form opens filled with the stored first name and e-mail.
        assertEquals("Asha", b.firstNameEditText.text.toString())
        assertEquals("asha.patil@example.com", b.emailEditText.text.toString())
        d.screen("profile")
        // An address with nothing after the @ must show the e-mail error when saved, before valid
        // values are tried.
        b.emailEditText.setText("asha@")
        d.click(b.savDetails)
        assertEquals(View.VISIBLE, b.emailError.visibility)
        b.firstNameEditText.setText("Asha Rani")
        b.emailEditText.setText("asha.rani@example.com")
        d.click(b.savDetails)
        // A valid save finishes the screen; reopening it through the same link must show the new
        // values, so they outlive this activity instance.
        assertTrue(d.waitFor { profile.isFinishing })
        open("myprofile")
        val again = d.follow(PersonalDetailActivity::class.java)
        assertEquals("Asha Rani", again.profileDetailBinding.firstNameEditText.text.toString())
        assertEquals("asha.rani@example.com", again.profileDetailBinding.emailEditText.text.toString())
    }

    @Test
    fun profileRefusesANameOfSpaces() {
        open("myprofile")
        val b = d.follow(PersonalDetailActivity::class.java).profileDetailBinding
        // Three spaces make a name that is not empty, yet the first-name error must still show.
        b.firstNameEditText.setText("   ")
        d.click(b.savDetails)
        assertEquals(View.VISIBLE, b.firstNameError.visibility)
    }

    @Test
    fun savedCardsAreListedAndOneIsDeleted() {
        open("savedCards")
        val cards = d.follow(SavedCardsActivity::class.java)
        // The data set holds two saved cards; the Delete label is searched only inside the first
        // row.
        assertEquals(2, cards.binding.recyclerView.adapter!!.itemCount)
        d.screen("saved-cards")
        clickText(cards.binding.recyclerView.getChildAt(0), "Delete")
        // Deletion waits for the alert dialog, whose positive button confirms it.
        confirmDialog()
        assertTrue(d.waitFor { cards.binding.recyclerView.adapter!!.itemCount == 1 })
        // Only one card is left, and its text ends in 1881, so the deleted card was the other one.
        assertTrue(texts(cards.binding.recyclerView).any { it.endsWith("1881") })
    }

    @Test
    fun helpPagesShowTheirContent() {
        open("contactus")
        val help = d.follow(WebHelpDMartReadyActivity::class.java)
        // Only the ending of the web help screen's pending URL is checked, not any page content.
        assertTrue(help.pendingUrl!!.endsWith("help/"))
        d.activities.removeAt(d.activities.size - 1)
        // ContactUsActivity is started directly, and its content layout turns visible once the
        // contact details load; the e-mail and city lines come from the backend's data.
        val contact = d.open(Intent(home, ContactUsActivity::class.java)) as ContactUsActivity
        assertTrue(d.waitFor { contact.binding.contentLayout.visibility == View.VISIBLE })
        assertEquals("care@example.com", contact.binding.emailText.text.toString())
        assertEquals("Mumbai - 400001", contact.binding.cityPincodeText.text.toString())
        d.screen("contact-us")
    }

    @Test
    fun accountIsDeletedAfterTheOtpAndFeedback() {
        open("myprofile")
        val profile = d.follow(PersonalDetailActivity::class.java)
        d.click(profile.profileDetailBinding.deleteAccountLayout)
        val terms = d.follow(DeleteAccTermsAndConditionsActivity::class.java)
        // firstView on the terms screen is the control that moves on to verification.
        d.click(terms.binding.firstView)
        val verify = d.follow(DeleteAccountVerifyActivity::class.java)
        val form = verify.binding!!
        // The verification form comes prefilled with the signed-in mobile number.
        assertEquals("9876543210", (form.rowView as EditText).text.toString())
        // imageHolder reveals the OTP field container innerView; dividerRow below submits the
        // code.
        d.click(form.imageHolder)
        assertEquals(View.VISIBLE, form.innerView.visibility)
        (form.badgeRow as EditText).setText("000000")
        d.click(form.dividerRow)
        // The code 000000 is refused, and labelRow shows the error message.
        assertEquals(View.VISIBLE, form.labelRow.visibility)
        // the message shows under the OTP field
        d.screen("delete-wrong-otp")
        // Compares bottom edges: the error label has to end below the OTP container, not overlap
        // it.
        assertTrue(form.labelRow.bottom > (form.innerView as View).bottom)
        (form.badgeRow as EditText).setText("123456")
        d.click(form.dividerRow)
        // The code 123456 is accepted, and the flow moves on to the feedback screen.
        val feedback = d.follow(AccDeleteFeedbackActivity::class.java)
        // Picks the first reason in the RadioGroup; sixthView then submits, and the dialog's
        // positive button confirms the deletion.
        d.click((feedback.binding!!.thirdView as RadioGroup).getChildAt(0))
        d.screen("delete-feedback")
        d.click(feedback.binding!!.sixthView)
        confirmDialog()
        // Deletion also signs the user out, so the stored login data is gone.
        assertNull(SharedPrefs.getObject("logindata", "logindata", LoginData::class.java))
        // the number has no account any more: signing in with it leads to registration
        open("login")
        val login = d.follow(LoginActivity::class.java)
        login.loginBinding.mobileInput.setText("9876543210")
        d.click(login.loginBinding.loginButton)
        // The same number now leads to UserRegisterVerification instead of the login OTP screen.
        d.follow(UserRegisterVerification::class.java)
    }
}
