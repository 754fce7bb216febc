package mivofen

import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import com.google.android.exoplayer2.util.Assertions
import app.click2.ReelViewClickListener
import app.collect.BatchResult
import app.collect.BatchType
import androidx.core.content.ContextCompat as ColorResolver
import app.dialogs.CachePolicy
import app.dialogs.DrmConfig
import app.dialogs.DrmSettings
import app.dialogs.ExoPlayerBuilder
import app.dialogs.MediaInfoHolder
import app.dialogs.MediaItemConfig
import app.dialogs.MediaSourceSpec
import app.dialogs.PlayerEngine
import app.dialogs.SourceFactory
import app.dialogs.SourceSettings
import app.dialogs.TimingConfig
import app.handlers.TaggedHandler
import com.google.android.exoplayer2.ui.PlayerView
import `in`.dmart.R
import `in`.dmart.dataprovider.model.mivoFenData.VideoData
import `in`.dmart.landing.MivoFenLandingActivity
import media.MediaSourceBuilder
import ui.reel.PlayerEventListener
import app.errors.AppUtils
import java.util.Collections

/**
 * taskId 0 lays out the player view and close button for the reel type; any other value builds,
 * starts and attaches the player.
 */
class ReelPlayerSetup(
    private val activity: MivoFenLandingActivity,
    private val video: VideoData,
    private val taskId: Int
) : Function0<Unit> {

    override fun invoke() {
        when (taskId) {
            0 -> {
                val binding = activity.binding19 ?: return
                val layoutParams =
                    RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                val isProducts = video.type == "products"
                val extraView = binding.extraView

                if (isProducts) {
                    AppUtils.showView(extraView)
                    try {
                        // The button is shown only when showCloseBtn is exactly "true"; otherwise
                        // its visibility is left unchanged.
                        if (video.showCloseBtn == "true") {
                            activity.binding19?.let {
                                val closeButton = it.imageView as ImageView
                                AppUtils.showView(closeButton)
                                closeButton.setImageResource(R.drawable.ic_close_reel_button_enabled)
                            }
                        }
                    } catch (ignored: java.lang.Exception) {
                    }
                    activity.binding19?.let {
                        val bg = it.extraView
                        val overlayBgColor = video.overlayBgColor
                        // Null or empty colours fall back to the resource colour; a string
                        // Color.parseColor rejects throws, and the background is left unchanged.
                        if (overlayBgColor != null && overlayBgColor.length > 0) {
                            try {
                                bg.setBackgroundColor(Color.parseColor(overlayBgColor))
                            } catch (ignored: Exception) {
                            }
                        } else {
                            bg.setBackgroundColor(
                                ColorResolver.getColor(
                                    bg.context,
                                    R.color.bottom_sheet_overlay_color
                                )
                            )
                        }
                    }

                    // Product reels keep a bottom margin of the _70sdp dimension under the player
                    // view; other reels fill the parent with no margin.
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
                // A new player replaces activity.player here, so this must run only after any
                // earlier player has been released.
                activity.player = ExoPlayerBuilder(activity).build()
                val mediaInfoHolder = MediaInfoHolder()
                val drmConfig = DrmConfig()
                drmConfig.headers = BatchType.EMPTY_MAP
                val emptyBatch = BatchResult.EMPTY
                drmConfig.trackTypes = emptyBatch
                val streamKeys: List<Nothing> = Collections.emptyList()
                val cachePolicy = CachePolicy.DEFAULT
                val videoUrl = video.videoUrl
                // A null videoUrl yields no media item config, and the source is built without a
                // URI.
                val uri = if (videoUrl == null) {
                    null
                } else {
                    Uri.parse(videoUrl)
                }
                // Throws unless either no licence URI is set or a UUID is also given.
                Assertions.checkState(drmConfig.licenseUri == null || drmConfig.uuid != null)
                val mediaMetadataExtractor = MediaSourceSpec(
                    "",
                    SourceFactory(mediaInfoHolder),
                    if (uri != null) {
                        MediaItemConfig(
                            uri,
                            "application/mp4",
                            if (drmConfig.uuid != null) DrmSettings(drmConfig) else null,
                            null,
                            streamKeys,
                            null,
                            emptyBatch
                        )
                    } else {
                        null
                    },
                    TimingConfig(
                        -9223372036854775807L,
                        -9223372036854775807L,
                        -9223372036854775807L,
                        -3.4028235E38f,
                        -3.4028235E38f
                    ),
                    SourceSettings.NONE,
                    cachePolicy
                )
                val createMediaSource = MediaSourceBuilder(
                    TaggedHandler(
                        activity,
                        14
                    )
                )
                    .create(mediaMetadataExtractor)
                val player = activity.player
                player?.let {
                    // Playback starts muted.
                    it.volume = 0.0f
                    it.prepare()
                    val singletonList = Collections.singletonList(createMediaSource)
                    it.prepare()
                    it.setMediaSources(singletonList)
                    // Playback starts at once from the start of the first source.
                    it.playWhenReady = true
                    it.seekToPosition(0, 0L, false)
                    it.play()
                    val isProducts = video.type == "products"
                    // Only product reels set repeat mode 1; other reels keep the player's default.
                    if (isProducts)
                        it.repeatMode = 1
                }

                val playerView = binding.animationView as PlayerView
                playerView.player = player
                playerView.controllerAutoShow = false
                // The controller is turned off, so touches reach the listeners set on this view.
                playerView.useController = false

                // Only "button" reels get the event listener; a failed cast to PlayerEngine is
                // caught and playback goes on without it.
                if (video.type == "button") {
                    try {
                        activity.binding19?.let {
                            val playerView2 = (it.animationView as PlayerView).player
                            if (playerView2 != null) {
                                (playerView2 as PlayerEngine).eventListeners
                                    .addListener(
                                        PlayerEventListener(
                                            2,
                                            playerView2,
                                            activity
                                        )
                                    )
                            }
                        }
                    } catch (ignored: Exception) {

                    }
                }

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
