/*
 * Reacts to page selection in one of two pagers, chosen by kind. Kind 0 maps the pager position to
 * a real item index for the zoom activity and stores it there. It then calls
 * scrollToInitialPosition and pauseAllPlayers and posts a BannerBinder. Any other kind stores the
 * index in the quick view controller, refreshes its pager and pauses its videos. Exceptions in
 * both branches are swallowed, and the scroll callbacks do nothing.
 */
package app.imagezoom

import androidx.viewpager.widget.ViewPager
import app.callbacks3.BannerBinder
import app.homepage.quaretia.RecyclingPagerAdapter
import app.productview.MediaPagerAdapter
import app.productview.QuickViewController
import app.videoplayer.ui.ImageVideoPagerAdapter
import `in`.dmart.dpdp.zoomimage.DPDPImageZoomActivity

class PageChangeListener(
    private val adapter: RecyclingPagerAdapter,
    private val target: Any,
    private val kind: Int
) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val pagerAdapter = adapter as ImageVideoPagerAdapter
                val imageViewer = target as DPDPImageZoomActivity
                try {
                    // The screen gets the index before the calls below run.
                    val realPos = pagerAdapter.getRealPosition(position)
                    imageViewer.realPosition = realPos
                    imageViewer.scrollToInitialPosition()
                    imageViewer.pauseAllPlayers()

                    (imageViewer.binding.pagerView as ViewPager).post(
                        BannerBinder(
                            imageViewer,
                            realPos,
                            pagerAdapter,
                            1
                        )
                    )
                } catch (ignore: Exception) {
                } }
            else -> {
                val quickViewCallback = adapter as MediaPagerAdapter
                val quickViewController = target as QuickViewController
                try {
                    val realPos = quickViewCallback.getRealPosition(position)
                    quickViewController.selectedIndex = realPos
                    quickViewController.refreshPager()
                    quickViewController.pauseAllVideos()
                } catch (ignore: Exception) { } } } }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        when (kind) {
            0 -> {}
            else -> {} } }
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            0 -> {
            }
            else -> { } }
    }
}
