/*
 * Shows the images and videos passed in the launching intent as a full-screen pager, with a
 * horizontal strip of thumbnails below it. onCreate builds both adapters from the same list,
 * places the pager on the chosen item inside a middle round, and then marks that item in the
 * thumbnail strip. Player views handed back through attachPlayerView are kept in playerViews,
 * paused in onPause, and stopped and released in onDestroy. selectedPosition is the index shared
 * by the thumbnail adapter and realPosition.
 */
package `in`.dmart.dpdp.zoomimage

import `in`.dmart.R
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import address.ActivityStubInflater
import app.base.BaseActivity
import app.imagezoom.ImageVideoListAdapter
import app.imagezoom.ImageZoomCallback
import app.ui.binding.TabLayoutBinding
import app.videoplayer.ui.PlayerViewCallback
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.imagezoom.PageChangeListener
import app.videoplayer.ui.ImageVideoPagerAdapter
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer

class DPDPImageZoomActivity : BaseActivity(), ImageZoomCallback,PlayerViewCallback {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding : TabLayoutBinding
    private var zoomViews: ArrayList<ImageVideoListData>? = null
    private var adapter: ImageVideoListAdapter? = null
    var currentPosition = 0

    /**
     * Stays -1 until onCreate reads the intent, so the pager offset on the later line clamps it to
     * 0.
     */
    var selectedPosition = -1

    override fun getScreenName() = "imageZoom"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 9))
        setContentView(R.layout.activity_image_zoom)
        // The pages and their thumbnails come from the screen that opened this one, which also
        // names the item tapped and the product.
        zoomViews = intent.getParcelableArrayListExtra("imageVideoListData")
        selectedPosition = intent.getIntExtra("position", DEFAULT_POSITION)
        setToolbarTitle(intent.getStringExtra("title"))
        // Created before the pager adapter receives this as its callback, because attachPlayerView
        // adds with ?. and would silently drop views while the list is null.
        playerViews = ArrayList()
        // A missing extra becomes an empty list, which gives a count of 0 and a starting page of
        // 0.
        val items = ArrayList<ImageVideoListData?>(zoomViews ?: ArrayList())
        val pagerAdapter = ImageVideoPagerAdapter(items, "false", intent.getStringExtra("title"), true, false, this, getScreenName())
        val pager = binding.pagerView as ViewPager
        pager.adapter = pagerAdapter
        pager.addOnPageChangeListener(PageChangeListener(pagerAdapter, this, 0))
        adapter = ImageVideoListAdapter(zoomViews, this)
        val thumbnails = binding.tabsView as RecyclerView
        thumbnails.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        thumbnails.adapter = adapter
        // The pager repeats the items; the thumbnails count from the first page of a middle round,
        // so the user can swipe both ways from the item opened.
        val count = items.size
        // Example: with 3 items and a pager count of 302, (300 / 3 / 2) is 50, so currentPosition
        // is 1 + 3 * 50 = 151, and a selectedPosition of 2 opens page 153.
        currentPosition = if (count > 1) 1 + count * ((pagerAdapter.count - 2) / count / 2) else 0
        pager.currentItem = currentPosition + selectedPosition.coerceAtLeast(0)
        scrollToInitialPosition()
    }

    /** The item shown in the pager, as an index into the thumbnails (PageChangeListener 0). */
    var realPosition: Int
        get() = selectedPosition
        set(value) {
            selectedPosition = value
        }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Removes items the base menu adds, and returning true still shows what is left.
        menu?.removeItem(R.id.menuAddToFilter)
        menu?.removeItem(R.id.menuActionPlayVideo)
        menu?.removeItem(R.id.leftNavigationView)
        return true
    }

    private var playerViews: ArrayList<StyledPlayerView?>? = null

    override fun attachPlayerView(vidPlayer: StyledPlayerView?) {
        playerViews?.add(vidPlayer)

    }

    /**
     * Copies selectedPosition into the thumbnail adapter, redraws it and scrolls the strip to it,
     * without moving the pager.
     */
    fun scrollToInitialPosition() {
        adapter?.selectedPosition = selectedPosition
        adapter?.refresh()
        (binding.tabsView as RecyclerView).scrollToPosition(selectedPosition)

    }
    /**
     * Only sets playWhenReady to false and keeps the players, so they can be resumed later.
     */
    fun pauseAllPlayers() {
        playerViews?.forEach {
            (it?.player as ExoPlayer?)?.setPlayWhenReady(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each player is stopped, rewound, released and then detached from its view, and every
        // step is skipped for a null view or player.
        playerViews?.takeIf { it.isNotEmpty() }?.forEach {
            (it?.player as ExoPlayer?)?.stop()
            (it?.player as Player?)?.seekTo(0L)
            (it?.player as ExoPlayer?)?.release()
            it?.player = null

        }
        playerViews?.clear()
        // Leaves an empty list rather than null, so a later attachPlayerView still records its
        // view.
        playerViews  = ArrayList()
    }

    override fun onPause() {
        super.onPause()
        pauseAllPlayers()
    }

    /**
     * Looks for a player view inside the given page and starts it only when it is not already
     * playing.
     */
    fun playVideo(view: View?) {
        try {
            (view?.findViewById<StyledPlayerView>(R.id.playerView)?.player as ExoPlayer?)?.takeIf { !it.isPlaying() }?.setPlayWhenReady(true)
        } catch (e: Exception) {
            // playback failures are ignored
        }
    }


}
