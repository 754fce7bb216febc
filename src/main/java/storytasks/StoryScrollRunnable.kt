package storytasks

import androidx.recyclerview.widget.LinearLayoutManager
import app.home.banner.BannerWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel

/**
 * Posted once a story / reel row of a BannerWidget has laid out (kind 11): the visible range is
 * recorded on the widget and the reel at its start is set playing, as the row's scroll listener
 * (ActionTask 2) does after each scroll.
 */
class StoryScrollRunnable(
    private val widget: BannerWidget,
    private val layoutManager: LinearLayoutManager,
    private val items: List<DataModel?>?,
    private val kind: Int
) : Runnable {
    override fun run() {
        if (items.isNullOrEmpty()) return
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        widget.itemWidth = first
        widget.itemHeight = last
        widget.selectedIndex = first
        try {
            app.dispatch2.ActionRunner(widget, first, last, 20).invoke()
        } catch (_: Exception) {
        }
    }
}
