package app.videoplayer.listeners

import android.app.Dialog
import `in`.dmart.videoplayer.VideoPlayerActivity

/**
 * The full-screen window the video player view is moved into. Back leaves full screen, putting the
 * view back into the page, instead of leaving the player.
 */
class FullScreenDialog(private val activity: VideoPlayerActivity) :
    Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (activity.isFullScreen) activity.exitFullScreen() else super.onBackPressed()
    }
}
