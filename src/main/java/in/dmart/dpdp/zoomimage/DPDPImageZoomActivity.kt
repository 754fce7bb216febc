package `in`.dmart.dpdp.zoomimage

import `in`.dmart.R
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import address.ActivityStubInflater
import app.base.BaseActivity
import app.imagezoom.ImageVideoListAdapter
import imagezoom.ImageZoomCallback
import app.ui.binding.TabLayoutBinding
import app.videoplayer.ui.PlayerViewCallback
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer

/**
 * Hosts the image and video list and keeps every attached player paused on pause and released on
 * destroy.
 */
class DPDPImageZoomActivity : BaseActivity(), ImageZoomCallback,PlayerViewCallback {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var binding : TabLayoutBinding
    private var zoomViews: ArrayList<ImageVideoListData>? = null
    private var adapter: ImageVideoListAdapter? = null
    private var currentPosition = 0

    /**
     * Stays -1 until set; scrollToInitialPosition passes it unchanged to the adapter and the list.
     */
    private var selectedPosition = -1

    override fun getScreenName() = "imageZoom"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 9))
        setContentView(R.layout.activity_image_zoom)
    }

    /**
     * Items are removed after super builds the menu, so the filter, play-video and navigation
     * entries never show here.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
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
     * The adapter selection is set and refreshed before scrolling, so the highlighted item matches
     * the scroll target.
     */
    fun scrollToInitialPosition() {
        adapter?.selectedPosition = selectedPosition
        adapter?.refresh()
        (binding.tabsView as RecyclerView).scrollToPosition(selectedPosition)

    }
    fun pauseAllPlayers() {
        playerViews?.forEach {
            (it?.player as ExoPlayer?)?.setPlayWhenReady(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Does nothing when the list is null or empty.
        playerViews?.takeIf { it.isNotEmpty() }?.forEach {
            (it?.player as ExoPlayer?)?.stop()
            (it?.player as Player?)?.seekTo(0L)
            (it?.player as ExoPlayer?)?.release()
            // Detaches the player from its view once the calls above have run.
            it?.player = null

        }
        playerViews?.clear()
        playerViews  = ArrayList()
    }

    override fun onPause() {
        super.onPause()
        pauseAllPlayers()
    }

    /**
     * Exceptions are swallowed, so a missing view or failed start leaves playback stopped.
     */
    fun playVideo(view: View?) {
        try {
            (view?.findViewById<StyledPlayerView>(R.id.playerView)?.player as ExoPlayer?)?.takeIf { !it.isPlaying() }?.setPlayWhenReady(true)
        } catch (e: Exception) {
            // playback failures are ignored
        }
    }


}
