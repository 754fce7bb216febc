package `in`.dmart.search

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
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
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity
import org.junit.Assert.assertEquals

/**
 * Part 3 (browse and search) against the backend stand-in (stubs/backend: BrowseRoutes, catalog.json):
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

    private fun views(root: View): List<View> =
        if (root is ViewGroup) listOf(root) + (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else listOf(root)

    private fun shown(text: String): TextView? = views(d.current.window.decorView)
        .filterIsInstance<TextView>().firstOrNull { it.isShown && it.text.toString().contains(text) }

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
    private fun snap(name: String) {
        d.screen(name)
        views(d.current.window.decorView).forEach { it.clearAnimation() }
        d.screen(name)
    }

    @Test
    fun searchForATermListsTheBackendsProducts() {
        // as HomeClickListener2 (home's search bar) opens it
        d.open(Intent(app, SearchActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        val box = views(d.current.window.decorView).filterIsInstance<EditText>().first { it.isShown }
        box.setText("dal")
        // suggestions from v3/suggestions/dal
        assertTrue(d.waitFor { shown("Premia Toor Dal") != null })
        d.screen("rt6c-search-suggestions")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        d.follow(ProductListActivity::class.java)
        assertTrue(d.waitFor { shown("Premia Moong Dal") != null && shown("Premia Chana Dal") != null })
        snap("rt6c-search-results")
    }

    @Test
    fun categoryListShowsItsProducts() {
        // the intent DeepLinkRouter builds for a "plp/dals-pulses" link
        d.open(dalsPulses)
        val ok = d.waitFor { shown("Premia Toor Dal") != null && shown("Premia Chana Dal") != null }
        snap("rt6c-category-list")
        assertTrue(ok)
    }

    @Test
    fun sortByPriceReordersTheList() {
        // the start loads the app's messages (v1/bundle), which switch the sort and filter buttons on
        d.start()
        d.follow(HomeActivity::class.java)
        d.open(dalsPulses)
        assertTrue(d.waitFor { shown("Premia Chana Dal") != null })
        tap(shown("Sort")!!)
        d.follow(SortFilterDialogActivity::class.java)
        tap(shown("Price - Low to High")!!)
        d.click(`in`.dmart.R.id.applyButton)
        d.returnResult()
        // the list reloads with sort=price_asc: cheapest first
        val names = { views(d.current.window.decorView).filterIsInstance<TextView>().filter { it.isShown && it.text.startsWith("Premia") }.map { it.text.toString().substringBefore(" :") } }
        val ok = d.waitFor { names() == listOf("Premia Chana Dal", "Premia Moong Dal", "Premia Toor Dal") }
        snap("rt6c-sorted-list")
        assertEquals(listOf("Premia Chana Dal", "Premia Moong Dal", "Premia Toor Dal"), names())
        assertTrue(ok)
    }
}
