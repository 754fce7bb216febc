/*
 * Drives the order screens through AppDriver the way a signed-in user reaches them, from the order
 * listing, and checks each action by reading the backend's order or cart over HTTP instead of
 * trusting the screen. Each test starts from a fresh backend and a stored login, opens screens by
 * class name, and is skipped when that class is absent. Dialogs and bottom sheets are found
 * through dialogRoot, and taps on labels go through clickIn. openOrder is the usual entry point,
 * and it needs both the listing and the details screen in the build.
 */
package `in`.dmart.orders

import `in`.dmart.views
import org.robolectric.RobolectricTestRunner
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.AppDriver
import `in`.dmart.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import java.net.HttpURLConnection
import java.net.URL

/**
 * The orders against the backend stand-in (stubs/backend/data/orders.json: an open order with
 * two shipments (50000105, shipment cancel and reschedule), an open order that can be cancelled
 * (50000104), two delivered orders, a cancelled one with a refund (50000103) and 32 older delivered
 * orders, so the list has two pages of 30). The screens are reached from the order listing, as a
 * signed-in user would; a test is skipped while its screen is not in the build.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrdersTest {
    /**
     * One driver per test instance; it holds the current activity, the backend handle and the wait
     * and settle helpers used throughout.
     */
    private val d = AppDriver()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Screen classes are named by string so the file compiles whether or not they exist; open and
     * openOrder check them with AppDriver.inBuild.
     */
    private val listing = "in.dmart.orders.v2.activity.MyOrderListingV2Activity"
    private val details = "in.dmart.orders.v2.activity.MyOrderDetailsV2Activity"

    @Before
    fun setUp() {
        // Runs first in each test so that cancel, remove and reorder changes made by one test are
        // not read by the next.
        d.backend.reset()
        // One alert at a time (AppUtils.currentDialog), and the sandbox keeps statics across tests.
        AppUtils.currentDialog = null
        val prefs = app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE)
        // runCatching swallows any failure here, such as a missing class or a field that is not
        // public, so setup goes on without it.
        runCatching {
            // getField finds public fields only, and get(null) only works because prefs is static;
            // it is filled only when still null, so an existing instance is kept.
            val field = Class.forName("app.pref.SharedPrefs").getField("prefs")
            if (field.get(null) == null) field.set(null, prefs)
        }
        // The login JSON carries a token, a name and a mobile number. commit writes it before
        // returning, so the app already sees a signed-in user when a screen opens.
        prefs.edit().putString("logindata", "{\"dm_token\":\"t\",\"firstname\":\"Asha\",\"mobileNo\":\"9123456789\"}").commit()
    }

    private fun call(method: String, path: String): String {
        // Integer.getInteger falls back to Backend.PORT when the dmart.backendPort property is
        // absent or not a number.
        val c = URL("http://127.0.0.1:" + Integer.getInteger("dmart.backendPort", Backend.PORT) + "/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        // Responses of 400 and above are read from errorStream, so the body comes back as text
        // instead of an IOException.
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().toString(Charsets.UTF_8)
    }

    /**
     * Tests poll this details response to see whether an action reached the backend.
     */
    private fun order(id: String) = call("GET", "v3/secure/orders/details/$id?isArchivalOrder=&channel=mobile")

    private fun open(cls: String, extras: Intent.() -> Unit = {}): Activity {
        // assumeTrue marks the test as skipped, not failed, when the class is not in the build.
        assumeTrue("$cls is not in the build yet", AppDriver.inBuild(cls))
        return d.open(Intent().setClassName(app.packageName, cls).apply(extras))
    }

    /** The root view of the dialog or bottom sheet on screen (the newest window). */
    private fun dialogRoot(): View {
        // A DialogFragment's own window is preferred. Otherwise the latest Robolectric dialog is
        // used, and the !! fails the test when no dialog was shown.
        val fragment = (d.current as? FragmentActivity)?.supportFragmentManager?.fragments?.lastOrNull()
        (fragment as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView?.let { return it }
        return org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView
    }

    /** The listing, then the order [id] tapped in it. */
    private fun openOrder(id: String): Activity {
        open(listing)
        assumeTrue("$details is not in the build yet", AppDriver.inBuild(details))
        val list = d.current.findViewById<RecyclerView>(R.id.orders_list)
        // Scans rows in order, scrolling each into view and settling for 200 ms so it binds. An
        // order in row 3 costs four scrolls, and first throws when no row shows the id.
        val position = (0 until list.adapter!!.itemCount).first { i ->
            list.scrollToPosition(i)
            d.settle(200)
            // The check holds only when the row is bound and shows the id text.
            list.findViewHolderForAdapterPosition(i)?.itemView?.let { d.shown(id, it) } != null
        }
        // The tap goes to the row's details control, not to the whole row.
        d.click(list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.order_row_details))
        return d.follow(Class.forName(details) as Class<Activity>)
    }

    @Test
    fun orderListPagesThroughAllOrders() {
        open(listing)
        val list = d.current.findViewById<RecyclerView>(R.id.orders_list)
        // Waits for the first page of 30 rows.
        assertTrue(d.waitFor { (list.adapter?.itemCount ?: 0) >= 30 })
        assertNotNull(d.shown("Order #50000105"))
        d.screen("orders-01-listing")
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // Scrolling to the last row loads the rest: 5 named orders plus 32 older ones make 37, so
        // the second page adds 7.
        assertTrue("the second page loads", d.waitFor { list.adapter!!.itemCount == 37 })
    }

    @Test
    fun orderDetailsShowShipmentsAndItems() {
        openOrder("50000105")
        assertTrue(d.waitFor { d.shown("Shipment 1 #5000010501") != null })
        assertNotNull(d.shown("Shipment 2 #5000010502"))
        // the order date row shows the order's display text; "Amount to pay" the open cash-on-delivery order's total
        assertNotNull(d.shown("22 Jun 2024"))
        val amount = d.current.findViewById<TextView>(R.id.od_date_value).text.toString()
        // The text read is passed as the assertion message, so a failure shows what was on screen.
        assertTrue(amount, amount.startsWith("₹") && amount == d.current.findViewById<TextView>(R.id.od_total_value).text.toString())
        assertNotNull(d.shown("4321"))
        d.screen("orders-02-details")
    }

    @Test
    fun cancelShipmentWithReason() {
        openOrder("50000105")
        d.click(R.id.od_cancel_shipment)
        val sheet = dialogRoot()
        val picker = sheet.findViewById<Spinner>(R.id.cs_picker)
        // Index 2 is the third reason. The settle lets the spinner's posted selection callback run
        // before the remarks are typed.
        picker.setSelection(2)
        d.settle(300)
        sheet.findViewById<EditText>(R.id.cs_remarks).setText("Not needed any more")
        d.screen("orders-03-cancel-shipment")
        d.click(sheet.findViewById<View>(R.id.cs_submit))
        assertTrue(d.waitFor { order("50000105").contains("\"shipmentStatusText\":\"Cancelled\"") })
    }

    @Test
    fun cancelOrderNeedsAReasonComment() {
        openOrder("50000104")
        d.click(R.id.od_cancel_order)
        val dialog = dialogRoot()
        // "Other" asks for a comment: submitting without one keeps the order.
        dialog.findViewById<Spinner>(R.id.reason_spinner).setSelection(2)
        d.settle(300)
        d.click(dialog.findViewById<View>(R.id.dialog_cancel_order_submit_button))
        // A missing comment puts an error on the field, and the backend still holds orderStatus
        // "C".
        assertNotNull(dialog.findViewById<EditText>(R.id.comment_input).error)
        assertTrue(order("50000104").contains("\"orderStatus\":\"C\""))
        dialog.findViewById<EditText>(R.id.comment_input).setText("Going out of town")
        d.click(dialog.findViewById<View>(R.id.dialog_cancel_order_submit_button))
        // With the comment filled, the same submit changes the status to "X".
        assertTrue(d.waitFor { order("50000104").contains("\"orderStatus\":\"X\"") })
    }

    @Test
    fun rescheduleShipment() {
        openOrder("50000105")
        d.click(R.id.od_reschedule)
        val sheet = dialogRoot()
        d.screen("orders-04-reschedule")
        // The first shipment's "Tap to select" opens the slot dialog; its first offered time is taken.
        clickIn(sheet) { it.contains("Tap to select") }
        val slotDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.window!!.decorView
        // Picks the first shown text that contains both ":" and "-", as a time range would.
        clickIn(slotDialog) { it.contains(":") && it.contains("-") }
        d.click(sheet.findViewById<View>(R.id.ss_confirm))
        assertTrue(d.waitFor { order("50000105").contains("revisedTime") })
    }

    /** Clicks the first shown text under [root] that [match] accepts, or its nearest clickable parent. */
    private fun clickIn(root: View, match: (String) -> Boolean) {
        // first throws when no shown text matches. The loop then climbs to the nearest clickable
        // parent, or stops at the root.
        var view: View = views(root).filterIsInstance<TextView>().first { it.isShown && match(it.text.toString()) }
        while (!view.isClickable && view.parent is View) view = view.parent as View
        d.click(view)
    }

    @Test
    fun removeItemsFromOrder() {
        openOrder("50000104")
        d.click(R.id.od_remove_items)
        d.follow(Class.forName("in.dmart.orders.v2.activity.RemoveItemsV2Activity") as Class<Activity>)
        val list = d.current.findViewById<RecyclerView>(R.id.action_view)
        // Three items, so after one box is ticked and removed the details response holds two
        // skuUniqueID keys.
        assertTrue(d.waitFor { (list.adapter?.itemCount ?: 0) == 3 })
        assertNotNull(d.shown("Premium Tea : 250 g"))
        assertNotNull(d.shown("Qty : 2"))
        // A tap presses the box; the app ignores check changes made without a press.
        views(list).filterIsInstance<CheckBox>().first().let { it.isPressed = true; d.click(it) }
        d.screen("orders-05-remove-items")
        d.click(R.id.content_view)
        d.click(dialogRoot().findViewById<View>(R.id.bottom_sheet_remove_items_button_2))
        assertTrue(d.waitFor { Regex("\"skuUniqueID\"").findAll(order("50000104")).count() == 2 })
    }

    @Test
    fun refundReferenceDialog() {
        // Home stores the offer response; its refund page holds the RRN explanation.
        d.start()
        d.follow(Class.forName("in.dmart.home.HomeActivity") as Class<Activity>)
        // The order is opened only after home has stored the offer response the refund dialog
        // reads.
        assertTrue(d.waitFor { SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java) != null })
        openOrder("50000103")
        assertTrue(d.waitFor { d.shown("RRN - 412345678901") != null })
        assertNotNull(d.shown("₹393 Refunded on 03 Jun 2024"))
        d.click(R.id.od_rrn_summary)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.isShowing)
        d.screen("orders-06-refund")
    }

    @Test
    fun reorderPutsItemsInCart() {
        openOrder("50000101")
        d.click(R.id.od_reorder)
        assertTrue(d.waitFor { call("GET", "v5/secure/cart?profile=summary&channel=mobile").contains("100191") })
        // nextStartedActivity takes the activity off Robolectric's queue, so each test can read it
        // only once.
        assertEquals("in.dmart.dvc.DynamicViewCartActivityKT", shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun addOnOrderStartsShopping() {
        openOrder("50000104")
        d.click(R.id.od_add_items)
        d.click(dialogRoot().findViewById<View>(R.id.sfl_dialog_positive))
        assertEquals("in.dmart.home.HomeActivity", shadowOf(app).nextStartedActivity?.component?.className)
    }

    @Test
    fun forwardOrderShowsTheSummary() {
        openOrder("50000101")
        d.click(R.id.od_forward_button)
        d.follow(Class.forName("in.dmart.forwardOrder.ForwardOrderActivity") as Class<Activity>)
        assertTrue(d.waitFor { d.shown("Order #50000101") != null })
        assertNotNull(d.shown("Detergent Powder : 1 kg"))
        d.screen("orders-07-forward")
        d.click(R.id.fo_share)
        // Either outcome passes: a started share activity or a toast.
        assertTrue(d.waitFor { shadowOf(app).nextStartedActivity != null || ShadowToast.getLatestToast() != null })
    }

    @Test
    fun activeOrderCardOnHomeShowsInPlaceOnItsFirstBind() {
        d.start()
        val home = d.follow(`in`.dmart.home.HomeActivity::class.java)
        // single fails unless exactly one HomePageFragment is attached.
        val page = home.supportFragmentManager.fragments.filterIsInstance<app.home.HomePageFragment>().single()
        // A lambda, so each call finds the holder bound at that moment rather than a stale one.
        val card = { (page.earliestSlotView.binding?.recyclerView as RecyclerView?)?.findViewHolderForAdapterPosition(0) as app.activeorders.ui.ActiveOrderViewHolder? }
        assertTrue(d.waitFor { card()?.itemView?.isShown == true })
        d.settle()
        // A translationY of exactly 0 means the card is in its final place on its first bind, with
        // no offset left from an animation.
        assertEquals(0f, card()!!.binding.contentView.translationY, 0f)
        assertEquals(0f, card()!!.binding.inputView.translationY, 0f)
    }
}
