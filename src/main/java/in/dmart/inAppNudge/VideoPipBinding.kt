package `in`.dmart.inAppNudge

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import `in`.dmart.R

/** The picture-in-picture video screen (layout user_current_location): the frame the video player goes in. */
class VideoPipBinding(val rootLayout: FrameLayout, val playerContainer: FrameLayout) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View): VideoPipBinding =
            VideoPipBinding(view as FrameLayout, view.findViewById(R.id.pipPlayerContainer))
    }
}

/**
 * The player holder's picture-in-picture change. Nothing in the app sets VideoInPipActivity's
 * pipHandler, so there is no player to resize here.
 */
internal fun com.bumptech.glide.SharedAppState.J() {}
