package listeners

import android.view.View
import app.homepage.quaretia2.WidgetCallback

/**
 * A widget bound again with data it had before (kind 0, the product page on resume): its view is
 * shown when ready; when it has nothing new it keeps what it showed.
 */
class DataCallback(private val kind: Int) : WidgetCallback {
    override fun onViewReady(view: View?) {
        view?.visibility = View.VISIBLE
    }

    override fun onRetry() {
        // The widget keeps the view and data it already shows.
    }
}
