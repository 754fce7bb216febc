/*
 * Builds the pages of a product media pager, where each mediaList entry becomes either an image
 * page or a video page with its own ExoPlayer. Image pages load a URL assembled from the product
 * image path, the entry's urlPath and image extensions. Video pages add their StyledPlayerView to
 * the controller's playerViews list. openZoomActivity walks that list to pause playback before
 * opening the zoom screen with the full list, position and title. destroyItem stops, rewinds and
 * releases a video page's player when the pager removes that page.
 */
package app.productview

import com.google.android.exoplayer2.Player
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.google.android.exoplayer2.ui.StyledPlayerView
import address.session.DmUiHelper
import app.ui.binding.ImagePageBinding
import app.ui.binding.VideoPageBinding
import app.pref.ViewHelper
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dpdp.zoomimage.DPDPImageZoomActivity
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import media.MediaType
import app.homepage.quaretia.RecyclingPagerAdapter
import app.dorromex.adapter.ItemClickListener
import ui.reel.PlayerEventListener
import ui.reel.SectionToggleListener
import app.errors.AppUtils as ViewUtils
import app.errors.AppUtils as ImagePathProvider
import app.errors.AppUtils
import app.videoplayer.ui.ZoomClickListener

/**
 * A null mediaList gives zero pages. scaleToFit goes straight to ViewHelper.loadImageWithFade, and
 * a null controller means video views are not recorded anywhere.
 */
class MediaPagerAdapter(
    val mediaList: ArrayList<ImageVideoListData?>?,
    val title: String?,
    val scaleToFit: Boolean,
    val controller: QuickViewController?
) : RecyclingPagerAdapter() {
    /**
     * Reassigned each time a video page is created, so it holds the factory of the most recent
     * video page; as lateinit, reading it before any video page exists throws.
     */
    lateinit var cacheDataSourceFactory: CacheDataSource.Factory
    val isZoomable: String

    init {
        // Set once here, so the isZoomable checks in createView always pass.
        this.isZoomable = "true"
    }

    /**
     * Maps a pager position to a list index. Example with 3 entries: position 0 gives 3, the last
     * position (count - 1) gives 0, and position 2 gives (2 - 1) % 3 = 1; a single-entry list
     * always gives 0.
     */
    fun getRealPosition(position: Int): Int {
        if (mediaList != null && mediaList.size == 1) {
            return 0
        }

        if (position == 0) {
            // This returns the list size, one past the last index, so destroyItem's size check
            // skips that value.
            return mediaList?.size ?: 0
        } else if (position == count - 1) {
            return 0
        } else {
            return (position - 1) % (mediaList?.size ?: 1)
        }
    }


    override fun getItemCount(): Int {
        return (mediaList?.size ?: 0)
    }

    /**
     * Only an entry whose type is MediaType.VIDEO gets a video layout; a null list, an
     * out-of-range position or a null entry falls back to the image layout because getOrNull
     * yields null.
     */
    public override fun createView(position: Int, container: ViewPager): View {
        val trnasBindingCard: ViewBinding
        val type = mediaList?.getOrNull(position)?.type
        if (type == MediaType.VIDEO) {
            trnasBindingCard = VideoPageBinding.inflate(LayoutInflater.from(container.context), container)
        } else {
            trnasBindingCard = ImagePageBinding.inflate(LayoutInflater.from(container.context), container)
        }
        val isZoomable = isZoomable
        if (trnasBindingCard is ImagePageBinding) {
            val binding = trnasBindingCard
            val view = binding.root
            // Any exception while building the URL, such as get on an out-of-range position,
            // leaves imageURL null, so the page gets no image load and no click listener.
            val imageURL: String? = try {
                view.context
                (ImagePathProvider.getProductImagePath() + mediaList?.get(position)?.urlPath + "_" + AppUtils.getStringOrDefault(
                    R.string.ext_pdp,
                    DmUiHelper.getImageExtension()?.extensionImgQuickViewAnd
                ) + AppUtils.getProductImageExtension())
            } catch (_: Exception) {
                null
            }
            val zoomImage = binding.touchImage
            val image = binding.image

            // Hides the touch image and shows the plain one only when a URL exists, then hands
            // this adapter, the position, the URL and 11 to ItemClickListener.
            if (imageURL != null) {
                try {
                    ViewUtils.hideView(zoomImage)
                    ViewUtils.showView(image)
                    ViewHelper.loadImageWithFade(imageURL, image, scaleToFit)
                    if (isZoomable == "true") view.setOnClickListener(ItemClickListener(this, position, imageURL, 11))
                } catch (_: Exception) {
                }
            }
        } else if (trnasBindingCard is VideoPageBinding) {
            val binding = trnasBindingCard
            val root = binding.root
            val player = binding.player
            // A failure anywhere in the player setup is swallowed, and the page then keeps only
            // its image view and zoom click.
            try {
                val ctx = root.context
                val videoUrl = mediaList?.getOrNull(position)?.urlPath

                val upstream = DefaultHttpDataSource.Factory()
                // Lets HTTP and HTTPS redirects cross over, which the default factory refuses.
                upstream.setAllowCrossProtocolRedirects(true)

                // cache-backed source factory, without the cache store when none is available
                val cache = DmartApplication.instance?.cache
                if (cache == null) {
                    cacheDataSourceFactory = CacheDataSource.Factory()
                    cacheDataSourceFactory.setUpstreamDataSourceFactory(upstream)
                    cacheDataSourceFactory.setFlags(2)
                } else {
                    cacheDataSourceFactory = CacheDataSource.Factory()
                    cacheDataSourceFactory.setCache(cache)
                    cacheDataSourceFactory.setUpstreamDataSourceFactory(upstream)
                    cacheDataSourceFactory.setFlags(2)
                }
                // Without a cache the plain HTTP factory is used, so the cache factory built above
                // only takes effect when a cache exists.
                val dataSourceFactory: com.google.android.exoplayer2.upstream.DataSource.Factory =
                    if (cache == null) upstream else cacheDataSourceFactory
                val playerBuilder = ExoPlayer.Builder(ctx)
                playerBuilder.setMediaSourceFactory(
                    com.google.android.exoplayer2.source.DefaultMediaSourceFactory(
                        dataSourceFactory,
                    )
                )
                val localPlayer = playerBuilder.build()

                player.player = localPlayer
                // Keeps the last video frame visible when the player is reset instead of blanking
                // the view.
                player.setKeepContentOnPlayerReset(true)
                val mediaItem = MediaItem.fromUri(Uri.parse(videoUrl))
                // Setting this source directly bypasses the builder's DefaultMediaSourceFactory
                // for this item.
                val mediaSource = com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                localPlayer.setMediaSource(mediaSource)
                // prepare only starts buffering; playback waits until playWhenReady is set.
                localPlayer.prepare()
                val listener = PlayerEventListener(1, binding, localPlayer)
                localPlayer.addListener(listener)
                binding.container.setOnClickListener(SectionToggleListener(localPlayer, binding, 1))
                // The badge is stored as the view's tag so openZoomActivity and
                // QuickViewController.pauseAllVideos can show it again when they pause this
                // player.
                player.tag = binding.badge
                // If controller or its playerViews is null, this view is never paused by
                // openZoomActivity.
                controller?.playerViews?.add(player)
                AppUtils.logImageUrl(videoUrl)
            } catch (_: java.lang.Exception) {
            }
            val image = binding.image
            ViewUtils.showView(image)
            if (isZoomable == "true") image.setOnClickListener(ZoomClickListener(this, position, 6))

        }
        return trnasBindingCard.root

    }

    /**
     * Maps the position through getRealPosition and skips indices past the end. For a video entry
     * it stops, rewinds and releases the page's player before super runs; exceptions are
     * swallowed, so super.destroyItem is still called.
     */
    public override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        if (mediaList != null && !mediaList.isEmpty()) {
            try {
                val pos = getRealPosition(position)
                if (mediaList.size > pos) {
                    val item = mediaList[pos]
                    if (item?.type == MediaType.VIDEO && page is View) {
                        val view = page
                        val player = view.findViewById<StyledPlayerView?>(R.id.player)

                        (player?.player as ExoPlayer?)?.stop()
                        (player?.player as Player?)?.seekTo(0L)
                        (player?.player as ExoPlayer?)?.release()
                        // Detaching the released player lets later walks over playerViews, which
                        // may still contain this view, skip it through their null-player check.
                        if (player != null) player.player = null


                    }
                }
            } catch (_: Exception) {
            }
        }
        super.destroyItem(container, position, page)
    }

    fun openZoomActivity(it: View, position: Int) {

        try {
            // Inside this forEach, it is each player view, not the clicked view passed in; views
            // with no player or not playing are left alone.
            controller?.playerViews?.filterNotNull()?.forEach {
                if (it.player != null && (it.player as ExoPlayer).isPlaying()) {
                    (it.player as ExoPlayer?)?.setPlayWhenReady(false)
                    val play = it.tag as ImageView?
                    if (play != null) play.visibility = View.VISIBLE
                }
            }
        } catch (_: Exception) {
        }

        val intent = Intent(it.context, DPDPImageZoomActivity::class.java)
        // The whole list, possibly null, goes under "imageVideoListData" with the position so the
        // zoom screen can open on the same entry.
        intent.putParcelableArrayListExtra("imageVideoListData", mediaList)
        intent.putExtra("position", position)
        // A null title is sent as an empty string.
        intent.putExtra("title", title ?: "")
        it.context.startActivity(intent)
    }
}
