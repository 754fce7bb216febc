package widgets

import android.graphics.Rect
import android.view.View
import app.banner3.VideoItemBinder

/** Plays and pauses the product page's banner videos with the page. */
class VideoPlaybackHelper {
    companion object {
        @JvmStatic
        fun pausePlayers(binders: List<VideoItemBinder?>?) {
            binders?.forEach { it?.pauseAutoPlay() }
        }

        /** Resumes the videos whose banner shows inside [scrollView]. */
        @JvmStatic
        fun attachPlayers(scrollView: View, binders: List<VideoItemBinder?>?) {
            val visible = Rect()
            scrollView.getHitRect(visible)
            binders?.forEach { binder ->
                val view = binder?.binding?.root ?: return@forEach
                if (view.getLocalVisibleRect(visible)) binder.resumeAutoPlay()
            }
        }
    }
}
