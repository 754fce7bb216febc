package `in`.dmart.videoplayer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.ui.binding.SearchBarBinding
import com.google.android.exoplayer2.ui.StyledPlayerView
import `in`.dmart.R

/**
 * The video player screen's views in the shared SearchBarBinding (variant 1, a RelativeLayout root):
 * searchField is the player view, label the page container it sits in outside full screen, and
 * list the close button.
 */
object VideoPlayerViews {
    @JvmStatic
    fun inflate(inflater: LayoutInflater): SearchBarBinding {
        val root = inflater.inflate(R.layout.activity_video_player, null, false) as RelativeLayout
        val playerView = root.findViewById<StyledPlayerView>(R.id.video_player_view)
        val container = root.findViewById<ViewGroup>(R.id.video_player_container)
        val close = root.findViewById<ImageView>(R.id.video_player_close)
        val binding = SearchBarBinding(root, playerView as Any, close, container, 1)
        binding.root = root
        binding.searchField = playerView
        binding.label = container
        binding.list = close
        return binding
    }
}
