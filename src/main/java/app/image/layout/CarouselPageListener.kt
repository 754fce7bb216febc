/*
 * Handles a carousel page change in three steps. It maps the pager position to the real banner
 * index. When that index differs from the owner's currentIndex, it sends one view event through
 * the owner. It then restyles the indicator dots. The shared state, currentIndex and
 * impressionSent, lives on MultiBannersWidget. headersBuilder is accepted but not stored.
 */
package app.image.layout

import app.banner.HeadersBuilder
import app.homepage.quaretia.InfiniteBannerAdapter
import app.readonly.ListUtils
import app.ui.binding.ItemLayoutBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem

/**
 * Page change listener for the banner carousel.
 * Tracks a view event when the real position changes and recolors the
 * indicator dots for the real position.
 */
class CarouselPageListener(
    private val owner: MultiBannersWidget,
    private val itemLayoutBinding: ItemLayoutBinding,
    private val pagerAdapter: InfiniteBannerAdapter,
    headersBuilder: HeadersBuilder,
    private val bannersItem: MultiBannersItem
) : androidx.viewpager.widget.ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageSelected(position: Int) {
        // Built before the try, so the catch block can still style the same layout.
        val topTabLayout = MultiBannersWidget.applyIndicatorLayout(bannersItem, itemLayoutBinding)
        try {
            // Reset just before the check, so repeat events are suppressed only by comparing
            // currentIndex.
            owner.impressionSent = false
            val resolved = pagerAdapter.getRealPosition(position)
            if (!owner.impressionSent && owner.currentIndex != resolved) {
                // When actionUrlArray is null or has no entry at the index, the event carries a
                // null title and id.
                val action = bannersItem.actionUrlArray?.let {
                    ListUtils.getOrNull(resolved, it)
                }
                owner.trackBannerClick("Carousel_Banner_Click_View", action?.title, action?.bannerUniqueId)
                owner.currentIndex = resolved
                owner.impressionSent = true
            }
            // Both colors default to white, so the dots differ only when the item supplies colors.
            val sel = bannersItem.pageIndicatorSelectedColor ?: "#ffffff"
            val unsel = bannersItem.pageIndicatorUnSelectedColor ?: "#ffffff"
            HeadersBuilder.styleIndicatorDots(topTabLayout, resolved, sel, unsel)
        } catch (e: Exception) {
            // Any exception in mapping or tracking falls back to the raw pager position with fixed
            // colors.
            HeadersBuilder.styleIndicatorDots(topTabLayout, position, "#cfcfcf", "#ffffff")
        }
    }
}
