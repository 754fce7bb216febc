package `in`.dmart.address

import `in`.dmart.views
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.pref.SharedPrefs
import `in`.dmart.AppDriver
import `in`.dmart.R
import `in`.dmart.dataprovider.model.login.receive.LoginData
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog

/**
 * Delivery pincode, saved addresses and pick-up points against the backend stand-in
 * (stubs/backend/data/places.json). The screens are started by class name; a test is skipped while
 * its screen is not in the build yet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AddressPincodePickUpTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own driver and its
     * own activity stack; the driver's init also registers the manifest's content providers.
     */
    private val d = AppDriver()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Restores the data set, so an address deleted or edited by one test is back for the next.
        d.backend.reset()
        // The app shows one alert at a time (AppUtils.currentDialog); the sandbox keeps statics
        // across tests, so a previous test's alert would hold the next one back.
        AppUtils.currentDialog = null
    }

    /**
     * Class.forName throwing is caught by runCatching, and assumeTrue then marks the test skipped
     * rather than failed; the extras lambda runs on the intent before the driver creates the
     * activity and settles.
     */
    private fun open(cls: String, extras: Intent.() -> Unit = {}): Activity {
        assumeTrue("$cls is not in the build yet", runCatching { Class.forName(cls) }.isSuccess)
        return d.open(Intent().setClassName(app.packageName, cls).apply(extras))
    }

    /**
     * Polls for up to the driver's default 10 seconds; returns false on timeout, which each caller
     * asserts on.
     */
    private fun waitForText(text: String) = d.waitFor { d.shown(text) != null }

    /** Clicks the text's view, or the nearest clickable view around it. */
    private fun clickText(text: String) {
        // shown matches by substring and returns the first hit in tree order, so a longer text
        // containing the same words would be the one clicked.
        var view: View = d.shown(text) ?: throw AssertionError("\"$text\" is not on screen")
        // Climbs parents until one is clickable; the loop stops at the root, whose parent is not a
        // View, and that root is then clicked.
        while (!view.isClickable && view.parent is View) view = view.parent as View
        d.click(view)
    }

    private fun dialogButton(which: Int) {
        // Acts on the most recently created dialog. Both the AppCompat and the framework
        // AlertDialog are accepted, and which is a DialogInterface.BUTTON_* constant.
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: throw AssertionError("no dialog")
        val button = when (dialog) {
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(which)
            is android.app.AlertDialog -> dialog.getButton(which)
            else -> throw AssertionError("not an alert: $dialog")
        }
        d.click(button)
    }

    private fun backend(method: String, path: String, body: String? = null): String {
        val port = Integer.getInteger("dmart.backendPort", stubs.backend.Backend.PORT)
        val c = java.net.URL("http://127.0.0.1:$port/$path").openConnection() as java.net.HttpURLConnection
        c.requestMethod = method
        // doOutput must be set before outputStream is requested; GET and DELETE calls pass no body
        // and skip this.
        if (body != null) c.apply { doOutput = true }.outputStream.write(body.toByteArray())
        // Reading inputStream sends the request. For an error status, HttpURLConnection throws
        // from inputStream, so a failed call fails the test.
        return c.inputStream.readBytes().toString(Charsets.UTF_8)
    }

    /**
     * Unlike open, a missing class here throws ClassNotFoundException instead of skipping the
     * test.
     */
    @Suppress("UNCHECKED_CAST")
    private fun screenClass(name: String) = Class.forName("in.dmart.address.v5.activities.$name") as Class<Activity>

    /** Fills and saves the address form; its result goes to the list (the map forwarded it). */
    private fun saveForm(details: String, changePincode: Boolean = false) {
        // Waits until the map has opened the form and it is current.
        val form = d.follow(screenClass("AddAddressV5Activity"))
        form.findViewById<EditText>(R.id.add_address_name).setText("Asha Rao")
        form.findViewById<EditText>(R.id.add_address_phone).setText("9876543210")
        form.findViewById<EditText>(R.id.add_address_details).setText(details)
        // The label chip is pressed only when it is on screen.
        if (d.shown("Home") != null) clickText("Home")
        d.click(R.id.add_address_save)
        // The confirm sheet (AddressConfirmDialog) sends the request.
        d.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.address_confirm_dialog_layout_button_2))
        // From checkout the app asks whether the new address may change the delivery pincode.
        if (changePincode) dialogButton(DialogInterface.BUTTON_POSITIVE)
        // Saving succeeded only once the form finishes itself.
        assertTrue(d.waitFor { form.isFinishing })
        // The map screen finished when it opened the form (FLAG_ACTIVITY_FORWARD_RESULT): the form's
        // result reaches the list under the request that opened the map.
        d.activities.remove(form)
        // The order matters: the form was removed first, so the last entry is now the map screen,
        // and removing it makes the list current.
        val map = d.activities.removeAt(d.activities.size - 1)
        // Passing map.intent makes the list receive the result under the request code it used to
        // open the map.
        shadowOf(d.current).receiveResult(map.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        d.settle()
    }

    @Test
    fun newAddressIsAddedFromTheList() {
        open("in.dmart.address.v5.activities.AddressListingV5Activity")
        assertTrue(waitForText("Marine Lines"))
        d.click(R.id.address_list_add)
        val map = d.follow(screenClass("AddressMapActivity"))
        assertTrue(d.waitFor { map.findViewById<EditText>(R.id.address_map_address).text.isNotBlank() })
        d.screen("address_map")
        d.click(R.id.address_map_confirm)
        saveForm("12 Hill Road")
        val list = d.current.findViewById<RecyclerView>(R.id.address_list_recycler)
        // The data set starts with two saved addresses, so one added address gives three items.
        assertTrue(d.waitFor { list.adapter?.itemCount == 3 })
        // RecyclerView lays out only visible rows; scrolling to index 2 brings the new third row
        // into the view tree so shown can find it.
        list.scrollToPosition(2)
        assertTrue(waitForText("12 Hill Road, Andheri East"))
        d.screen("address_added")
    }

    @Test
    fun newAddressFromCheckoutGoesStraightBackToTheCaller() {
        // These extras put the list in checkout mode, where a new address is returned to the
        // caller instead of being listed.
        val list = open("in.dmart.address.v5.activities.AddressListingV5Activity") {
            putExtra("COMING_FROM", 1)
            putExtra("IS_FROM_CHECKOUT", true)
        }
        assertTrue(waitForText("Marine Lines"))
        d.click(R.id.address_list_add)
        val map = d.follow(screenClass("AddressMapActivity"))
        assertTrue(d.waitFor { map.findViewById<EditText>(R.id.address_map_address).text.isNotBlank() })
        d.click(R.id.address_map_confirm)
        // changePincode presses the positive button of the pincode-change alert that checkout mode
        // shows.
        saveForm("12 Hill Road", changePincode = true)
        assertTrue(d.waitFor { list.isFinishing })
        // The list finishes with RESULT_OK and carries the new address under INTENT_KEY_DATA.
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
        val chosen = shadowOf(list).resultIntent.getParcelableExtra<`in`.dmart.dataprovider.model.address.v4.AddressList.Address>("INTENT_KEY_DATA")
        assertEquals("12 Hill Road", chosen?.addressDetails)
    }

    @Test
    fun searchedPlaceMovesTheMapAndFillsTheAddress() {
        open("in.dmart.address.v5.activities.AddressListingV5Activity")
        assertTrue(waitForText("Marine Lines"))
        d.click(R.id.address_list_add)
        val map = d.follow(`in`.dmart.address.v5.activities.AddressMapActivity::class.java)
        val address = map.findViewById<EditText>(R.id.address_map_address)
        // The map fills the address field from its first lookup; the search waits for that.
        assertTrue(d.waitFor { address.text.isNotBlank() })
        map.findViewById<EditText>(R.id.address_map_search_input).setText("Pune")
        assertTrue(waitForText("Pune Camp, Maharashtra 411001"))
        // The suggestion loader must be hidden once the results are shown.
        assertFalse(map.findViewById<View>(R.id.address_map_suggestion_loader).isShown)
        clickText("Pune Camp, Maharashtra 411001")
        assertTrue(d.waitFor { address.text.startsWith("Pune Camp") })
        // Checked to within 1e-6 degrees, so the camera must sit on the chosen suggestion's
        // coordinates.
        assertEquals(18.5158, map.googleMap!!.cameraPosition.target.latitude, 1e-6)
        d.screen("address_map_searched")
    }

    /** From the address list, the edit of the address at [index]: its place on the map is confirmed as it is. */
    private fun editSavedAddress(index: Int) {
        open("in.dmart.address.v5.activities.AddressListingV5Activity")
        assertTrue(waitForText("Business Park"))
        // Only the shown edit icons are kept, in tree order; index picks the saved address by its
        // position in the list.
        d.click(views(d.current.window.decorView).filter { it.id == R.id.saved_address_edit && it.isShown }[index])
        val map = d.follow(screenClass("AddressMapActivity"))
        assertTrue(d.waitFor { map.findViewById<EditText>(R.id.address_map_address).text.isNotBlank() })
        d.click(R.id.address_map_confirm)
    }

    @Test
    fun savedAddressIsEditedAndKeepsItsPlace() {
        // the Work address, in Andheri East: the map looks its own place up, not the default pincode's
        editSavedAddress(1)
        saveForm("Plot 9, Tech Park")
        assertTrue(waitForText("Plot 9, Tech Park"))
        assertTrue(d.shown("Andheri East, Mumbai 400069") != null)
        // Editing replaces the entry rather than adding one, so the count stays at two and the old
        // details are gone.
        assertEquals(2, d.current.findViewById<RecyclerView>(R.id.address_list_recycler).adapter?.itemCount)
        assertTrue(d.shown("Business Park") == null)
        assertTrue(d.shown("Marine Lines") != null)
        d.screen("address_edited")
    }

    @Test
    fun editOfAnAddressDeletedMeanwhileShowsTheServerMessage() {
        editSavedAddress(0)
        val form = d.follow(screenClass("AddAddressV5Activity"))
        // deleted on another device meanwhile
        backend("DELETE", "v4/secure/users/address/7001")
        d.click(R.id.add_address_save)
        d.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.address_confirm_dialog_layout_button_2))
        // the form's server-error handler (addressActionHandler, ActionHandler 10) tells the user
        assertTrue(d.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.contains("This address no longer exists.") == true })
        // On that error the form stays open so the user can act on the message.
        assertFalse(form.isFinishing)
    }

    @Test
    fun viewMapShowsThePickUpPoint() {
        // Location permission is granted before the screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        open("in.dmart.pupselection.PickUpPointActivity") { putExtra("COMING_FROM", 1) }
        assertTrue(waitForText("Store Fort"))
        // On these rows the x_close view is the link that opens the map.
        d.click(views(d.current.window.decorView).first { it.id == R.id.x_close && it.isShown })
        val screen = d.follow(`in`.dmart.viewmap.ViewMapActivity::class.java)
        assertTrue(d.waitFor { screen.googleMap?.markers?.isNotEmpty() == true })
        // single() also fails the test if more than one marker was added.
        val marker = screen.googleMap!!.markers.single()
        assertEquals("Store Fort", marker.title)
        assertEquals(18.9352, marker.position.latitude, 1e-6)
        // The camera must be centred exactly on the marker.
        assertEquals(marker.position, screen.googleMap!!.cameraPosition.target)
        assertTrue(waitForText("Store Fort"))
        d.screen("view_map_place")
    }

    @Test
    fun pincodeSearchConfirmsAServedPincode() {
        val screen = open("in.dmart.pincode.v2.PinCodeV2Activity")
        // A full six-digit pincode starts the search.
        screen.findViewById<EditText>(R.id.pincode_v2_search_input).setText("400069")
        assertTrue(waitForText("400069 - Andheri East"))
        d.screen("pincode_search")
        clickText("400069 - Andheri East")
        // The server asks for the place to be refined on the map (showView "true").
        d.follow(Class.forName("in.dmart.pincode.v3.PinCodeMapActivity") as Class<Activity>)
        assertTrue(waitForText("Deliver to this place"))
        assertTrue(waitForText("Andheri East"))
        d.screen("pincode_serviceable")
        // The pincode screen stays open under the map screen it started.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun pincodeOutsideTheServiceAreaIsRefused() {
        val screen = open("in.dmart.pincode.v2.PinCodeV2Activity")
        screen.findViewById<EditText>(R.id.pincode_v2_search_input).setText("110001")
        assertTrue(waitForText("110001 - Connaught Place"))
        clickText("110001 - Connaught Place")
        assertTrue(waitForText("We don't deliver here yet"))
        assertTrue(waitForText("Try a nearby pincode"))
        d.screen("pincode_not_served")
        assertFalse(screen.isFinishing)
    }

    @Test
    fun shortPincodeTextSearchesNothing() {
        val screen = open("in.dmart.pincode.v2.PinCodeV2Activity")
        // Three digits search nothing: no suggestion appears, and the current-location option
        // stays visible.
        screen.findViewById<EditText>(R.id.pincode_v2_search_input).setText("400")
        d.settle()
        assertTrue(d.shown("400001") == null)
        assertTrue(screen.findViewById<View>(R.id.pincode_v2_current_location).isShown)
    }

    @Test
    fun savedAddressesAreListedAndOneIsDeleted() {
        open("in.dmart.address.v5.activities.AddressListingV5Activity")
        assertTrue(waitForText("Marine Lines"))
        assertTrue(waitForText("Business Park"))
        d.screen("address_list")
        // The first shown delete icon belongs to the first listed address; the positive button of
        // the alert confirms the delete.
        val delete = views(d.current.window.decorView).first { it.id == R.id.saved_address_delete && it.isShown }
        d.click(delete)
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(d.waitFor { d.shown("Marine Lines") == null })
        assertTrue(d.shown("Business Park") != null)
    }

    /** The add-address form, opened for pin code 400001 (Fort, Mumbai). */
    private fun openNewAddressForm() = open("in.dmart.address.v5.activities.AddAddressV5Activity") {
            // These extras fill the form's location fields, so only name, phone and details are
            // left to type.
            putExtra("PIN_CODE", "400001")
            putExtra("AREA", "Fort")
            putExtra("CITY", "Mumbai")
            putExtra("STATE", "Maharashtra")
        }

    @Test
    fun newAddressNeedsNameAndMobileNumber() {
        val screen = openNewAddressForm()
        // An empty name and a five-digit number each produce their own message, and both are
        // checked, so all field errors must show at once.
        screen.findViewById<EditText>(R.id.add_address_name).setText("")
        screen.findViewById<EditText>(R.id.add_address_phone).setText("98765")
        d.click(R.id.add_address_save)
        assertTrue(waitForText("Please enter your name"))
        assertTrue(waitForText("Please enter a 10 digit mobile number"))
        d.screen("add_address_errors")
        // A form that fails validation stays open.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun pickUpPointChosenAtCheckoutIsShownAndTheOrderPlacedForIt() {
        // The pick-up list later in this flow asks for location, so permission is granted up
        // front.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // a signed-in user's start: the app takes the delivery store from the user's config
        SharedPrefs.putObject(LoginData(firstname = "Asha", dm_token = "t"), "logindata")
        // Starts from the launcher so the app reads the stored login, as on a signed-in start.
        d.start()
        d.follow(`in`.dmart.home.HomeActivity::class.java)
        backend("POST", "v1/secure/cart?profile=summary", """{"orderItem":[{"productId":"100011","quantity":"3"}]}""")
        open("in.dmart.dvc.DynamicViewCartActivityKT")
        assertTrue(waitForText("Checkout"))
        clickText("Checkout")
        d.follow(Class.forName("in.dmart.slotSelection.DynamicSlotSelectionActivity") as Class<Activity>)
        assertTrue(waitForText("Change mode"))
        clickText("Change mode")
        var row: View = views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text == "Pick up from store" }
        // The label itself has no listener; the loop climbs to the row that has one.
        while (!row.hasOnClickListeners()) row = row.parent as View
        d.click(row)
        clickText("Change address")
        // Store Andheri, third in the list, is below the fold until the search narrows the list.
        val screen = d.follow(Class.forName("in.dmart.pupselection.PickUpPointActivity") as Class<Activity>)
        assertTrue(waitForText("Store Fort"))
        d.screen("pick_up_points")
        // submit=false still filters, because the list reacts to query text changes.
        screen.findViewById<SearchView>(R.id.pup_select_search).setQuery("Andheri", false)
        assertTrue(d.waitFor { d.shown("Store Fort") == null && d.shown("Store Andheri") != null })
        clickText("Store Andheri")
        // The positive button confirms the chosen pick-up point.
        dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(d.waitFor { screen.isFinishing })
        // Hands the pick-up screen's result to the slot screen below it, as the system would.
        d.returnResult()
        // the checkout's answer names the server's store; while the app holds another, it asks to review the cart
        (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.takeIf { it.isShowing }
            ?.let { d.click(it.getButton(DialogInterface.BUTTON_POSITIVE)) }
        assertTrue(waitForText("Store Andheri, Andheri East"))
        assertTrue(d.shown("Pick up from store") != null)
        d.screen("checkout_pick_up_point")
        clickText("Confirm slot")
        assertTrue(waitForText("Proceed to pay"))
        clickText("Proceed to pay")
        d.follow(Class.forName("in.dmart.dpp.v2.DynamicPaymentPageActivity") as Class<Activity>)
        assertTrue(waitForText("Pay cash or UPI at delivery"))
        clickText("Pay cash or UPI at delivery")
        d.click(R.id.dpp_pay_button)
        // the cash on delivery sheet confirms the order
        assertTrue(d.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.cod_confirm_button) != null })
        d.click(ShadowDialog.getLatestDialog().findViewById<View>(R.id.cod_confirm_button))
        d.follow(Class.forName("in.dmart.doc.DynamicOrderConfirmationActivityKT") as Class<Activity>)
        val order = backend("GET", "v3/secure/orders/list")
        // The order list must record pick-up mode and the chosen store; the response is the
        // assertion message, so a failure shows it.
        assertTrue(order, order.contains("\"deliveryMode\":\"Pickup Point\"") && order.contains("\"name\":\"Store Andheri\""))
    }

    @Test
    fun pickUpPointSearchWithoutMatchSaysSo() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open("in.dmart.pupselection.PickUpPointActivity") { putExtra("COMING_FROM", 1) }
        assertTrue(waitForText("Store Fort"))
        // A query with no match must replace the list with the no-match message.
        screen.findViewById<SearchView>(R.id.pup_select_search).setQuery("Nagpur", false)
        assertTrue(waitForText("No pick up points near Nagpur"))
        assertTrue(d.shown("Store Fort") == null)
    }

    @Test
    fun pickUpPointOpensOnTheMap() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        open("in.dmart.pupselection.PickUpPointActivity") { putExtra("COMING_FROM", 1) }
        assertTrue(waitForText("Store Fort"))
        val mapLinks = views(d.current.window.decorView).filter { it.id == R.id.x_close && it.isShown }
        d.click(mapLinks.first())
        // next() creates whatever activity the click started; the test checks its class name
        // instead of waiting with follow.
        val map = d.next()
        assertEquals("in.dmart.viewmap.ViewMapActivity", map?.javaClass?.name)
        d.screen("view_map")
    }

    @Test
    fun pickUpPointsAreFoundByPincodeOnTheMapList() {
        // The extra gives the map list its search key, so it opens already searched.
        open("in.dmart.pupinfo.activity.PupListMapActivity") { putExtra("pup_search_key", "400001") }
        assertTrue(waitForText("Store Fort"))
        d.screen("pup_map_list")
    }

    @Test
    fun pickUpInformationPageShowsItsSteps() {
        open("in.dmart.pupinfo.activity.PickUpPointInfoActivity")
        assertTrue(waitForText("Choose a pick up point at checkout"))
        d.screen("pup_info")
    }

    @Test
    fun pickUpPointTextTypedDuringAMissIsStillSearched() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val screen = open("in.dmart.pupselection.PickUpPointActivity") { putExtra("COMING_FROM", 1) }
        assertTrue(waitForText("Store Fort"))
        val search = screen.findViewById<SearchView>(R.id.pup_select_search)
        // The second query follows at once, while the first is still a miss; the second must still
        // be searched.
        search.setQuery("Nag", false)
        search.setQuery("Nagpur", false)
        assertTrue(waitForText("No pick up points near Nagpur"))
    }

    /** The form made anew while its confirm sheet shows (the device turned) opens again, without the stale sheet. */
    @Test
    fun formMadeAnewWhileItsConfirmSheetShows() {
        val screen = openNewAddressForm()
        screen.findViewById<EditText>(R.id.add_address_name).setText("Asha Rao")
        screen.findViewById<EditText>(R.id.add_address_phone).setText("9876543210")
        screen.findViewById<EditText>(R.id.add_address_details).setText("12 Hill Road")
        if (d.shown("Home") != null) clickText("Home")
        d.click(R.id.add_address_save)
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
        val state = android.os.Bundle()
        // Saves the form's state as a configuration change would while the confirm sheet is
        // showing.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, state)
        // The new activity is built from that saved state with the same intent; the driver's
        // activity list does not track it.
        val again = org.robolectric.Robolectric.buildActivity(screen.javaClass, screen.intent).setup(state).get()
        d.settle()
        val sheet = (again as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("AddressConfirmationSheet")
        // The recreated form must not bring back the old confirm sheet: the tag is either absent
        // or not added.
        assertTrue(sheet == null || !sheet.isAdded)
    }
}
