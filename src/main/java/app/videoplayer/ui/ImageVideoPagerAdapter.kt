/*
 * Backs a ViewPager of product images and videos. createView inflates a video or image page for
 * each entry of mediaList, and destroyItem tears down a page's video player when the pager
 * discards it. Each video page gets its own ExoPlayer that reads through the application cache
 * when one exists, starts muted, and hands its player view to playerCallback. Image pages load a
 * built path, in a zoomable view when zoomEnabled is set. viewsByPosition tracks the live pages,
 * and tapping a page when zoomFlag is "true" reaches openZoomActivity through ZoomClickListener.
 */
package app.videoplayer.ui

import address.session.DmUiHelper
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.upstream.cache.CacheDataSource.Factory as PinCodeListener
import app.checkout.slots.ClickDispatcher
import com.google.android.exoplayer2.MediaItem as MediaItemBuilder
import com.google.android.exoplayer2.ExoPlayer.Builder as PlayerBuilder
import com.google.android.exoplayer2.ExoPlayer as VideoPlayer
import app.errors.AppUtils
import app.handlers.ClickHandler
import app.homepage.quaretia.RecyclingPagerAdapter
import app.pref.ViewHelper
import app.dorromex.adapter.ItemClickListener
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory as HttpConfig
import app.errors.AppUtils as ImageUrlHelper
import `in`.dmart.DmartApplication
import `in`.dmart.activity.TouchImageView
import `in`.dmart.dpdp.zoomimage.DPDPImageZoomActivity
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import media.MediaType
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory as CacheSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory as ProgressiveSourceFactory
import com.google.android.exoplayer2.Player as PlayerControl

/**
 * zoomEnabled picks the zoomable image view and the zoom image extension, and it hides the
 * volume-off icon on video pages; zoomFlag must be the exact string "true" for taps to be wired;
 * title is also passed to the zoom screen.
 */
class ImageVideoPagerAdapter constructor(val mediaList: ArrayList<ImageVideoListData?>?, val zoomFlag: String?, val title: String?, val zoomEnabled: Boolean, val useCircleCrop: Boolean, val playerCallback: PlayerViewCallback?, val tag: String?) : RecyclingPagerAdapter() {
    /**
     * Every video page rebuilds this in createView, so it holds the factory of the last video page
     * created; reading it before any video page exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cacheDataSourceFactory: PinCodeListener
    var videoReady = false

    /** The pages' sound: videos start muted and the volume icon turns it on (ClickDispatcher 1). */
    var isSoundOn = false
    /** The number of items (pages repeat them). */
    val realCount: Int get() = getItemCount()
    /** The product and page the play/pause and volume taps are logged under. */
    val productName: String? get() = title
    val pageTitle: String? get() = tag

    /**
     * Live page views keyed by pager position: createView adds a key and destroyItem removes the
     * same key, and LinkedHashMap keeps them in creation order.
     */
    val viewsByPosition = LinkedHashMap<Int, View>()

    /**
     * Maps a looping pager position to a list index, treating position 0 and count - 1 as
     * wraparound copies. With 3 items, position 0 gives 2, position 2 gives (2 - 1) % 3 = 1, and
     * position count - 1 gives 0. With one item, or with a null list, the result is always 0.
     */
    fun getRealPosition(position: Int): Int {
        return if (mediaList?.size == 1) {
            0 // Only one item, no sliding
        } else if (position == 0) {
            (mediaList?.size ?: 1) - 1 // Last item for position 0
        } else if (position == count - 1) {
            0 // First item for the last position
        } else {
            (position - 1) % (mediaList?.size ?: 1) // Regular behavior for middle items
        }
    }

    override fun destroyItem(pager: ViewGroup, position: Int, `object`: Any) {
        val list = mediaList
        try {
            if (list != null && list.isNotEmpty()) {
                // The pager position is mapped back to a list index before the entry is read, and
                // the size check keeps that index in range.
                val realPosition = getRealPosition(position)
                if (list.size > realPosition) {
                    val mediaData = list[realPosition]
                    if (mediaData?.type == MediaType.VIDEO && `object` is View) {
                        // Pausing, rewinding and releasing frees the discarded page's player, and
                        // clearing the view's player stops it from holding the released instance.
                        val playerView = `object`.findViewById<StyledPlayerView>(app.R.id.mPlayerView)

                        (playerView?.player as VideoPlayer?)?.pause()
                        (playerView?.player as PlayerControl?)?.seekTo(0L)
                        (playerView?.player as VideoPlayer?)?.release()
                        playerView?.player = null
                    }
                }
            }
            // The key is the pager position, the same key createView stored the view under.
            viewsByPosition.remove(position) // Remove view reference from the map
        } catch (_: Exception) {
        }
        // This is called outside the try, so the parent adapter still receives the page when
        // cleanup throws.
        super.destroyItem(pager, position, `object`)
    }


    override fun getItemCount(): Int =
        mediaList?.size ?: 0

    override fun createView(position: Int, pager: ViewPager): View {
        // The entry's type picks both the layout and the setup branch below; a null entry or null
        // type falls through to the image branch.
        val type = mediaList?.get(position)?.type

        val rootView = if (type == MediaType.VIDEO) {
            val inflater = LayoutInflater.from(pager.context)
            inflater.inflate(app.R.layout.layout_zoom_video_item, pager, false)
        } else {
            val inflater = LayoutInflater.from(pager.context)
            inflater.inflate(app.R.layout.zoom_pdp_item, pager, false)
        }
        viewsByPosition[position] = rootView

        if (type == MediaType.VIDEO) {
            val playerView = rootView.findViewById<StyledPlayerView>(app.R.id.mPlayerView)
            val volumeSwitcher = rootView.findViewById<RelativeLayout>(app.R.id.volume_switcher)
            val volumeOn = rootView.findViewById<ImageView>(app.R.id.iv_player_volume_on)
            val volumeOff = rootView.findViewById<ImageView>(app.R.id.iv_player_volume_off)
            try {
                val videoUrl = mediaList?.get(position)?.urlPath
                val httpConfig = HttpConfig()
                // Allows redirects that switch between http and https, which the HTTP factory
                // refuses by default.
                httpConfig.setAllowCrossProtocolRedirects(true)

                val application = DmartApplication.instance
                val cache = application?.cache

                // Reads go through the application's cache when one exists, and the HTTP factory
                // fetches anything the cache lacks.
                cacheDataSourceFactory = PinCodeListener().apply {
                    cache?.let { setCache(it) }
                    setUpstreamDataSourceFactory(httpConfig)
                    setFlags(2)
                }
                // Without a cache the player reads straight from HTTP and bypasses the cache
                // factory built above.
                val sourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory =
                    if (cache == null) httpConfig else cacheDataSourceFactory

                val ppb = PlayerBuilder(rootView.context)
                ppb.setMediaSourceFactory(
                    CacheSourceFactory(sourceFactory)
                )
                val dataSourceFactory = ppb.build()

                playerView?.player = dataSourceFactory
                // Keeps the current frame shown when the player is reset.
                playerView?.setKeepContentOnPlayerReset(true)

                val uri = Uri.parse(videoUrl)
                val mediaItem = MediaItemBuilder.fromUri(uri)
                val mediaSource = ProgressiveSourceFactory(sourceFactory).createMediaSource(mediaItem)

                // The progressive source set here is what plays; the media source factory given to
                // the builder only turns MediaItems into sources.
                dataSourceFactory.setMediaSource(mediaSource)

                // Volume 0 matches the initial false of isSoundOn; prepare() starts buffering, but
                // playback also needs playWhenReady, which is not set here.
                dataSourceFactory.volume = 0f
                dataSourceFactory.prepare()

                val listener  = PlayerEventHandler(dataSourceFactory, 0)
                dataSourceFactory.addListener(listener)

                volumeSwitcher?.setOnClickListener(ClickHandler(dataSourceFactory,rootView,this,6))
                volumeOn?.setOnClickListener(ClickDispatcher(this,volumeOn,dataSourceFactory,rootView,1))

                // playerCallback receives the player view of every video page created, so it can
                // be called once per page.
                playerView?.let { playerCallback?.attachPlayerView(it) }
                AppUtils.logImageUrl(videoUrl)
            } catch (_: Exception) {
            }

            volumeOn?.let { app.errors.AppUtils.showView(it) }
            // The volume-off icon shows only outside zoom mode, while volumeOn shows in both
            // modes.
            if (!zoomEnabled) {
                volumeOff?.let { app.errors.AppUtils.showView(it) }
            } else {
                volumeOff?.let { app.errors.AppUtils.hideView(it) }
            }

            // The check compares against the exact string "true", so "True" or null leaves the
            // icon without a tap handler.
            if ((zoomFlag == "true")) {
                volumeOff?.setOnClickListener(ItemClickListener(rootView, this, position, 6))
            }

        } else {
            var imageViewMainLarge: ImageView? = rootView.findViewById(app.R.id.imageViewMainLarge)
            val image: TouchImageView? = rootView.findViewById(app.R.id.root_view)
            // The path joins the product image base, the entry's urlPath, an underscore, a size
            // extension and the product image extension; zoom and non-zoom differ only in which
            // extension string and fallback they use.
            val imagePath = if (zoomEnabled) {
                ImageUrlHelper.getProductImagePath() + (mediaList?.get(position)?.urlPath) +
                        "_" + AppUtils.getStringOrDefault(2131952346,
                    DmUiHelper.getImageExtension()?.extensionImgZoomAnd) + AppUtils.getProductImageExtension()
            } else {
                ImageUrlHelper.getProductImagePath() + (mediaList?.get(position)?.urlPath) +
                        "_" + AppUtils.getStringOrDefault(app.R.string.extension_image_png,
                    DmUiHelper.getImageExtension()?.extensionImgPdpAnd) + AppUtils.getProductImageExtension()
            }
            if (zoomEnabled) {
                imageViewMainLarge?.let { app.errors.AppUtils.hideView(it) }
                image?.let { app.errors.AppUtils.showView(it) }
                // Repointing the variable makes the clip and image load below target the
                // TouchImageView in zoom mode.
                imageViewMainLarge = image
            } else {
                image?.let { app.errors.AppUtils.hideView(it) }
                imageViewMainLarge?.let { app.errors.AppUtils.showView(it) }
            }
            imageViewMainLarge?.clipToOutline = true
            ViewHelper.loadImageWithFade(imagePath, imageViewMainLarge, useCircleCrop)
            if ((zoomFlag == "true")) {
                // Action 0 of ZoomClickListener calls openZoomActivity with this pager position.
                rootView.setOnClickListener(ZoomClickListener(this, position, 0))
            }
        }

        return rootView
    }

    /**
     * Sends the whole list, the tapped position and the title (an empty string when title is null)
     * to DPDPImageZoomActivity, using the tapped view's context.
     */
    fun openZoomActivity(view: View, position: Int) {
        // Create an intent to launch the DPDPImageZoomActivity
        val intent = Intent(view.context, DPDPImageZoomActivity::class.java)
        // Pass the imageVideoListData list as aParcelable List
        intent.putParcelableArrayListExtra("imageVideoListData", mediaList as ArrayList<ImageVideoListData?>)
        // Pass the clicked position as an extra
        intent.putExtra("position", position)
        intent.putExtra("title", title ?: "")
        // Start the activity
        view.context.startActivity(intent)
    }
}
