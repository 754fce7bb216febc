package `in`.dmart.search

import `in`.dmart.views
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import app.quaretia.view.ProductListIntents
import `in`.dmart.AppDriver
import `in`.dmart.product.ProductListActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import `in`.dmart.home.HomeActivity
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import app.externalmessage.ExternalMessageCache
import com.google.gson.JsonParser
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import app.pref.SharedPrefs

/**
 * Browse and search against the backend stand-in (stubs/backend: BrowseRoutes, catalog.json):
 * the search screen opened as home's search bar opens it, and a category product list opened by the
 * intent the program's link router sends for a "plp/<category>" link; sorting that list by price.
 * (A phone-sized screen, so that the three product cards of the list fit.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class BrowseTest {
    private val d = AppDriver()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = d.backend.reset()

    /** The app's messages are held in memory (a static) once read: a test that doesn't start the app must not see another test's. */
    @After
    fun dropMessages() { ExternalMessageCache.cachedMessage = null }

    private val dalsPulses get() =
        ProductListIntents.newIntent(app, null, "dals-pulses", -1, "Dals & Pulses", null, null, null, null, "plp/dals-pulses", null, 60928)

    /** A tap on a label lands on its nearest clickable parent. */
    private fun tap(v: View) {
        var t: View = v
        while (!t.isClickable && t.parent is View) t = t.parent as View
        d.click(t)
    }

    /**
     * The list's cards fall into place (layout animation) from their first drawing on; screen() draws
     * outside the frame clock, where that animation stays at its first frame: draw, end it, draw again.
     */
    @Test
    fun searchForATermListsTheBackendsProducts() {
        // as HomeClickListener2 (home's search bar) opens it
        d.open(Intent(app, SearchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        val box = views(d.current.window.decorView).filterIsInstance<EditText>().first { it.isShown }
        box.setText("dal")
        // suggestions from v3/suggestions/dal
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null })
        // the suggestions card covers the landing widgets below it, down to the screen's foot
        val card = d.current.findViewById<View>(`in`.dmart.R.id.search_activity_card)
        assertEquals((card.parent as View).height, card.bottom)
        d.screen("search-suggestions")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.follow(ProductListActivity::class.java)
        assertTrue(d.waitFor { d.shown("Premia Moong Dal") != null && d.shown("Premia Chana Dal") != null })
        d.screen("search-results")
    }

    @Test
    fun categoryListShowsItsProducts() {
        // the intent DeepLinkRouter builds for a "plp/dals-pulses" link
        d.open(dalsPulses)
        val ok = d.waitFor { d.shown("Premia Toor Dal") != null && d.shown("Premia Chana Dal") != null }
        d.screen("category-list")
        assertTrue(ok)
        // price, MRP and savings of each card
        assertTrue(views(d.current.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }
            .containsAll(listOf("149", "MRP180", "31", "Off")))
    }

    @Test
    fun categoryListChangesAProductsQuantity() {
        d.open(dalsPulses)
        val card = { views(d.current.window.decorView).firstOrNull { it.parent is RecyclerView && views(it).any { v -> v is TextView && v.isShown && v.text.startsWith("Premia Moong Dal") } } }
        fun qty(n: String) = d.waitFor { card()?.let { c -> views(c).any { it is TextView && it.isShown && it.text.toString() == n } } == true }
        assertTrue(d.waitFor { card() != null })
        tap(views(card()!!).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Add to cart" })
        assertTrue(qty("1"))
        // the stepper's plus (right of the quantity), then its minus
        tap(card()!!.findViewById(`in`.dmart.R.id.layout_list_item_alt_image_2))
        assertTrue(qty("2"))
        tap(card()!!.findViewById(`in`.dmart.R.id.distributor_layout))
        assertTrue(qty("1"))
        d.screen("category-list-qty")
    }

    /** The dals' list answered with [extra] members added and each product changed by [change]. */
    private fun dalsAnswer(extra: String, change: (com.google.gson.JsonObject) -> Unit = {}) = d.backend.override("GET", "v3/plp/dals-pulses") {
        val dals = d.backend.data("catalog.json").asJsonObject.getAsJsonArray("products").map { it.asJsonObject }
            .filter { p -> p.getAsJsonArray("parentCategoryIds").any { it.asString == "dals-pulses" } }.onEach(change)
        JsonParser.parseString("""{"totalRecords": ${dals.size}, "products": $dals $extra}""")
    }

    @Test
    fun aBannerRowWithoutBannersLeavesTheListShowing() {
        // a banner row placed second whose data has no banners list
        dalsAnswer(""", "dynamicListingContent": [{"displayType": "bannerRow", "position": "1", "data": {}}]""")
        d.open(dalsPulses)
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null && d.shown("Premia Chana Dal") != null })
    }

    @Test
    fun aProductWithoutPackSizesCollapsesItsCard() {
        // Moong Dal comes without SKUs: its card gives way, the others show
        dalsAnswer("") { if (it["productId"].asString == "10002") it.add("sKUs", com.google.gson.JsonArray()) }
        d.open(dalsPulses)
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null && d.shown("Premia Chana Dal") != null })
        assertNull(d.shown("Premia Moong Dal"))
    }

    @Test
    fun aListLongerThanAPageLoadsTheNextPage() {
        // messages with a page size of 2 (plpV2.pageSize): the three dals come in two pages
        d.backend.override("GET", "v1/bundle") {
            d.backend.data("home.json", "bundle").apply { getAsJsonObject("dmMessages").add("plpV2", JsonParser.parseString("""{"pageSize": "2"}""")) }
        }
        d.start()
        d.follow(HomeActivity::class.java)
        d.open(dalsPulses)
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null && d.shown("Premia Moong Dal") != null && d.shown("Premia Chana Dal") != null })
    }

    @Test
    fun theGridLayoutListsTheProducts() {
        // the grid allowed by the messages (plpV2.gridListing) and chosen as its toggle stores it
        d.backend.override("GET", "v1/bundle") {
            d.backend.data("home.json", "bundle").apply { getAsJsonObject("dmMessages").add("plpV2", JsonParser.parseString("""{"gridListing": {"enable": "true"}}""")) }
        }
        d.start()
        d.follow(HomeActivity::class.java)
        SharedPrefs.putBoolean("gridTogglePrefs", true)
        d.open(dalsPulses)
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null && d.shown("Premia Chana Dal") != null })
        d.screen("category-grid")
    }

    @Test
    fun searchHistoryListsTheLatestTermFirstAndABlankQueryOnlyWarns() {
        val open = { d.open(Intent(app, SearchActivity::class.java)); views(d.current.window.decorView).filterIsInstance<EditText>().first { it.isShown } }
        val box = open()
        box.setText("  ")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(app.getString(`in`.dmart.R.string.search_empty_query_message), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        for (term in listOf("toor", "basmati")) { box.setText(term); box.onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        shadowOf(app).clearNextStartedActivities()
        // the search landing, opened again, lists both under "Recent searches", the latest first
        open()
        val texts = { views(d.current.window.decorView).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }
        assertTrue(d.waitFor { d.shown("Recent searches") != null && "toor" in texts() })
        assertTrue(texts().indexOf("basmati") in 0 until texts().indexOf("toor"))
        d.screen("search-history")
        tap(views(d.current.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "toor" })
        d.follow(ProductListActivity::class.java)
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null })
    }

    @Test
    fun sortByPriceReordersTheList() {
        // the start loads the app's messages (v1/bundle), which switch the sort and filter buttons on
        d.start()
        d.follow(HomeActivity::class.java)
        d.open(dalsPulses)
        assertTrue(d.waitFor { d.shown("Premia Chana Dal") != null })
        tap(d.shown("Sort")!!)
        d.follow(SortFilterDialogActivity::class.java)
        tap(d.shown("Price - Low to High")!!)
        d.click(`in`.dmart.R.id.applyButton)
        d.returnResult()
        // the list reloads with sort=price_asc: cheapest first
        val names = { views(d.current.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.startsWith("Premia") }.map { it.text.toString().substringBefore(" :") } }
        val ok = d.waitFor { names() == listOf("Premia Chana Dal", "Premia Moong Dal", "Premia Toor Dal") }
        d.screen("sorted-list")
        assertEquals(listOf("Premia Chana Dal", "Premia Moong Dal", "Premia Toor Dal"), names())
        assertTrue(ok)
    }

    /** The grocery department list (a "plp/grocery" link), filtered by its Filter button to "Rice & Poha". */
    private fun filterGroceryToRice() {
        d.start()
        d.follow(HomeActivity::class.java)
        d.open(ProductListIntents.newIntent(app, null, "grocery", -1, "Grocery", null, null, null, null, "plp/grocery", null, 60928))
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null })
        tap(d.shown("Filter")!!)
        d.follow(SortFilterDialogActivity::class.java)
        // the category facet counts the list's own products only
        assertTrue(d.waitFor { d.shown("Rice & Poha (3)") != null })
        assertTrue(d.shown("Detergents") == null)
        tap(d.shown("Rice & Poha")!!)
        d.screen("filter-sheet")
        d.click(`in`.dmart.R.id.applyButton)
        d.returnResult()
    }

    @Test
    fun filterByCategoryKeepsOnlyItsProducts() {
        filterGroceryToRice()
        val ok = d.waitFor { d.shown("Premia Basmati Rice") != null && d.shown("Premia Toor Dal") == null }
        d.screen("filtered-list")
        assertTrue(ok)
    }

    @Test
    fun clearingTheFilterBringsBackTheWholeList() {
        filterGroceryToRice()
        assertTrue(d.waitFor { d.shown("Premia Basmati Rice") != null && d.shown("Premia Toor Dal") == null })
        tap(d.shown("Filter")!!)
        d.follow(SortFilterDialogActivity::class.java)
        d.click(`in`.dmart.R.id.clearButton)
        d.returnResult()
        assertTrue(d.waitFor { d.shown("Premia Toor Dal") != null && d.shown("Premia Basmati Rice") != null })
    }

    @Test
    fun categoriesTabOpensACategorysProducts() {
        d.start()
        d.follow(HomeActivity::class.java)
        d.click(`in`.dmart.R.id.categoryTab)
        // v1/categories/top: the departments and their categories
        val tree = d.waitFor { d.shown("Home & Kitchen") != null && d.shown("Rice & Poha") != null }
        d.screen("categories")
        assertTrue(tree)
        tap(d.shown("Rice & Poha")!!)
        d.follow(ProductListActivity::class.java)
        val ok = d.waitFor { d.shown("Premia Basmati Rice") != null && d.shown("Sona Masoori Rice") != null }
        d.screen("category-products")
        assertTrue(ok)
    }

    @Test
    fun aDepartmentTappedInTheRailIsSelected() {
        d.start()
        d.follow(HomeActivity::class.java)
        d.click(`in`.dmart.R.id.categoryTab)
        val snacks = { views(d.current.window.decorView).firstOrNull { it.id == `in`.dmart.R.id.categoryL1Name && (it as TextView).text == "Snacks" } }
        assertTrue(d.waitFor { snacks() != null })
        tap(snacks()!!)
        // the rail row (the tapped label's row) is marked selected
        assertTrue(d.waitFor { generateSequence(snacks()) { it.parent as? View }.any { it.isSelected } })
    }

    @Test
    fun homeDealsGridOpensTheirProductList() {
        d.start()
        d.follow(HomeActivity::class.java)
        // the "Top deals" widget (six products, no link of its own): its third tile lists them all
        val third = { views(d.current.window.decorView).firstOrNull { it.id == `in`.dmart.R.id.widget_product_list_layout_3 && it.isShown } }
        assertTrue(d.waitFor { third() != null })
        d.click(third()!!)
        d.follow(`in`.dmart.activity.HomePagePLPV2::class.java)
        // the widget's header text is the list's title
        val ok = d.waitFor { d.shown("Premia Toor Dal") != null && d.shown("Premia Basmati Rice") != null && d.shown("Top deals") != null }
        d.screen("home-deals-list")
        assertTrue(ok)
        // a product added, then its minus takes the quantity back to 0: the card offers "Add to cart" again
        val card = { views(d.current.window.decorView).first { it.parent is RecyclerView && views(it).any { v -> v is TextView && v.isShown && v.text.startsWith("Premia Basmati Rice") } } }
        tap(views(card()).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Add to cart" })
        assertTrue(d.waitFor { card().findViewById<TextView>(`in`.dmart.R.id.progress_text)?.text?.toString() == "1" })
        tap(card().findViewById(`in`.dmart.R.id.distributor_layout))
        assertTrue(d.waitFor { views(card()).any { it is TextView && it.isShown && it.text.toString() == "Add to cart" } })
    }

    @Test
    fun offersTabBannerOpensTheOfferPage() {
        d.start()
        d.follow(HomeActivity::class.java)
        tap(views(d.current.window.decorView).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Offers" })
        // the tab's "Buy more, save more" banner (MultiBannersWidget) and its rail under its header
        val banner = { views(d.current.window.decorView).firstOrNull { it.isShown && it.id == `in`.dmart.R.id.layout_lottie_banner_banner_image } }
        assertTrue(d.waitFor { banner() != null && d.shown("Best savings") != null })
        d.screen("offers-tab")
        d.click(banner()!!)
        d.follow(BoGoActivity::class.java)
        assertTrue(d.waitFor(30000) { d.shown("Grocery") != null && d.shown("Home & Kitchen") != null })
    }

    @Test
    fun offerPageListsClassesAndTheirProducts() {
        // the intent DeepLinkRouter builds for a "clp/offers" link
        d.open(Intent(app, BoGoActivity::class.java).putExtra("path", "offers"))
        // v2/clp/offers: the L1 classes, the first one's L2 classes, and its first page of products (v3/plp/dals-pulses)
        assertTrue(d.waitFor { d.shown("Grocery") != null && d.shown("Home & Kitchen") != null && d.shown("Dals & Pulses") != null })
        // a class label that takes two lines shows both
        assertTrue(d.shown("Dals & Pulses")!!.let { it.layout.height <= it.height })
        val ok = d.waitFor { d.shown("Premia Toor Dal") != null }
        d.screen("bogo")
        assertTrue(ok)
    }

    @Test
    fun offerPageClassesFollowTheChosenDepartment() {
        d.open(Intent(app, BoGoActivity::class.java).putExtra("path", "offers"))
        assertTrue(d.waitFor(30000) { d.shown("Dals & Pulses") != null })
        tap(d.shown("Home & Kitchen")!!)
        // the second row now holds the department's own classes
        assertTrue(d.waitFor { d.shown("Detergents") != null && d.shown("Cleaners") != null && d.shown("Dals & Pulses") == null })
        // the chosen department's white label sits on its selected colour
        val chip = generateSequence(d.shown("Home & Kitchen") as View) { it.parent as? View }.first { it.background is GradientDrawable }
        assertEquals(Color.parseColor("#1B5E20"), (chip.background as GradientDrawable).color!!.defaultColor)
        // the second class opens its own products
        tap(d.shown("Cleaners")!!)
        val ok = d.waitFor { d.shown("Floor Cleaner") != null }
        d.screen("bogo-classes")
        assertTrue(ok)
    }

    /** The card of the product named [name] on the BoGo products page. */
    private fun bogoCard(name: String): View? =
        views(d.current.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.toString().contains(name) }
            .firstNotNullOfOrNull { n -> generateSequence(n as View) { it.parent as? View }.firstOrNull { it.id == `in`.dmart.R.id.actions_layout } }

    @Test
    fun offerPageAddsAProductToTheCart() {
        d.open(Intent(app, BoGoActivity::class.java).putExtra("path", "offers"))
        assertTrue(d.waitFor(30000) { bogoCard("Premia Moong Dal") != null })
        tap(views(bogoCard("Premia Moong Dal")!!).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Add to cart" })
        // the card's add button gives way to the quantity stepper, at 1
        val ok = d.waitFor { bogoCard("Premia Moong Dal")?.findViewById<TextView>(`in`.dmart.R.id.layout_item_detail_footer_text)?.let { it.isShown && it.text.toString() == "1" } == true }
        d.screen("bogo-added")
        assertTrue(ok)
    }

    @Test
    fun offerPageStepperRaisesAndLowersTheQuantity() {
        d.open(Intent(app, BoGoActivity::class.java).putExtra("path", "offers"))
        assertTrue(d.waitFor(30000) { bogoCard("Premia Moong Dal") != null })
        tap(views(bogoCard("Premia Moong Dal")!!).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "Add to cart" })
        fun qty(n: String) = d.waitFor { bogoCard("Premia Moong Dal")?.findViewById<TextView>(`in`.dmart.R.id.layout_item_detail_footer_text)?.let { it.isShown && it.text.toString() == n } == true }
        assertTrue(qty("1"))
        d.click(bogoCard("Premia Moong Dal")!!.findViewById(`in`.dmart.R.id.card_right_icon))
        assertTrue(qty("2"))
        d.click(bogoCard("Premia Moong Dal")!!.findViewById(`in`.dmart.R.id.card_image_view))
        assertTrue(qty("1"))
    }
}
