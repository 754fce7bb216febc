package `in`.dmart.cart

import `in`.dmart.views
import app.callback.CartHelper
import app.pref.SharedPrefs
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import `in`.dmart.AppDriver
import `in`.dmart.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import java.net.HttpURLConnection
import java.net.URL

/**
 * The cart, checkout and payment against the backend stand-in (stubs/backend/data/cart.json and
 * catalog.json). A signed-in user's cart is filled on the backend, then the screens are used as a
 * user would. Screens are started by class name; a test is skipped while its screen is not in the
 * build yet.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CartCheckoutTest {
    private val d = AppDriver()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        d.backend.reset()
        signIn()
    }

    /** The app reads the signed-in user from its preferences (key "logindata"). */
    private fun signIn() {
        val prefs = app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE)
        runCatching {
            val field = Class.forName("app.pref.SharedPrefs").getField("prefs")
            if (field.get(null) == null) field.set(null, prefs)
        }
        prefs.edit().putString("logindata", "{\"dm_token\":\"t\",\"firstname\":\"Asha\",\"mobileNo\":\"9123456789\"}").commit()
    }

    private fun call(method: String, path: String, body: String? = null): String {
        val c = URL("http://127.0.0.1:" + Integer.getInteger("dmart.backendPort", Backend.PORT) + "/" + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.outputStream.write(body.toByteArray())
        }
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).readBytes().toString(Charsets.UTF_8)
    }

    /** Two dals (2 kg of toor, 1 kg of moong) in the backend cart. */
    private fun fillCart() {
        call("POST", "v1/secure/cart?profile=summary",
            "{\"orderItem\":[{\"productId\":\"100011\",\"quantity\":\"2\"},{\"productId\":\"100021\",\"quantity\":\"1\"}]}")
    }

    /** The cart's product lines (a line lists all SKUs of its product, so SKU ids are not counted). */
    private fun cartLines(): Int = com.google.gson.JsonParser.parseString(call("GET", "v5/secure/cart?profile=summary&channel=mobile"))
        .asJsonObject.getAsJsonArray("products")?.size() ?: 0

    private fun open(cls: String, extras: Intent.() -> Unit = {}): Activity {
        assumeTrue("$cls is not in the build yet", AppDriver.inBuild(cls))
        return d.open(Intent().setClassName(app.packageName, cls).apply(extras))
    }

    /** Searches the latest showing dialog (bottom sheets, pop-ups) first, then the screen. */
    private fun shown(text: String, activity: Activity = d.current): TextView? = listOfNotNull(
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView
    ).flatMap { views(it) }
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text) }

    private fun waitForText(text: String) = d.waitFor { shown(text) != null }

    private fun clickText(text: String) {
        var view: View = shown(text) ?: throw AssertionError("\"$text\" is not on screen")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        d.click(view)
    }

    private fun follow(cls: String): Activity {
        assumeTrue("$cls is not in the build yet", AppDriver.inBuild(cls))
        @Suppress("UNCHECKED_CAST")
        return d.follow(Class.forName(cls) as Class<Activity>)
    }

    private val cart = "in.dmart.dvc.DynamicViewCartActivityKT"

    /** Opens the cart and its Checkout, and waits for the slot page's slots. */
    private fun checkoutToSlots(): `in`.dmart.slotSelection.DynamicSlotSelectionActivity {
        open(cart)
        assertTrue(waitForText("Checkout"))
        clickText("Checkout")
        val slots = follow("in.dmart.slotSelection.DynamicSlotSelectionActivity") as `in`.dmart.slotSelection.DynamicSlotSelectionActivity
        assertTrue(waitForText("07:00 AM - 10:00 AM"))
        return slots
    }

    @Test
    fun homeToolbarCartOpensTheCartFromTheStart() {
        fillCart()
        // cart sharing on and a signed-in user's type and name (the "features" config of an earlier session, ConfigApplier) and an app to share with
        app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE).edit().putString("sharecartenable", "true")
            .putString("user_type", "1").putString("firstname", "Asha").commit()
        `in`.dmart.notifications.NotificationTestData.installShareApp()
        d.start()
        val home = follow("in.dmart.home.HomeActivity")
        // the cart button of the home header (HomeClickListener2 kind 3)
        assertTrue(d.waitFor { home.findViewById<View>(R.id.fragment_home_page_pincode_layout)?.isShown == true })
        d.click(home.findViewById<View>(R.id.fragment_home_page_pincode_layout))
        follow(cart)
        assertTrue(waitForText("Premia Toor Dal"))
        // the cart is shared: its popup's button has the backend make a link for the share sheet
        clickText(app.getString(R.string.cart_share))
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        d.click(views(popup).filterIsInstance<TextView>().last { it.isShown && it.hasOnClickListeners() })
        var shared: String? = null
        assertTrue(d.waitFor { generateSequence { org.robolectric.Shadows.shadowOf(app).nextStartedActivity }.any {
            it.action == Intent.ACTION_CHOOSER && it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
                .also { text -> shared = text }.startsWith("https://dmart.in/") } })
        // the link, opened from the start, shows the shared cart
        d.start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(shared)))
        follow("in.dmart.brametix.BrameTixActivity")
        assertTrue(waitForText("Asha") && waitForText("Premia Toor Dal"))
        d.screen("shared_cart_from_link")
    }

    @Test
    fun guestCheckoutSignsInAndOpensTheCartAgain() {
        app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE).edit().remove("logindata").commit()
        d.start()
        val home = follow("in.dmart.home.HomeActivity")
        // a home rail card's add button (the offline cart), then the header's cart button
        val add = { views(home.window.decorView).firstOrNull { it.id == R.id.layout_item_detail_card_icon_right && it.isShown } }
        assertTrue(d.waitFor(15000) { add() != null })
        d.click(add()!!)
        d.click(home.findViewById<View>(R.id.fragment_home_page_pincode_layout))
        follow(cart)
        assertTrue(waitForText("Toned Milk") && shown("Share") == null)
        // a guest's Checkout asks for the login; after the OTP the cart opens again, signed in
        clickText("Checkout")
        assertTrue(d.logIn().let { it.javaClass.name == cart && it.intent.getBooleanExtra("comingFromLogin", false) })
        assertTrue(waitForText("Toned Milk") && waitForText("Share"))
        d.screen("cart_after_login")
        clickText("Checkout")
        follow("in.dmart.slotSelection.DynamicSlotSelectionActivity")
    }

    /** A line added offline outlasts the start-up merge: the server cart is read back only after the line was posted. */
    @Test
    fun startUpMergeKeepsALineAddedOffline() {
        fillCart()
        // the token that has the splash merge the cart (the sign-in stores it)
        SharedPrefs.putString("dm_token", "t")
        d.start()
        val home = follow("in.dmart.home.HomeActivity")
        val add = { views(home.window.decorView).firstOrNull { it.id == R.id.layout_item_detail_card_icon_right && it.isShown } }
        assertTrue(d.waitFor(15000) { add() != null })
        d.click(add()!!)
        // the app starts again: the splash posts the offline line and reads the server cart back
        d.start()
        follow("in.dmart.home.HomeActivity")
        assertTrue(d.waitFor { call("GET", "v5/secure/cart?profile=summary&channel=mobile").contains("100101") })
        d.settle()
        assertTrue(CartHelper.loadCart()!!.cartItemsList.any { it.skuId == "100101" })
    }

    @Test
    fun cartListsItsLinesAndChangesAQuantity() {
        fillCart()
        open(cart)
        assertTrue(waitForText("Premia Toor Dal"))
        assertTrue(shown("Premia Moong Dal") != null)
        assertTrue(shown("3 items") != null)
        // the line total (2 kg) beside the MRP of 2 kg
        assertTrue(shown("₹298.00") != null && shown("₹360.00") != null)
        d.screen("cart")
        d.click(views(d.current.window.decorView).first { it.id == R.id.cart_product_plus && it.isShown })
        assertTrue(d.waitFor { call("GET", "v5/secure/cart?profile=summary&channel=mobile").contains("\"quantity\":\"3\"") })
    }

    @Test
    fun removingALineTakesItOutOfTheCart() {
        fillCart()
        open(cart)
        assertTrue(waitForText("Premia Moong Dal"))
        val remove = views(d.current.window.decorView).filter { it.id == R.id.cart_product_remove && it.isShown }
        d.click(remove.last())
        assertTrue(waitForText("Remove this item from your cart?"))
        // Signed-in users are asked whether to save the item for later; "Delete" removes it.
        shown("Delete", d.current)?.let { clickText("Delete") }
        assertTrue(d.waitFor { cartLines() == 1 })
    }

    @Test
    fun savedForLaterItemLeavesTheCartAndMovesBack() {
        fillCart()
        open(cart)
        assertTrue(waitForText("Premia Moong Dal"))
        d.click(views(d.current.window.decorView).last { it.id == R.id.cart_product_remove && it.isShown })
        assertTrue(waitForText("Save for later"))
        clickText("Save for later")
        assertTrue(d.waitFor { cartLines() == 1 && call("GET", "v3/secure/mylists/saved").contains("100021") })
        assertTrue(waitForText("Saved for later"))
        d.screen("cart_saved_for_later")
        clickText("Move to cart")
        assertTrue(d.waitFor { cartLines() == 2 && !call("GET", "v3/secure/mylists/saved").contains("100021") })
    }

    @Test
    fun emptyCartOffersToStartShopping() {
        open(cart)
        assertTrue(waitForText("Your cart is empty"))
        assertTrue(shown("Start shopping") != null)
    }

    /** The minimum order check (after the add-on offer is declined) formats its amount without changing the app's locale. */
    @Test
    fun minimumOrderCheckKeepsTheLocale() {
        // poha (Rs. 36) is below the Rs. 200 minimum
        call("POST", "v1/secure/cart?profile=summary", "{\"orderItem\":[{\"productId\":\"100061\",\"quantity\":\"1\"}]}")
        val reply = com.google.gson.JsonParser.parseString(call("GET", "v5/secure/cart?profile=summary&channel=mobile")).asJsonObject
        reply.add("eligibleFlags", com.google.gson.JsonParser.parseString("[\"addOn\"]"))
        d.backend.override("GET", "v5/secure/cart") { reply }
        val before = java.util.Locale.getDefault()
        java.util.Locale.setDefault(java.util.Locale("en", "IN"))
        try {
            open(cart)
            assertTrue(waitForText("Checkout"))
            clickText("Checkout")
            assertTrue(waitForText("to your existing order"))
            clickText("No")
            d.settle()
            assertEquals(java.util.Locale("en", "IN"), java.util.Locale.getDefault())
        } finally {
            java.util.Locale.setDefault(before)
        }
    }

    @Test
    fun checkoutGoesFromSlotToPaymentToConfirmation() {
        fillCart()
        // SAVE50 on a cart of Rs. 579 (a third kilo of toor dal)
        call("POST", "v1/secure/cart?profile=summary", "{\"orderItem\":[{\"productId\":\"100011\",\"quantity\":\"3\"}]}")
        call("POST", "v1/secure/promotions/promocode/apply", "{\"promoCode\":\"SAVE50\"}")
        checkoutToSlots()
        d.screen("slots")
        // the price summary charges the delivery that the chosen mode's row shows
        val slots = d.current as `in`.dmart.slotSelection.DynamicSlotSelectionActivity
        assertTrue(slots.checkoutPresenter!!.binding!!.modeChargesText.text.endsWith(slots.pricingSummaryPresenter!!.binding!!.imageHolder.tvDeliveryCharges.text))
        // the slot itself (the shipment's summary line "18 Dec, 07:00 AM - 10:00 AM" holds the text too)
        d.click(views(d.current.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "07:00 AM - 10:00 AM" })
        clickText("Confirm slot")
        // the confirmed slot folds away; the footer then offers to pay
        assertTrue(waitForText("Proceed to pay"))
        clickText("Proceed to pay")
        follow("in.dmart.dpp.v2.DynamicPaymentPageActivity")
        assertTrue(waitForText("Pay cash or UPI at delivery"))
        assertTrue(shown("SAVE50 applied") != null)
        d.screen("payment")
        // No payment option chosen yet: the pay button stays off.
        assertTrue(!d.current.findViewById<View>(R.id.dpp_pay_button).isEnabled)
        clickText("Pay cash or UPI at delivery")
        d.click(R.id.dpp_pay_button)
        assertTrue(waitForText(app.getString(R.string.cod_confirm_button)))
        clickText(app.getString(R.string.cod_confirm_button))
        follow("in.dmart.doc.DynamicOrderConfirmationActivityKT")
        assertTrue(waitForText("Order placed"))
        assertTrue(shown("View order") != null)
        // the stand-in's paymentStatus "SUCCESS" is a paid order: the success tick and the "You Saved" line show
        val status = d.current.findViewById<android.widget.ImageView>(R.id.order_status_image)
        assertEquals(listOf(R.drawable.ic_status_success, true), listOf(
            org.robolectric.Shadows.shadowOf(status.drawable).createdFromResId, d.current.findViewById<View>(R.id.order_status_savings).isShown))
        d.screen("order_confirmation")
        assertEquals(0, cartLines())
    }

    @Test
    fun orderConfirmationAsksForNotificationsBeforeOpeningTheOrder() {
        // notifications off (Android 13 and later, before the question): "View order" asks first, the answer opens the order
        org.robolectric.Shadows.shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        val page = open("in.dmart.doc.DynamicOrderConfirmationActivityKT") { putExtra("order_id", "50000105") }
        assertTrue(waitForText("View order"))
        clickText("View order")
        assertTrue(waitForText("Stay updated on your orders"))
        clickText("Allow")
        val asked = org.robolectric.Shadows.shadowOf(page).lastRequestedPermission
        assertEquals(listOf(android.Manifest.permission.POST_NOTIFICATIONS), asked?.requestedPermissions?.toList())
        page.onRequestPermissionsResult(asked!!.requestCode, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_GRANTED))
        follow("in.dmart.orders.v2.activity.MyOrderDetailsV2Activity")
    }

    @Test
    fun slotSummaryDeliveryChargeInfoIconOpensItsNote() {
        fillCart()
        val slots = checkoutToSlots()
        // a cart under Rs. 1000 pays the delivery charge (no waiver): its row's info icon opens the note
        val summary = slots.pricingSummaryPresenter!!.binding!!.imageHolder
        assertTrue(summary.dcInfoIcon.isShown)
        d.click(summary.dcInfoIcon)
        assertTrue(summary.panelLabel.panel.isShown && shown("A delivery charge of Rs. 49 applies") != null)
    }

    /** The payment issues text lists every payment issue, not only the last. */
    @Test
    fun paymentIssuesTextListsEveryIssue() {
        fillCart()
        val page = com.google.gson.JsonParser.parseString(call("GET", "v4/secure/payment/native/1")).asJsonObject
        val data = page.getAsJsonObject("dynamicPaymentPage").getAsJsonObject("data")
        data.getAsJsonArray("widgets").add(com.google.gson.JsonParser.parseString(
            """{"context":{"template":"DynamicTextWidget","readFromInternal":true,"showWidget":"paymentRelatedIssues"},"data":{}}"""))
        data.getAsJsonObject("apiResponse").add("paymentRelatedIssues", com.google.gson.JsonParser.parseString(
            """[{"errMessage":"UPI is slow today"},{"errMessage":"Card payments may fail"}]"""))
        d.backend.override("GET", "v4/secure/payment/native/{orderId}") { page }
        open("in.dmart.dpp.v2.DynamicPaymentPageActivity") { putExtra("order_id", "1") }
        val web = { views(d.current.window.decorView).filterIsInstance<android.webkit.WebView>().firstOrNull { it.isShown } }
        assertTrue(d.waitFor { web() != null })
        val html = org.robolectric.Shadows.shadowOf(web()!!).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("UPI is slow today") && html.contains("Card payments may fail"))
    }

    @Test
    fun pickUpPointChosenAtCheckoutBecomesTheDeliveryPoint() {
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        fillCart()
        val slots = checkoutToSlots()
        // what the ship mode widget asks for a pick-up delivery (ShipModeWidget.openAddressSelection)
        slots.onAddressConfirmed("PUP", slots.orderId, "", 1, "PUP", "PUP", false)
        val pup = follow("in.dmart.pupselection.PickUpPointActivity")
        assertTrue(waitForText("Store Fort"))
        pup.findViewById<android.widget.SearchView>(R.id.pup_select_search).setQuery("Andheri", false)
        assertTrue(d.waitFor { shown("Store Fort") == null && shown("Store Andheri") != null })
        var row: View = shown("Store Andheri")!!
        while (!row.isClickable && row.parent is View) row = row.parent as View
        d.click(row)
        val confirm = ShadowDialog.getLatestDialog()
        d.click((confirm as? androidx.appcompat.app.AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)
            ?: (confirm as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        assertTrue(d.waitFor { pup.isFinishing })
        d.returnResult()
        val point = { slots.migrateData as? `in`.dmart.dataprovider.model.pickupstore.PickUpPoint }
        assertTrue(d.waitFor { point()?.storeName == "Store Andheri" && slots.shipMode == "PUP" })
        assertEquals(point()!!.postalCode, slots.pinCode)
        assertTrue(!slots.isFinishing)
    }

    @Test
    fun homeOpensTheFeedbackFormMeantForItAsADialog() {
        // feedback forms on (the "features" config of an earlier session, ConfigApplier)
        app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE).edit().putBoolean("is_cff_enabled", true).commit()
        d.start()
        val form = follow("in.dmart.cff.CFFDialogActivity")
        assertTrue(waitForText("How was your order?"))
        assertTrue(shown("Rate your delivery") != null)
        d.screen("cff_dialog")
        // skipping posts the form as skipped and closes the dialog
        d.click(R.id.cff_skip_button)
        assertTrue(d.waitFor { form.isFinishing })
    }

    @Test
    fun feedbackDialogShowsTheLoaderWhileItsAnswerIsSent() {
        app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE).edit().putBoolean("is_cff_enabled", true).commit()
        d.start()
        val form = follow("in.dmart.cff.CFFDialogActivity") as app.base.BaseActivity
        assertTrue(waitForText("How was your order?"))
        // until the skip's answer comes back the loading dialog shows; the answer closes both
        form.findViewById<View>(R.id.cff_skip_button).performClick()
        assertTrue(form.progressDialog?.isShowing == true)
        assertTrue(d.waitFor { form.isFinishing })
    }

    @Test
    fun shoppingListIsMadeInItsPopupSearchedAndAnItemDeleted() {
        // the shopping list widget of the search page (stand-in browse.json, dslp)
        open("in.dmart.search.SearchActivity")
        assertTrue(waitForText("Create list"))
        clickText("Create list")
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup is app.shoppinglist.ShoppingListDialog && popup.isShowing)
        // an empty list is not saved
        d.click(popup.findViewById<View>(R.id.productcard_name))
        assertEquals("Add an item to save the list.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        for (item in listOf("Milk", "Bread")) {
            popup.findViewById<EditText>(R.id.input).setText(item)
            d.click(popup.findViewById<View>(R.id.productcard_model_no))
        }
        d.click(popup.findViewById<View>(R.id.productcard_name))
        assertTrue(d.waitFor { !popup.isShowing && shown("milk") != null && shown("bread") != null })
        d.screen("shopping_list")
        clickText("Search all")
        val search = org.robolectric.Shadows.shadowOf(app).nextStartedActivity
        assertEquals(setOf("milk", "bread"), search.getStringArrayListExtra("searchList")!!.toSet())
        // delete mode, then a tap on an item removes it
        clickText("Delete")
        clickText("bread")
        assertTrue(d.waitFor { shown("bread") == null && shown("milk") != null })
    }

    @Test
    fun couponsRefuseAnExpiredCodeAndApplyAValidOne() {
        fillCart()
        // SAVE50 needs a cart of Rs. 500: a third kilo of toor dal brings it to Rs. 579.
        call("POST", "v1/secure/cart?profile=summary", "{\"orderItem\":[{\"productId\":\"100011\",\"quantity\":\"3\"}]}")
        open("in.dmart.callaria.PromoCouponsActivity")
        assertTrue(waitForText("SAVE50"))
        val input = d.current.findViewById<EditText>(R.id.promo_coupons_input)
        input.setText("FREESHIP")
        d.click(R.id.promo_coupons_apply)
        assertTrue(waitForText("This code has expired."))
        input.setText("SAVE50")
        d.click(R.id.promo_coupons_apply)
        assertTrue(d.waitFor { call("GET", "v1/secure/promotions/promocodes").contains("\"isApplied\":\"true\"") })
    }

    @Test
    fun couponCodeMustNotBeEmpty() {
        open("in.dmart.callaria.PromoCouponsActivity")
        d.current.findViewById<EditText>(R.id.promo_coupons_input).setText("  ")
        d.click(R.id.promo_coupons_apply)
        assertTrue(waitForText(app.getString(R.string.promo_coupons_invalid)))
    }

    @Test
    fun offersPageListsTheStoreOffersInTabs() {
        open("in.dmart.promo.PromoOffersActivity")
        assertTrue(waitForText("Rs. 50 off"))
        assertTrue(shown("Buy 2 save more") != null || shown("Product Offers") != null)
        d.screen("offers")
    }

    @Test
    fun sharedCartShowsOneTabPerSender() {
        val prefs = app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE)
        val later = System.currentTimeMillis() + 86_400_000
        val earlier = System.currentTimeMillis() - 1000
        prefs.edit().putString("sharedcart", "{\"brameTixData\":[" +
            "{\"username\":\"Ravi\",\"expireOn\":\"$later\",\"sharedProductts\":[{\"sId\":\"100011\",\"qty\":\"2\"},{\"sId\":\"100042\",\"qty\":\"3\"}]}," +
            "{\"username\":\"Old\",\"expireOn\":\"$earlier\"}]}").commit()
        open("in.dmart.brametix.BrameTixActivity")
        assertTrue(waitForText("Ravi"))
        // The expired cart is dropped.
        assertTrue(shown("Old") == null)
        // each shared line's stepper shows its quantity
        assertTrue(waitForText("Premia Toor Dal"))
        assertTrue(views(d.current.window.decorView).filterIsInstance<TextView>().any { it.id == R.id.quantity_text && it.text == "2" && it.width > 0 })
        d.screen("shared_cart")
        // a pack size other than its product's first shows as shared
        views(d.current.window.decorView).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().filter { it.isShown }.forEach { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        assertTrue(waitForText("Premia Basmati Rice : 1 kg"))
    }

    @Test
    fun sharedCartClosedBeforeItsProductsArrive() {
        // the shared line is out of stock (Green Tea); its products answer after the screen is closed
        d.backend.override("GET", "v3/productslist") {
            Thread.sleep(2500)
            val tea = d.backend.data("catalog.json").asJsonObject.getAsJsonArray("products").first { it.asJsonObject["productId"].asString == "10015" }
            com.google.gson.JsonParser.parseString("{\"totalRecords\":1,\"products\":[$tea]}")
        }
        app.getSharedPreferences("DMART_PREF", Context.MODE_PRIVATE).edit().putString("sharedcart", "{\"brameTixData\":[{\"username\":\"Ravi\"," +
            "\"expireOn\":\"${System.currentTimeMillis() + 86_400_000}\",\"sharedProductts\":[{\"sId\":\"100151\",\"qty\":\"1\"}]}]}").commit()
        assumeTrue(AppDriver.inBuild("in.dmart.brametix.BrameTixActivity"))
        @Suppress("UNCHECKED_CAST")
        val screen = org.robolectric.Robolectric.buildActivity(Class.forName("in.dmart.brametix.BrameTixActivity") as Class<Activity>).setup()
        d.settle(1000)
        screen.pause().stop().destroy()
        d.settle(3000)
        assertTrue(screen.get().isDestroyed)
    }

    @Test
    fun couponsThatFailToLoadLeaveNoPlaceholder() {
        d.backend.override("GET", "v1/secure/promotions/promocodes") { Backend.error(500, "Coupons are unavailable", "E500") }
        val screen = open("in.dmart.callaria.PromoCouponsActivity")
        assertTrue(waitForText("Coupons are unavailable"))
        assertTrue(screen.findViewById<View>(R.id.promo_coupons_shimmer).visibility != View.VISIBLE)
    }
}
