package app.productview

import android.view.View
import app.errors.AppUtils
import app.ui.binding.VideoPageBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

/**
 * A video page of the product gallery: when its video ends ([Player.STATE_ENDED]) the play badge
 * shows again and the player rewinds to the start and stays paused. [mode] tells where it was
 * registered; all modes behave alike.
 */
class VideoEndListener(val mode: Int, val page: VideoPageBinding, val player: ExoPlayer) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_ENDED) {
            AppUtils.showView(page.badge)
            player.seekTo(0, 0L)
            player.playWhenReady = false
        }
    }
}

/** A tap on a video page plays or pauses it; the play badge hides while playing and shows otherwise. */
class VideoTapListener(val player: ExoPlayer, val page: VideoPageBinding, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        player.playWhenReady = !player.playWhenReady
        if (page.badge.visibility == View.VISIBLE) AppUtils.setInvisible(page.badge) else AppUtils.showView(page.badge)
    }
}
