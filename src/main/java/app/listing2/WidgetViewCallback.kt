/*
 * Receives callbacks for the widget at position in the fragment's widgetContainer; a retry hides
 * that child view, and a ready view needs no action.
 */
package app.listing2

import android.view.View
import app.errors.AppUtils as ViewUtils
import app.homepage.quaretia2.WidgetCallback

class WidgetViewCallback(
    private val fragment: ProductListingFragment,
    private val position: Int,
    private val type: Int
) : WidgetCallback {

    override fun onViewReady(view: View?) {
        // nothing to do once the view is ready
    }

    override fun onRetry() {
        // getChildAt returns null for an index out of range, so nothing is hidden then.
        fragment.binding?.widgetContainer?.getChildAt(position)?.let {
            ViewUtils.hideView(it)
        }
    }

    private fun bindView(view: View?) {
    }
}
