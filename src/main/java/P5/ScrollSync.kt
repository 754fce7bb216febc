package P5

import android.graphics.Rect
import android.view.View
import app.banner3.VideoItemBinder

/** Keeps the video banners of a scrolling page in step with what is on screen. */
object ScrollSync {
    /** Resumes the auto-play banners of [binders] that [scrollView] shows and pauses the others. */
    @JvmStatic
    fun onScrolled(scrollView: View?, binders: List<VideoItemBinder?>?) {
        if (scrollView == null || binders == null) return
        val bounds = Rect()
        scrollView.getHitRect(bounds)
        for (binder in ArrayList(binders)) {
            val view = binder?.binding?.root ?: continue
            if (view.isShown && view.getLocalVisibleRect(bounds)) binder.resumeAutoPlay() else binder.pauseAutoPlay()
        }
    }
}
