package app.listeners

import android.view.View

/**
 * Click listener of a view that only takes the tap so it does not reach the card below, such as
 * the "unavailable" button of a product card ([kind] 3).
 */
class NoActionClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) = Unit
}
