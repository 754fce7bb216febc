package app.layout

import android.view.View
import app.homepage.quaretia2.WidgetCallback

/**
 * Widget callback that captures nothing (kind 1: the widgets of the size chart dialog, whose views
 * are already added to the dialog before they load), so a ready view or a retry needs no work.
 */
class HolderCallback(@JvmField val kind: Int) : WidgetCallback {
    override fun onViewReady(view: View?) {
    }

    override fun onRetry() {
    }
}
