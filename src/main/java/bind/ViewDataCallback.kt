package bind

import android.view.View
import app.homepage.quaretia2.WidgetCallback

/**
 * A product page widget's answer about its view in the page (kind 1): shown once the widget has
 * its data bound, hidden when it has nothing to show.
 */
class ViewDataCallback(private val view: View?, private val kind: Int) : WidgetCallback {
    override fun onViewReady(ready: View?) {
        view?.visibility = View.VISIBLE
    }

    override fun onRetry() {
        view?.visibility = View.GONE
    }
}
