package `in`.dmart.landing

import `in`.dmart.views
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.deeplink.DeepLinkRouter
import `in`.dmart.AppDriver
import `in`.dmart.dorromex.DorroMexV3Activity
import `in`.dmart.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Browsing: the offer lists and the landing page, opened by the links the program routes
 * (DeepLinkRouter): "dorroMex" (quick reorder: past-order products by category) and
 * "mivofen/<path>" (the reel landing page), after signing in through the login screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class OfferListsTest {
    private val d = AppDriver()
    private lateinit var home: HomeActivity

    @Before
    fun signIn() {
        d.backend.reset()
        home = d.signIn()
    }

    private fun open(link: String) = home.startActivity(DeepLinkRouter.resolveDeepLink(home, link, null))

    /** A tap on a label lands on its nearest clickable parent. */
    private fun tap(v: View) {
        var t: View = v
        while (!t.isClickable && t.parent is View) t = t.parent as View
        d.click(t)
    }

    private fun texts() = views(d.current.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    @Test
    fun quickReorderShowsItsTabsAndSwitchesToTheSavedList() {
        open("dorroMex")
        val screen = d.follow(DorroMexV3Activity::class.java)
        assertTrue(d.waitFor { d.shown("Past orders") != null && d.shown("Saved for later") != null })
        assertTrue(d.shown("Quick reorder") != null)
        assertEquals(0, screen.binding.viewPager.currentItem)
        tap(d.shown("Saved for later")!!)
        assertEquals(1, screen.binding.viewPager.currentItem)
        assertEquals("true", screen.binding.tab2Container.tag)
        // v3/secure/mylists/saved: nothing saved yet, so the page shows the styling's empty state
        assertTrue(d.waitFor { d.shown("Nothing saved") != null && d.shown("Shop now") != null })
        d.screen("quick-reorder-saved")
    }

    @Test
    fun pastOrderProductsFilterByCategoryAndSearch() {
        open("dorroMex")
        d.follow(DorroMexV3Activity::class.java)
        // v2/secure/orders/past: one chip per category of the past orders, "All" first with every product
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null && d.shown("Rice & Poha") != null })
        d.screen("quick-reorder")
        assertTrue(texts().containsAll(listOf("All", "Dals & Pulses", "Tea & Coffee")))
        tap(d.shown("Rice & Poha")!!)
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") == null })
        assertTrue(d.shown("Premia Basmati Rice") != null)
        val box = views(d.current.window.decorView).filterIsInstance<EditText>().first { it.isShown }
        assertEquals("Search your past orders", box.hint.toString())
        box.setText("tea")
        assertTrue(d.waitFor { d.shown("Premium Tea") != null && d.shown("Premia Basmati Rice") == null })
        box.setText("xyz")
        assertTrue(d.waitFor { d.shown("No match") != null })
    }

    @Test
    fun addFromPastOrdersPutsOneInTheCart() {
        open("dorroMex")
        d.follow(DorroMexV3Activity::class.java)
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null })
        tap(views(d.current.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "ADD" })
        d.screen("quick-reorder-add")
        // the app's cart (synced when the cart opens) holds one: the card shows its stepper with 1
        assertTrue(d.waitFor {
            views(d.current.window.decorView).any { it.id == `in`.dmart.R.id.pastOrderQty && it.isShown && (it as TextView).text == "1" }
        })
    }

    @Test
    fun myListLinkOpensQuickReorderOnTheSavedList() {
        // a "/myList" link starts the screen itself, with COMING_FROM = comingFromSaveForLater
        DeepLinkRouter.resolveDeepLink(home, "/myList", null)
        val screen = d.follow(DorroMexV3Activity::class.java)
        assertTrue(d.waitFor { d.shown("Nothing saved") != null })
        assertEquals(1, screen.binding.viewPager.currentItem)
    }

    @Test
    fun reelLandingPlaysItsVideoAndCloses() {
        open("mivofen/v3/reels/how-to-shop")
        val reel = d.follow(MivoFenLandingActivity::class.java)
        // v3/reels/how-to-shop: a plain video reel with a close button
        assertTrue(d.waitFor { reel.player != null })
        assertEquals("How to shop", reel.videoData.title)
        assertEquals(reel.videoData.videoUrl, reel.player!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        val close = reel.binding.imageView
        assertTrue(close.isShown)
        d.screen("mivofen")
        d.click(close)
        assertTrue(reel.isFinishing)
    }

    @Test
    fun savedListKeepsPagingAfterAPageFailedToLoad() {
        val conf = d.backend.data("home.json", "quickReorderData")
        conf.getAsJsonObject("tabBarStyle").getAsJsonObject("tab2").addProperty("url", "v3/test/saved")
        d.backend.override("GET", "v3/espots/conf/quickReorderData") { conf }
        // every page: twelve products of 250, so the list has more pages; the first page after page 1 fails
        val port = Integer.getInteger("dmart.backendPort", stubs.backend.Backend.PORT)
        val page = com.google.gson.JsonParser.parseString(java.net.URL("http://127.0.0.1:$port/v3/search/a?page=1&size=12").readText()).asJsonObject
        page.addProperty("totalRecords", 250)
        val asked = java.util.concurrent.atomic.AtomicInteger()
        d.backend.override("GET", "v3/test/saved") { r ->
            if (r.param("page") != "1" && asked.incrementAndGet() == 1) stubs.backend.Backend.error(500, "down", "E500").also { Thread.sleep(1500) } else page
        }
        DeepLinkRouter.resolveDeepLink(home, "/myList", null)
        val screen = d.follow(DorroMexV3Activity::class.java)
        val list = screen.supportFragmentManager.fragments.filterIsInstance<app.cart.SavedListFragment>().single().binding.recycler as androidx.recyclerview.widget.RecyclerView
        assertTrue(d.waitFor { list.adapter?.itemCount == 12 })
        list.scrollToPosition(11)
        assertTrue(d.waitFor { asked.get() >= 1 })
        // while that page is on its way, the end reached again asks for no other page
        list.scrollToPosition(0)
        d.settle(300)
        list.scrollToPosition(11)
        d.settle(3000)
        assertEquals(1, asked.get())
        // the end of the list, reached again, asks for more
        val before = asked.get()
        list.scrollToPosition(0)
        d.settle()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(d.waitFor { asked.get() > before })
    }
}
