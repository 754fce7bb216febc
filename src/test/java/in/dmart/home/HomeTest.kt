package `in`.dmart.home

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.home.HomePageFragment
import app.listing2.HamburgerMenuFragment
import `in`.dmart.AppDriver
import `in`.dmart.R
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.hightraffic.HighTrafficActivity
import `in`.dmart.maintenance.MaintenanceActivity
import stubs.backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.appcompat.widget.Toolbar
import app.ui.binding.HomeScreenBinding
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import app.pref.SharedPrefs
import app.ui.binding.BottomNavLayoutBinding
import `in`.dmart.dlp.DynamicLinkPageActivityKT
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeTest {
    /** From the launcher, the program opens HomeActivity, whose home page shows the backend's home widgets. */
    @Test
    fun startShowsHomeWidgets() {
        val driver = AppDriver()
        driver.start()
        val home = driver.follow(HomeActivity::class.java)
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()
        val widgets = driver.backend.data("home.json", "homepage").getAsJsonObject("homepage")
            .getAsJsonObject("data").getAsJsonArray("widgets").size()
        val shown = {
            val c = page.binding?.widgetContainer
            (0 until (c?.childCount ?: 0)).count { c!!.getChildAt(it).visibility == View.VISIBLE }
        }
        assertTrue("home widgets shown: ${shown()} of $widgets", driver.waitFor(15000) { shown() >= widgets - 1 })
        // a banner (MultiBannersWidget) and a category tile (HomepageQuaretiaWidget) are drawn with a height
        fun drawn(v: View, id: Int): Boolean = (v.id == id && v.isShown && v.height > 0) ||
            (v is ViewGroup && (0 until v.childCount).any { drawn(v.getChildAt(it), id) })
        val container = page.binding!!.widgetContainer
        assertTrue("banner", driver.waitFor { driver.screen("home", home); drawn(container, R.id.layout_lottie_banner_banner_image) })
        assertTrue("category tile", drawn(container, R.id.thumb_1))
        // the earliest slot shows once, in the page's own row above the widgets
        fun count(v: View, text: String): Int = (if (v is TextView && v.text == text && v.isShown) 1 else 0) +
            (if (v is ViewGroup) (0 until v.childCount).sumOf { count(v.getChildAt(it), text) } else 0)
        assertTrue(driver.waitFor { page.binding!!.earliestSlotContainer.isShown })
        assertEquals(1, count(page.binding!!.root, "Slots full"))
        // the offers line and both rails' headers show their text; a header title shows whole in its
        // header row, over a highlight no wider than itself
        fun find(v: View, text: String): TextView? = if (v is TextView && v.text.toString() == text) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }
        assertTrue(driver.waitFor { find(container, "Daily essentials")?.isShown == true })
        assertTrue(find(container, "Grocery")!!.isShown)
        assertTrue(find(page.binding!!.root, "Hello, Guest")!!.isShown)
        assertTrue(find(page.binding!!.root, "Fort")!!.isShown)
        assertTrue(find(container, "Free delivery on orders above Rs. 1000. Use SAVE50 for Rs. 50 off on orders above Rs. 500.")!!.isShown)
        assertTrue(driver.waitFor { ((page.viewModel!!.promotions.value as Pair<*, *>?)?.first as PromotionsResponseV2?)?.eligiblePromotions?.promoCodes?.any { it.promotionCode == "SAVE50" } == true && page.binding!!.offerContainer.isShown })
        driver.screen("home", home)
        val title = find(container, "Top deals")!!
        var top = 0
        var row: View = title
        while (row.id != R.id.banner_item_binding_footer_layout) { top += row.top; row = row.parent as View }
        assertTrue("title at $top..${top + title.height} of ${row.height}", top >= 0 && top + title.height <= row.height)
        assertEquals(title.width, (title.parent as ViewGroup).getChildAt(0).width)
    }

    /** The home header's menu icon opens the side menu, which shows the menu the backend sends. */
    @Test
    fun menuIconOpensSideMenu() {
        val driver = AppDriver()
        driver.start()
        val home = driver.follow(HomeActivity::class.java)
        val page = home.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single()
        driver.click(page.binding!!.headerBinding.headerIcon)
        val drawer = home.baseBinding!!.sixthView as DrawerLayout
        // the drawer slides open as frames are drawn
        assertTrue(driver.waitFor { driver.screen("menu", home); drawer.isDrawerOpen(Gravity.START) })
        val menu = home.supportFragmentManager.findFragmentById(R.id.navigationView) as HamburgerMenuFragment
        val texts = ArrayList<String>()
        fun collect(v: View) {
            if (v is TextView && v.isShown) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        assertTrue(driver.waitFor { texts.clear(); collect(menu.requireView()); "All categories" in texts })
        assertTrue(texts.toString(), "Contact us" in texts)
        assertTrue(texts.toString(), "Hello Customer" in texts && "Free delivery above Rs. 1000" in texts)
        // an entry opens its screen
        var entry: View = menu.requireView().let { root ->
            fun find(v: View): View? = if (v is TextView && v.text == "Contact us") v else
                (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
            find(root)!!
        }
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        driver.click(entry)
        driver.follow(WebHelpDMartReadyActivity::class.java)
    }

    /** A home rail's card adds its product to the cart; its plus and minus change the quantity, its options row picks a pack size; the next home nudges towards SAVE50. */
    @Test
    fun railCardAddsToTheCart() {
        val driver = AppDriver()
        driver.start()
        val home = driver.follow(HomeActivity::class.java)
        val container = home.supportFragmentManager.fragments.filterIsInstance<HomePageFragment>().single().binding!!.widgetContainer
        fun shown(v: View, id: Int): View? = if (v.id == id && v.isShown) v else
            (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }
        fun quantity(n: String) = driver.waitFor { (shown(container, R.id.layout_item_detail_footer_text) as TextView?)?.text?.toString() == n }
        assertTrue(driver.waitFor(15000) { shown(container, R.id.layout_item_detail_card_icon_right) != null })
        driver.click(shown(container, R.id.layout_item_detail_card_icon_right)!!)
        assertTrue(quantity("1"))
        driver.click(shown(container, R.id.card_right_icon)!!)
        assertTrue(quantity("2"))
        driver.screen("home-rail-added", home)
        driver.click(shown(container, R.id.card_image_view)!!)
        assertTrue(quantity("1"))
        // a product with pack sizes: its options row opens the pack size picker
        driver.click(shown(container, R.id.layout_item_detail_card_layout)!!)
        assertTrue(ShadowDialog.getLatestDialog().let { it is com.google.android.material.bottomsheet.BottomSheetDialog && it.isShowing })
        // the home opened next shows, in its promo nudge, what the cart lacks for SAVE50
        driver.start()
        driver.follow(HomeActivity::class.java)
        assertTrue(driver.waitFor { driver.shown("Add items worth ₹473 more to use SAVE50") != null })
    }

    /** The Offers tab (a "/dlp/" link that hides the bottom navigation) opens the landing page screen. */
    @Test
    fun offersTabOpensTheLandingPage() {
        val driver = AppDriver()
        driver.start()
        val home = driver.follow(HomeActivity::class.java)
        val tab = (home.baseBinding!!.eighthView as BottomNavLayoutBinding).dynamicOneTab
        assertTrue(driver.waitFor { tab.isShown })
        driver.click(tab)
        driver.follow(DynamicLinkPageActivityKT::class.java)
        driver.screen("home-offers-tab")
    }

    /** A 503 from the backend while home loads opens the maintenance notice; a 429 the high-traffic one. */
    @Test
    fun busyOrDownBackendOpensServiceNotices() {
        val driver = AppDriver()
        try {
            driver.backend.override("GET", "v4/homepage") { Backend.error(503, "down", "E503") }
            driver.start()
            driver.follow(MaintenanceActivity::class.java)
            driver.backend.reset()
            driver.backend.override("GET", "v4/homepage") { Backend.error(429, "busy", "E429") }
            // the notice asks again at once; still busy, it shows the server's title
            val busy = com.google.gson.JsonObject().apply { addProperty("pageTitle", "Too many shoppers") }
            driver.backend.override("GET", "v3/espots/conf/bottomNavData") { Backend.status(429, busy) }
            driver.start()
            val notice = driver.follow(HighTrafficActivity::class.java)
            assertTrue(driver.waitFor { notice.findViewById<TextView>(R.id.notice_title)?.text == "Too many shoppers" })
        } finally {
            driver.backend.reset()
        }
    }

    /** Once the home page is on top, the toolbar's own icon is the menu icon, and it opens the side menu. */
    @Test
    fun homeToolbarIconOpensSideMenu() {
        val driver = AppDriver()
        driver.start()
        val home = driver.follow(HomeActivity::class.java)
        val toolbar = (home.baseBinding!!.seventeenthView as HomeScreenBinding).root as Toolbar
        assertEquals(R.drawable.ic_nav_menu, shadowOf(toolbar.navigationIcon).createdFromResId)
        assertEquals("Open menu", toolbar.navigationContentDescription)
        driver.click((0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { (it as? android.widget.ImageButton)?.drawable === toolbar.navigationIcon })
        // the drawer slides open as frames are drawn
        assertTrue(driver.waitFor { driver.screen("toolbar-menu", home); (home.baseBinding!!.sixthView as DrawerLayout).isDrawerOpen(Gravity.START) })
    }

    /**
     * The update config decides the update prompt: none by default; when its flexible condition
     * holds for this version, home asks the store and, the store being out of reach here, shows
     * the app's own update prompt.
     */
    @Test
    fun updateConfigDecidesTheUpdatePrompt() {
        val config = FirebaseRemoteConfig.getInstance()
        try {
            val driver = AppDriver()
            driver.start()
            driver.follow(HomeActivity::class.java)
            assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing && it is androidx.appcompat.app.AlertDialog })
            config.setDefaultsAsync(mapOf<String, Any>("in_app_update_android" to """{"inAppUpdate":{"isEnabled":true,
                "flexibleCondition":"%VERSIONCODE < 100000","appUpdateTitle":"A new version is out"}}"""))
            driver.start()
            val home = driver.follow(HomeActivity::class.java)
            val dialog = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it is androidx.appcompat.app.AlertDialog } }
            assertTrue(driver.waitFor { dialog() != null })
            assertTrue(driver.waitFor { driver.screen("update", home); dialog()!!.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == "A new version is out" })
            assertTrue(shadowOf(dialog()!!).isCancelable)
            dialog()!!.dismiss()
            // an immediate update asked for: the prompt can't be put aside
            config.setDefaultsAsync(mapOf<String, Any>("in_app_update_android" to
                """{"inAppUpdate":{"isEnabled":true,"immediateCondition":"%VERSIONCODE < 100000"}}"""))
            driver.start()
            driver.follow(HomeActivity::class.java)
            assertTrue(driver.waitFor { dialog() != null && !shadowOf(dialog()!!).isCancelable })
        } finally {
            config.setDefaultsAsync(mapOf<String, Any>("in_app_update_android" to ""))
        }
    }

    /** With in-app nudges turned on (remote config), home shows the backend's nudge for guests as a bottom sheet. */
    @Test
    fun inAppNudgeShowsOnHome() {
        val config = FirebaseRemoteConfig.getInstance()
        try {
            config.setDefaultsAsync(mapOf<String, Any>("notif_config_data" to """{"enableInAppNudge":"true","clearLocalData":"false"}"""))
            val driver = AppDriver()
            driver.start()
            driver.follow(HomeActivity::class.java)
            assertTrue(driver.waitFor(15000) { com.bumptech.glide.ListingProductHelper.nudgeBottomSheet?.isShowing == true })
            // its content is the picture of the nudge the backend sends
            val sheet = com.bumptech.glide.ListingProductHelper.nudgeBottomSheet!!
            val picture = (sheet.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)!!.getChildAt(0) as ViewGroup).getChildAt(0)
            assertTrue(picture is android.widget.ImageView)
        } finally {
            config.setDefaultsAsync(mapOf<String, Any>("notif_config_data" to ""))
        }
    }

    /** The start registers the real-time config listener once; an update naming config_features refetches the config. */
    @Test
    fun configUpdateRefetches() {
        val config = FirebaseRemoteConfig.getInstance()
        try {
            val driver = AppDriver()
            driver.start()
            driver.start()
            @Suppress("UNCHECKED_CAST")
            val listeners = FirebaseRemoteConfig::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(config) as List<ConfigUpdateListener>
            assertTrue(app.remoteconfig.RemoteConfigFetcher.listenerRegistration != null)
            assertEquals(1, listeners.size)
            val features = """{"disableDLinks":"false"}"""
            config.setDefaultsAsync(mapOf<String, Any>("config_features" to features))
            val saved = { SharedPrefs.getString("DMART_PREF", "rcConfigFeatures", null) }
            assertTrue(saved() != features)
            listeners.single().onUpdate(ConfigUpdate(setOf("config_features")))
            assertTrue(driver.waitFor { saved() == features })
        } finally {
            config.setDefaultsAsync(mapOf<String, Any>("config_features" to ""))
        }
    }

    /** A tapped tab takes its selected label colour when the config gives the tabs no selected stroke colour. */
    @Test
    fun tappedTabTakesItsSelectedColour() {
        val driver = AppDriver()
        val menus = driver.backend.data("home.json", "bottomNav").deepCopy()
        for ((_, item) in menus.getAsJsonObject("bottomNavItem").entrySet()) if (item.isJsonObject) item.asJsonObject.run {
            addProperty("unSelectedStrokeColor", "#ffffff")
            addProperty("unselectedBgImgColor", "#ffffff")
        }
        try {
            driver.backend.override("GET", "v3/espots/conf/bottomNavData") { menus }
            driver.start()
            val home = driver.follow(HomeActivity::class.java)
            val nav = home.baseBinding!!.eighthView as BottomNavLayoutBinding
            assertTrue(driver.waitFor { nav.categoryTab.isShown })
            driver.click(nav.categoryTab)
            assertEquals(0xFF1B5E20.toInt(), nav.categoryLabel.currentTextColor)
        } finally {
            driver.backend.reset()
        }
    }
}
