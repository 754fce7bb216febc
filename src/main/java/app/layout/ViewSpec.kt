package app.layout

import android.view.View
import app.homepage.quaretia2.WidgetCallback

/**
 * Callback of a widget reloaded in place on a dynamic page: the reloaded view is shown; a failed
 * reload keeps the view as it was.
 */
class ViewSpec(private val kind: Int) : WidgetCallback {
    override fun onViewReady(view: View?) {
        view?.visibility = View.VISIBLE
    }

    override fun onRetry() {
    }
}
