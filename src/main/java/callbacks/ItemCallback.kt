package callbacks

import app.homepage.quaretia.HomeTabsAdapter

/**
 * Runs when the rail products' sheet opened from a home tab closes (ClickHandler kind 12, kind 9
 * here): the tab's products are redrawn, so quantities changed in the sheet show.
 */
class ItemCallback(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as HomeTabsAdapter).notifyDataSetChanged()
    }
}
