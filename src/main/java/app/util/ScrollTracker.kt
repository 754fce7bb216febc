package app.util

import android.graphics.Rect
import android.view.View
import app.plp.widget.ProductCarouselWidget

/** Tells the product rails of a scrolling page when they come on and go off screen. */
object ScrollTracker {
    /** Resumes the rails of [widgets] that [scrollView] shows (they then log their view) and pauses the others. */
    @JvmStatic
    fun onScrolled(scrollView: View?, widgets: List<ProductCarouselWidget?>?) {
        if (scrollView == null || widgets == null) return
        val bounds = Rect()
        scrollView.getHitRect(bounds)
        for (widget in ArrayList(widgets)) {
            val view = widget?.binding?.root ?: continue
            if (view.isShown && view.getLocalVisibleRect(bounds)) widget.onResume() else widget.onPause()
        }
    }
}
