package app.callbacks3

import app.videoplayer.ui.ImageVideoPagerAdapter
import `in`.dmart.dpdp.zoomimage.DPDPImageZoomActivity

/**
 * Posted after the zoom pager settles on a page (PageChangeListener 0): kind 1 starts the video of
 * that page, if it is one (the other players were paused on the page change).
 */
class BannerBinder(
    private val activity: DPDPImageZoomActivity,
    private val position: Int,
    private val adapter: ImageVideoPagerAdapter,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> activity.playVideo(adapter.viewsByPosition[position])
        }
    }
}
