package app.listener

import android.view.View

/**
 * The pick-up point screens: a click on a point's row (its view carries the PickUpPoint as tag),
 * and on a filter chip.
 */
interface PickUpClickListener : View.OnClickListener {
    fun chipOnClickListener(view: View?) {}
}
