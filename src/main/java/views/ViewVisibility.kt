package views

import android.view.View

/** Shows the view when [show] is true and hides it (gone) otherwise; returns [show]. */
fun View.showIf(show: Boolean): Boolean {
    visibility = if (show) View.VISIBLE else View.GONE
    return show
}
