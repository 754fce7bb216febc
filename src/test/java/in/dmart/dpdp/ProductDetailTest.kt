package `in`.dmart.dpdp

import `in`.dmart.views
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.dmart.AppDriver
import `in`.dmart.R
import `in`.dmart.ui.CustomStarRatingView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Backend
import java.net.HttpURLConnection
import java.net.URL

/**
 * The product page against the backend stand-in (stubs/backend/data/product.json and
 * catalog.json): the product page with its gallery, price, variants and cart buttons, the image
 * zoom, the size chart, the product video, ratings and notify-me with the subscribed list. The
 * first test comes from the start through a shared product link; the others open the page with the
 * intent a product card sends (productid, selectedSkuUniqueId).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProductDetailTest {
    private val d = AppDriver()
    private val app get() = RuntimeEnvironment.getApplication()

    private val pdp = "in.dmart.dpdp.DynamicProductDetailActivity"
    private val zoom = "in.dmart.dpdp.zoomimage.DPDPImageZoomActivity"
    private val video = "in.dmart.videoplayer.VideoPlayerActivity"
    private val subscribed = "in.dmart.notifyme.MySubscribedListActivity"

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
        prefs.edit().putString("logindata", "{\"dm_token\":\"t\",\"firstname\":\"Asha\",\"mobileNo\":\"9123456789\"}")
            .putString("isPREnabled_Config", "true").commit()
        // the backend answers rating eligibility for signed-in users only
        call("POST", "v1/secure/otp/validate", "{\"mobileNumber\":\"9123456789\",\"otp\":\"123456\"}")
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

    private fun open(cls: String, extras: Intent.() -> Unit = {}): Activity {
        return d.open(Intent().setClassName(app.packageName, cls).apply(extras))
    }

    private fun openProduct(productId: String, skuId: String? = null): Activity = open(pdp) {
        putExtra("productid", productId)
        if (skuId != null) putExtra("selectedSkuUniqueId", skuId)
    }

    /** The roots to search: the latest dialog (bottom sheets, pop-ups) first, then the screen. */
    private fun roots(): List<View> = listOfNotNull(
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }?.window?.decorView,
        d.current.window.decorView
    )

    private fun shown(text: String): TextView? = roots().flatMap { views(it) }
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text) }

    private fun waitForText(text: String) = d.waitFor { shown(text) != null }

    private fun clickText(text: String) {
        var view: View = shown(text) ?: throw AssertionError("\"$text\" is not on screen")
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        d.click(view)
    }

    @Test
    fun sharedProductLinkOpensTheProductPageWithItsPriceAndVariants() {
        // from the start: a shared product link opens the splash, home, then the product page
        d.start(Intent(Intent.ACTION_VIEW, Uri.parse("https://dmart.page.link/?link=" + Uri.encode("https://www.dmart.in/pdp/10001"))))
        d.follow(DynamicProductDetailActivity::class.java, 40000)
        assertTrue(waitForText("Premia Toor Dal"))
        // the default SKU (1 kg) with its DMart price and MRP
        assertTrue(waitForText("149"))
        assertNotNull(shown("180"))
        // both pack sizes are offered as variants, with the cart button
        assertNotNull(shown("500 g"))
        assertNotNull(shown("Add to cart"))
        // the rail below, under its header
        assertTrue(waitForText("You may also like"))
        d.screen("pdp")
    }

    @Test
    fun switchingTheVariantShowsItsPrice() {
        openProduct("10001")
        assertTrue(waitForText("500 g"))
        clickText("500 g")
        assertTrue(waitForText("79"))
        // the variant row names the chosen pack size
        assertEquals("500 g", roots().flatMap { views(it) }.filterIsInstance<TextView>().first { it.id == R.id.widget_variant_widget_1_text }.text.toString())
        d.screen("pdp-variant")
    }

    @Test
    fun addToCartShowsTheQuantityAndPlusRaisesIt() {
        // the app keeps the cart offline (synced when the cart opens); the buttons show its quantity
        openProduct("10001", "100011")
        assertTrue(waitForText("Add to cart"))
        clickText("Add to cart")
        val quantity = { roots().flatMap { views(it) }.filterIsInstance<TextView>().firstOrNull { it.isShown && it.id == R.id.pdp_cart_quantity }?.text?.toString() }
        assertTrue(d.waitFor { quantity() == "1" })
        d.click(roots().flatMap { views(it) }.first { it.isShown && it.id == R.id.pdp_cart_plus })
        assertTrue(d.waitFor { quantity() == "2" })
    }

    @Test
    fun tappingTheGalleryOpensTheImageZoom() {
        openProduct("10001")
        assertTrue(waitForText("Premia Toor Dal"))
        val pager = views(d.current.window.decorView).firstOrNull { it.isShown && it is androidx.viewpager.widget.ViewPager }
        assertNotNull(pager)
        val page = (pager as ViewGroup).getChildAt(0)
        var target: View = page
        views(page).firstOrNull { it.hasOnClickListeners() }?.let { target = it }
        d.click(target)
        val started = shadowOf(app).peekNextStartedActivity()
        assertNotNull(started)
        assertEquals(zoom, started!!.component!!.className)
        val activity = d.next()!!
        val items = started.getParcelableArrayListExtra<android.os.Parcelable>("imageVideoListData")
        assertTrue(items != null && items.size >= 2)
        d.screen("pdp-zoom", activity)
    }

    @Test
    fun sizeChartOpensForAProductInTwoPackSizes() {
        openProduct("10001")
        assertTrue(waitForText("Size chart"))
        clickText("Size chart")
        assertTrue(waitForText("Pack sizes"))
        d.screen("pdp-size-chart")
    }

    @Test
    fun aMediaLinkOnThePageOpensTheVideoPlayerWithItsUrl() {
        val page = openProduct("10001") as DynamicProductDetailActivity
        val url = "http://127.0.0.1:" + Backend.PORT + "/images/videos/toor-dal.mp4"
        // a widget tap hands its action link to the page, which routes "medialp/<url>" to the player
        page.onDataReceived(`in`.dmart.dataprovider.model.homepage_nordetra.DataModel(title = "Video", actionURL = "https://www.dmart.in/medialp/$url"))
        val activity = d.next()!!
        assertEquals(video, activity.javaClass.name)
        val player = activity.javaClass.getField("player").get(activity) as com.google.android.exoplayer2.Player?
        assertEquals(url, player!!.currentMediaItem?.localConfiguration?.uri?.toString())
        d.screen("pdp-video", activity)
    }

    @Test
    fun theVideoPlayerFetchesItsVideoWhenTheAppHasNoPlayerCache() {
        `in`.dmart.DmartApplication.instance!!.cache = null
        val asked = java.util.concurrent.atomic.AtomicBoolean()
        d.backend.override("GET", "images/videos/toor-dal.mp4") { asked.set(true); Backend.status(404, "") }
        open(video) { putExtra("videoUrl", "http://127.0.0.1:" + Integer.getInteger("dmart.backendPort", Backend.PORT) + "/images/videos/toor-dal.mp4") }
        assertTrue(d.waitFor { asked.get() })
    }

    @Test
    fun ratingAProductPostsTheRating() {
        openProduct("10001")
        assertTrue(waitForText("Rate this product"))
        clickText("Rate this product")
        // the review sheet's star bar, its fourth star tapped
        val stars = roots().flatMap { views(it) }.first { it is CustomStarRatingView } as CustomStarRatingView
        val x = stars.paddingLeft + (stars.starSizeDp + stars.starSpacingDp) * stars.resources.displayMetrics.density * 3 + 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5f, 0))
        roots().flatMap { views(it) }.filterIsInstance<EditText>().firstOrNull { it.isShown }?.setText("Good dal, cooks fast.")
        d.screen("pdp-rating")
        val submit = roots().flatMap { views(it) }.first { it.id == R.id.product_ratings_widget_submit_button }
        d.click(submit)
        assertTrue(d.waitFor { call("GET", "v4/secure/users/products/review/eligibility/10001").contains("\"alreadyRated\":\"true\"") })
        // the sheet closes and the page, loaded again, shows the rating given
        d.next()
        assertTrue(waitForText("You rated 4"))
        d.screen("pdp-rated")
    }

    @Test
    fun notifyMeSubscribesAnOutOfStockProductAndTheListShowsIt() {
        openProduct("10015")
        assertTrue(waitForText("Green Tea"))
        assertTrue(waitForText("Notify me"))
        // the gallery says why
        assertNotNull(shown("Out of stock"))
        d.screen("pdp-out-of-stock")
        clickText("Notify me")
        // the notification permission pop-up is confirmed, which subscribes the SKU
        listOf("Allow", "OK", "Yes", "Notify").firstOrNull { shown(it) != null }?.let { clickText(it) }
        assertTrue(d.waitFor { call("GET", "v4/secure/users/notifyme/products").contains("100151") })

        val list = open(subscribed)
        assertTrue(waitForText("Green Tea"))
        val rows = views(list.window.decorView).filterIsInstance<RecyclerView>().firstOrNull { it.isShown }
        assertTrue((rows?.adapter?.itemCount ?: 0) >= 1)
        // the row shows the product as subscribed, and its button ends the subscription
        assertTrue(waitForText("Notified"))
        d.screen("pdp-subscribed-list", list)
        clickText("Notified")
        clickText("Yes, stop")
        assertTrue(d.waitFor { !call("GET", "v4/secure/users/notifyme/products").contains("100151") })
    }
}
