/*
 * Prepares the reel screen of a MivoFenLandingActivity for one VideoData, with the taskId picking
 * the step. Id 0 lays out the screen. For "products" videos it shows the overlay view, sets its
 * color and gives the player view a bottom margin; otherwise it hides the overlay and fills the
 * parent. In both cases the close button appears only when showCloseBtn is "true". Any other id
 * builds a muted ExoPlayer that starts the video from the beginning, stores it in activity.player
 * for MivoFenTask to pause, resume or release, and attaches it to the controller-less PlayerView.
 * Both steps do nothing when binding19 is null.
 */
package mivofen

import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat as ColorResolver
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import app.click2.ActionClickListener as ReelViewClickListener
import `in`.dmart.R
import `in`.dmart.dataprovider.model.mivoFenData.VideoData
import `in`.dmart.landing.MivoFenLandingActivity
import ui.reel.PlayerEventListener
import app.errors.AppUtils
import java.util.Collections

class ReelPlayerSetup(
    private val activity: MivoFenLandingActivity,
    private val video: VideoData,
    private val taskId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (taskId) {
            0 -> {
                val binding = activity.binding19 ?: return
                // Starts full size in both directions; only the bottom margin differs between the
                // branches.
                val layoutParams =
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // True only for type "products"; a null or other type takes the else branch.
                val isProducts = video.type == "products"
                val extraView = binding.extraView as View

                if (isProducts) {
                    AppUtils.showView(extraView)
                    try {
                        if (video.showCloseBtn == "true") {
                            activity.binding19?.let {
                                val closeButton = it.imageView as ImageView
                                AppUtils.showView(closeButton)
                                // Product reels use the enabled close icon, other reels the plain
                                // one.
                                closeButton.setImageResource(R.drawable.ic_close_reel_button_enabled)
                            }
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                    activity.binding19?.let {
                        val bg = it.extraView as View
                        val overlayBgColor = video.overlayBgColor
                        // A non-empty value goes through Color.parseColor, e.g. "#80000000"; an
                        // unparseable one throws, is caught, and leaves the background unchanged
                        // rather than using the default color.
                        if (overlayBgColor != null && overlayBgColor.length > 0) {
                            try {
                                bg.setBackgroundColor(Color.parseColor(overlayBgColor))
                            } catch (ignored: Exception) {
                            }
                        } else {
                            // A null or empty overlayBgColor falls back to the
                            // bottom_sheet_overlay_color resource.
                            bg.setBackgroundColor(
                                ColorResolver.getColor(
                                    bg.context,
                                    R.color.bottom_sheet_overlay_color
                                )
                            )
                        }
                    }

                    // Only product reels get a bottom margin, the _70sdp dimension in pixels;
                    // other reels get none.
                    layoutParams.setMargins(
                        0,
                        0,
                        0,
                        activity.resources.getDimensionPixelSize(R.dimen._70sdp)
                    )
                } else {
                    AppUtils.hideView(extraView)
                    try {
                        if (video.showCloseBtn == "true") {
                            activity.binding19?.let {
                                val closeButton = it.imageView as ImageView
                                AppUtils.showView(closeButton)
                                closeButton.setImageResource(R.drawable.ic_close_reel_button)
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    layoutParams.setMargins(0, 0, 0, 0)
                }
                binding.animationView.layoutParams = layoutParams
            }
            else -> {
                val binding = activity.binding19 ?: return
                // Each run builds a new player and overwrites activity.player.
                activity.player = ExoPlayer.Builder(activity).build()
                val videoUrl = video.videoUrl
                // A null videoUrl yields a media item without a URI.
                val uri = if (videoUrl == null) {
                    null
                } else {
                    Uri.parse(videoUrl)
                }
                // The MIME type is fixed as "application/mp4" whatever the URL.
                val mediaItem = MediaItem.Builder().setMediaId("").setUri(uri).setMimeType("application/mp4").build()
                val createMediaSource: MediaSource = ProgressiveMediaSource.Factory(DefaultDataSource.Factory(activity))
                    .createMediaSource(mediaItem)
                val player = activity.player
                player?.let {
                    // Volume 0 mutes playback; playWhenReady together with play() starts it at
                    // once, from position 0 of item 0.
                    it.volume = 0.0f
                    it.prepare()
                    val singletonList = Collections.singletonList(createMediaSource)
                    it.prepare()
                    // Replaces the playlist with the single progressive source.
                    it.setMediaSources(singletonList)
                    it.playWhenReady = true
                    it.seekTo(0, 0L)
                    it.play()
                    val isProducts = video.type == "products"
                    if (isProducts)
                        // Repeat mode 1 is Player.REPEAT_MODE_ONE, so product videos loop; other
                        // types keep the default and play once.
                        it.repeatMode = 1
                }

                val playerView = binding.animationView as PlayerView
                playerView.player = player
                playerView.controllerAutoShow = false
                // Controls are turned off, so the view shows only the video.
                playerView.useController = false

                // Only "button" reels get the event listener; a failed cast to Player.Listener is
                // caught and playback goes on without it.
                if (video.type == "button") {
                    try {
                        activity.binding19?.let {
                            // Reads the player back from the view, which is the one set just
                            // above.
                            val playerView2 = (it.animationView as PlayerView).player
                            if (playerView2 != null) {
                                (playerView2 as ExoPlayer)
                                    .addListener(
                                        PlayerEventListener(
                                            2,
                                            playerView2,
                                            activity
                                        ) as Player.Listener
                                    )
                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }

                // badgeImage gets this click listener on every player setup, whatever the video
                // type.
                binding.badgeImage.setOnClickListener(
                    ReelViewClickListener(
                        10,
                        activity,
                        binding
                    )
                )
            }
        }
    }
}
