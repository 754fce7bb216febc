/*
 * Runs after a banner image load attempt and switches a pager page between its banner image and
 * its placeholder according to kind. Kinds 0 and 2 mark the pager's image as loaded, hide the
 * placeholder and show the banner. Kind 1 and every other value mark it not loaded, hide the
 * banner and show the placeholder. In each case, when a pager is given, the row's root layout is
 * recorded as the pager's item layout.
 */
package app.homepage.quaretia

import android.widget.ImageView
import android.widget.LinearLayout
import app.ui.binding.TabLayoutBinding
import `in`.dmart.infiniteViewPager.AutoScrollViewPager
import `in`.dmart.ui.ProportionalImageView
import extensions.hideView
import extensions.showView

/**
 * Implements a no-argument function type, so an instance can be passed straight to the image
 * loaders as a listener. The adapter passes kinds 0 and 2 as the first callback of each loader
 * call and kinds 1 and 3 as the second.
 */
class ImageLoadCallback(
    val vpPages: AutoScrollViewPager?,
    val rowBinding: TabLayoutBinding,
    val kind: Int
) :
    () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                if (vpPages != null) {
                    val root = rowBinding.rootGroup as LinearLayout
                    vpPages.imageLoaded = true;
                    vpPages.itemLayout = root
                }
                hideView((rowBinding.imgPageritemPlaceholder as ImageView))
                showView((rowBinding.imgPageritemTopbanner as ProportionalImageView))
            }
            1 -> {
                if (vpPages != null) {
                    val root = rowBinding.rootGroup as LinearLayout
                    vpPages.imageLoaded = false;
                    vpPages.itemLayout = root
                }
                hideView((rowBinding.imgPageritemTopbanner as ProportionalImageView))
                showView((rowBinding.imgPageritemPlaceholder as ImageView))
            }
            2 -> {
                if (vpPages != null) {
                    val root = rowBinding.rootGroup as LinearLayout
                    vpPages.imageLoaded = true;
                    vpPages.itemLayout = root
                }
                hideView((rowBinding.imgPageritemPlaceholder as ImageView))
                showView((rowBinding.imgPageritemTopbanner as ProportionalImageView))
            }
            else -> {
                if (vpPages != null) {
                    val root = rowBinding.rootGroup as LinearLayout
                    vpPages.imageLoaded = false;
                    vpPages.itemLayout = root
                }
                hideView((rowBinding.imgPageritemTopbanner as ProportionalImageView))
                showView((rowBinding.imgPageritemPlaceholder as ImageView))
            }
        }
    }

}
