package app.cart

import android.view.View

/**
 * Buttons of the past-orders page: 0 the "no past orders" button (back to the home screen), 1 the
 * "no search result" button and 2 the clear icon of the search box (both clear the search).
 */
class DorroMexClickListener(private val fragment: DorroMexFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> fragment.baseActivity?.openHomeScreen()
            else -> fragment.clearSearch()
        }
    }
}
