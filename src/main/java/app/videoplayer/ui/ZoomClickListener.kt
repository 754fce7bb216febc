/*
 * Routes a tap to one of several screens based on action, casting target to the adapter or holder
 * that this action expects. The two must be paired, or onClick throws ClassCastException.
 * Depending on action, a tap opens a zoom screen, applies a choice from a dialog, scrolls a
 * carousel, moves a pager to the tapped position, or reports the position to a callback.
 */
package app.videoplayer.ui

import android.view.View
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import app.imagezoom.ImageVideoListAdapter
import app.imagezoom.ImageZoomCallback
import app.plp.widget.ProductCarouselWidget
import app.productview.MediaPagerAdapter
import app.productview.QuickViewController
import app.productview.ReviewHolder
import app.ui.adapter.MultiViewAdapter
import app.ui.adapter.MultiViewTypeAdapter
import app.ui.adapter.RemoveItemsAdapter
import app.ui.binding.ProductCardBinding2 as ProductGalleryBinding
import app.view.navigation.CategoryFragmentHost
import `in`.dmart.dpdp.zoomimage.DPDPImageZoomActivity
import listeners.PositionCallback

/**
 * target is typed Any because each action works with a different owner type; position is the
 * tapped index passed on to that owner.
 */
class ZoomClickListener(
    val target: Any,
    val position: Int,
    val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Any action value outside 0 to 5 falls to the else branch and opens the zoom screen of
        // MediaPagerAdapter.
        when (action) {
            // view!! requires a non-null clicked view.
            0 -> (target as ImageVideoPagerAdapter).openZoomActivity(view!!, position)

            1 -> {
                val adapter = target as RemoveItemsAdapter
                val selected = adapter.selectedIndex
                val host = adapter.host as CategoryFragmentHost
                // Tapping the entry that is already selected skips applying the value, but the
                // dialog is dismissed either way.
                if (position != selected) {
                    CategoryFragmentHost.applyValue(host, (adapter.config as FloatArray)[position])
                }
                host.dialog.dismiss()
            }

            2 -> {
                val pa = target as MultiViewTypeAdapter
                val widget = pa.callback as ProductCarouselWidget?
                if (widget != null) {
                    val products = widget.products
                    if (products != null && products.isNotEmpty()) {
                        // A null binding yields -1, so the scroll is skipped, just as it is when
                        // the container has no children yet.
                        val binding = widget.binding
                        // Only scroll once the carousel items have been laid out
                        if ((if (binding != null) (binding.detailsContainer as android.view.ViewGroup).childCount else -1) > 0) {
                            widget.scrollToPosition(position, widget.products!!.size)
                        }
                    }
                }
            }

            3 -> {
                val adapter = target as ImageVideoListAdapter
                val zoomCb = adapter.callback as ImageZoomCallback
                (zoomCb as DPDPImageZoomActivity).apply {
                    // The pager lands at currentPosition plus the tapped index, so position acts
                    // as an offset from the activity's current position.
                    this.selectedPosition = this@ZoomClickListener.position
                    scrollToInitialPosition()
                    (binding.pagerView as ViewPager).currentItem =
                        currentPosition + this@ZoomClickListener.position
                }
            }

            4 -> {
                val adapter = target as MultiViewAdapter
                (adapter.listener as PositionCallback).invoke(position)
            }

            5 -> {
                val holder = target as ReviewHolder
                // Nothing happens when the holder has no listener; otherwise the quick view's
                // pager is refreshed before its item moves to count plus the tapped index.
                holder.adapterListener?.apply {
                    val quickView = primary as QuickViewController
                    quickView.selectedIndex = this@ZoomClickListener.position
                    quickView.refreshPager()
                    ((this@apply.secondary as ProductGalleryBinding).badgeImage as ViewPager).currentItem =
                        quickView.count + this@ZoomClickListener.position
                }
            }

            else -> (target as MediaPagerAdapter).openZoomActivity(view!!, position)
        }
    }
}
