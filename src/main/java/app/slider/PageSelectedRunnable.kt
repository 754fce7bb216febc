package app.slider

import app.pdp.ImageVideoSliderWidget
import app.ui.binding.ProductCardBinding
import app.videoplayer.ui.ImageVideoPagerAdapter
import com.google.android.exoplayer2.ui.StyledPlayerView

/**
 * Runs after the product page's image slider settles on a page (TabPageChangeListener 0): a video
 * page starts playing (the others were paused on the page change).
 */
class PageSelectedRunnable(
    private val widget: ImageVideoSliderWidget,
    private val position: Int,
    private val adapter: ImageVideoPagerAdapter,
    private val binding: ProductCardBinding
) : Runnable {
    override fun run() {
        val page = adapter.viewsByPosition[position] ?: return
        val player = page.findViewById<StyledPlayerView>(app.R.id.mPlayerView)?.player ?: return
        player.playWhenReady = true
    }
}
