/*
 * Handles clicks on the video player's controls, choosing the action by clickType and reading and
 * writing state on the activity. Type 0 releases the player and closes the screen. Type 1 toggles
 * full screen by moving the player view into a dialog. Type 2 flips the sound flag and refreshes
 * the icon. Type 3 starts playback, and any other value pauses it, with each of these swapping
 * which of rewindButton and forwardButton is visible.
 */
package app.videoplayer.listeners

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.videoplayer.VideoPlayerActivity

class VideoControlClickListener(
    val videoPlayerActivity: VideoPlayerActivity,
    val clickType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        with(videoPlayerActivity) {
            when (clickType) {
                0 -> {
                    // The player is released before finish, so it does not outlive the screen.
                    releasePlayer()
                    finish()
                }

                1 -> {
                    if (!isFullScreen) {
                        // With no binding the click does nothing, and the orientation stays as it
                        // is.
                        val playerView = binding?.searchField ?: return
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        (playerView.parent as ViewGroup).removeView(playerView)
                        val dialog = fullScreenDialog
                        dialog?.addContentView(
                            playerView,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                        fullScreenButton?.setImageDrawable(ColorResolver.getDrawable(this, R.drawable.ic_fullscreen_exit))
                        // The flag is set before the dialog shows, so the next click on this
                        // control goes to exitFullScreen.
                        isFullScreen = true
                        fullScreenDialog?.show()
                    } else {
                        exitFullScreen()
                    }
                }

                2 -> {
                    // The flag is flipped first, so updateVolumeIcon receives the new state
                    // together with the clicked icon and the player.
                    isSoundOn = !isSoundOn
                    VideoPlayerActivity.updateVolumeIcon(isSoundOn, v as ImageView,player)
                }

                3 -> {
                    player?.setPlayWhenReady(true)
                    rewindButton?.let { AppUtils.hideView(it) }
                    forwardButton?.let { AppUtils.showView(it) }
                }

                else -> {
                    // Negative values and values above 3 all land here and pause playback.
                    player?.setPlayWhenReady(false)
                    rewindButton?.let { AppUtils.showView(it) }
                    forwardButton?.let { AppUtils.hideView(it) }
                }
            }
        }
    }
}
