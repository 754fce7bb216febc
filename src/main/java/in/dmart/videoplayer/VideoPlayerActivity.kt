/*
 * Plays one video from the videoUrl intent extra in an ExoPlayer attached to the bound player
 * view. Custom controls for full screen, volume, rewind and forward are wired to
 * VideoControlClickListener. onCreate builds the player over an HTTP data source, wrapped in the
 * application's cache when one exists, and starts playback at once. Full screen works by moving
 * the player view between its inline container and FullScreenDialog: onResume moves it into the
 * dialog while isFullScreen is set, and exitFullScreen moves it back. releasePlayer stops and
 * frees the player, both on Back and on destroy.
 */
package `in`.dmart.videoplayer

import com.google.android.exoplayer2.Player as BottomNavController

import androidx.core.content.ContextCompat as ColorResolver

import app.errors.AppUtils

import app.videoplayer.ui.PlayerEventHandler

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory as RendererFactory
import com.google.android.exoplayer2.upstream.DataSource

import com.google.android.exoplayer2.upstream.cache.Cache as PlayerCache

import com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory as PinCodeListener

import com.google.android.exoplayer2.ExoPlayer as BannerAd
import com.google.android.exoplayer2.MediaItem as MediaEntry
import com.google.android.exoplayer2.ExoPlayer.Builder as Callback2

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import com.google.android.exoplayer2.ui.StyledPlayerView

import androidx.appcompat.app.AppCompatActivity

import app.videoplayer.listeners.VideoControlClickListener
import app.videoplayer.listeners.FullScreenDialog

import `in`.dmart.DmartApplication
import `in`.dmart.R

import com.google.android.exoplayer2.source.MediaSource as MediaSessionTarget
import com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory as SourceFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory as SourceProvider

import app.text.StringUtils

import app.ui.binding.SearchBarBinding

import android.widget.FrameLayout as CategoryFragmentHost

class VideoPlayerActivity : AppCompatActivity() {
    /**
     * Read by onResume to restore the full-screen layout. exitFullScreen clears it.
     */
    var isFullScreen = false
    var fullScreenDialog: FullScreenDialog? = null
    @JvmField
    var player: BannerAd? = null
    var fullScreenButton: ImageView? = null
    var volumeButton: ImageView? = null
    lateinit var cacheDataSourceFactory: PinCodeListener
    @JvmField
    var binding: SearchBarBinding? = null
    @JvmField
    var rewindButton: ImageButton? = null
    @JvmField
    var forwardButton: ImageButton? = null

    /**
     * Starts on. updateVolumeIcon maps it to volume 1.0 or 0.
     */
    var isSoundOn = true

    companion object {

        const val DEFAULT_INT = 0

        /**
         * Static, so callers can pass this activity's fields. It sets full or zero volume and the
         * matching icon, and skips whichever argument is null. When onCreate calls it, the player
         * does not exist yet, so only the icon changes.
         */
        @JvmStatic
        fun updateVolumeIcon(
            isSoundOn: Boolean,
            volumeButton: ImageView?,
            player: BannerAd?
        ) {
            try {
                if (isSoundOn) {
                    player?.setVolume(1.0f)
                    volumeButton?.setImageResource(R.drawable.ic_volume_up_black_24dp)
                } else {
                    player?.setVolume(0f)
                    volumeButton?.setImageResource(R.drawable.ic_volume_off_black_24dp)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Undoes the full-screen move: it locks portrait, moves the player view from its current
     * parent back into binding.label, restores wrap-content height, dismisses the dialog and
     * resets the icon. Does nothing when binding is null.
     */
    fun exitFullScreen() {
        val target = binding
        if (target != null) {
            val playerView = target.searchField
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            (playerView.parent as ViewGroup).removeView(playerView)
            val target2 = binding
            if (target2 != null) {
                (target2.label as ViewGroup).addView(playerView)
            }
            playerView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFullScreen = false
            fullScreenDialog?.dismiss()
            fullScreenButton?.setImageDrawable(
                ColorResolver.getDrawable(
                    this,
                    R.drawable.ic_fullscreen_expand
                )
            )
        }
    }

    /**
     * Stops the player the view holds, seeks it to 0, releases it and detaches it. The null checks
     * let this run twice, as happens on Back followed by onDestroy. Any exception is ignored.
     */
    fun releasePlayer() {
        try {
            val target = binding
            if (target != null) {
                val youtubePlayerView = target.searchField as StyledPlayerView?
                if (youtubePlayerView != null) {
                    if (youtubePlayerView.player != null) {
                        (youtubePlayerView.player as BannerAd).stop()
                    }
                    if (youtubePlayerView.player != null) {
                        (youtubePlayerView.player as BottomNavController).seekTo(
                            0L
                        )
                    }
                    if (youtubePlayerView.player != null) {
                        (youtubePlayerView.player as BannerAd).release()
                    }
                    youtubePlayerView.player = null
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onBackPressed() {
        // Releasing before super stops playback before the activity starts finishing.
        releasePlayer()

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            VideoPlayerViews.inflate(layoutInflater)
        setContentView(binding!!.root)

        // Created up front so that onResume and exitFullScreen can use it.
        fullScreenDialog = FullScreenDialog(this)

        val frameLayout: CategoryFragmentHost? =
            binding?.searchField?.findViewById(R.id.exo_controller_v2)
        fullScreenButton = frameLayout?.findViewById(R.id.exo_fullscreen_icon)

        val fullScreenFrameLayout = frameLayout?.findViewById<FrameLayout>(R.id.exo_media_id)
        fullScreenFrameLayout?.setOnClickListener(VideoControlClickListener(this, 1))

        volumeButton = frameLayout?.findViewById(R.id.exo_volumeControl_iv)
        updateVolumeIcon(isSoundOn, volumeButton, player)
        volumeButton?.setOnClickListener(
            VideoControlClickListener(
                this,
                2
            )
        )

        rewindButton = frameLayout?.findViewById(R.id.exo_rew)
        forwardButton = frameLayout?.findViewById(R.id.exo_ffwd)
        // At start the rewind control is hidden and forward is shown; both still get listeners
        // below.
        rewindButton?.let { AppUtils.hideView(it) }
        forwardButton?.let { AppUtils.showView(it) }

        rewindButton?.setOnClickListener(
            VideoControlClickListener(
                this,
                3
            )
        )
        forwardButton?.setOnClickListener(
            VideoControlClickListener(
                this,
                4
            )
        )

        // Without a videoUrl no player is built, and player stays null.
        val videoUrl = intent.getStringExtra("videoUrl")

        if (videoUrl != null) {
            // Any exception during setup is caught and dropped, which leaves the screen without
            // playback.
            try {
                val rendererFactory = RendererFactory()
                // Allows redirects that switch between HTTP and HTTPS.
                rendererFactory.setAllowCrossProtocolRedirects(true)

                val dmartApplication = DmartApplication.instance

                val bandwidthMeter: PlayerCache? = dmartApplication?.cache
                val pinCodeListener: PinCodeListener
                // Both branches build a CacheDataSource factory with the HTTP upstream and the
                // same flags. Only the second one attaches the application's cache.
                if (bandwidthMeter == null) {
                    pinCodeListener = PinCodeListener()
                    pinCodeListener.setUpstreamDataSourceFactory(rendererFactory)
                    pinCodeListener.setFlags(2)
                } else {
                    pinCodeListener = PinCodeListener()
                    pinCodeListener.setCache(bandwidthMeter)
                    pinCodeListener.setUpstreamDataSourceFactory(rendererFactory)
                    pinCodeListener.setFlags(2)
                }

                cacheDataSourceFactory = pinCodeListener
                // The cache factory is used only when a cache exists; otherwise requests go
                // straight to the HTTP factory.
                val dataSourceFactory: DataSource.Factory =
                    if (bandwidthMeter == null) rendererFactory else cacheDataSourceFactory

                val builder =
                    Callback2(this)
                // The player's default source factory and the progressive source built below share
                // this data source factory, so both follow the same cache choice.
                builder.setMediaSourceFactory(SourceProvider(dataSourceFactory))
                // The new player is attached to the view, which is set to keep its last frame when
                // the player is reset.
                player = builder.build()
                (binding?.searchField as StyledPlayerView?)?.player = player

                (binding?.searchField as StyledPlayerView?)?.setKeepContentOnPlayerReset(true)

                // The URL is parsed as given and loaded as a progressive single-file stream.
                val mediaItem = MediaEntry.fromUri(Uri.parse(videoUrl))

                val mediaSource: MediaSessionTarget =
                    SourceFactory(dataSourceFactory).createMediaSource(
                        mediaItem
                    )

                player?.setMediaSource(mediaSource)
                // prepare and setPlayWhenReady(true) start loading and playback without a tap.
                // PlayerEventHandler is added after prepare.
                player?.prepare()

                val eventListener =
                    PlayerEventHandler(this, 2)
                player?.addListener(eventListener)
                player?.setPlayWhenReady(true)
                // The URL is logged only when every setup step before it succeeded.
                StringUtils.logImageUrl(videoUrl)
            } catch (e: Exception) {
            }
        }

        // binding.list gets its own listener with code 0, separate from the player controls.
        binding?.list?.setOnClickListener(VideoControlClickListener(this, 0))

    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Moves the player view into the dialog at full size, shows the shrink icon and opens the
        // dialog. With isFullScreen false nothing happens, so a normal resume keeps the inline
        // layout.
        if (isFullScreen) {
            val target = binding
            if (target != null) {
                val view = target.searchField
                (view.parent as ViewGroup).removeView(view)
                fullScreenDialog?.addContentView(
                    view,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                fullScreenButton?.setImageDrawable(
                    ColorResolver.getDrawable(
                        this,
                        R.drawable.ic_fullscreen_shrink
                    )
                )
                fullScreenDialog?.show()
            }
        }
    }

}
