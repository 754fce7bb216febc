/*
 * Keeps the banner's root layout at the video's aspect ratio: on each video size change, the
 * root's height becomes its width scaled by the video's height-to-width ratio.
 */
package app.banner3

import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.google.android.exoplayer2.source.MediaLoadData

/**
 * Listens to player events and resizes
 * the video container to match the aspect ratio.
 */
internal class VideoPlayerListener(private val binder: VideoItemBinder) : AnalyticsListener {

    override fun onVideoSizeChanged(eventBuilder: AnalyticsListener.EventTime, videoSize: VideoSize) {
        try {
            val parentWidth = (binder.binding?.rootView as RelativeLayout?)?.width ?: 0
            val videoWidth = videoSize.width
            val videoHeight = videoSize.height
            // Integer math: a 1080-wide root and a 1920x1080 video give 1080*1080/1920 = 607. A
            // zero video width throws ArithmeticException, which is caught here to use the raw
            // video height instead. A missing binding gives a width of 0, and so a height of 0.
            val proportionateHeight = try {
                parentWidth * videoHeight / videoWidth
            } catch (e: Exception) {
                videoHeight
            }
            // Full width and the computed height replace the root's layout parameters.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                proportionateHeight
            )
            (binder.binding?.rootView as RelativeLayout?)?.layoutParams = layoutParams
        } catch (e: Exception) {
            // Any failure is reported to Crashlytics rather than thrown.
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    override fun onEvents(player: Player, actionHandler: AnalyticsListener.Events) {
    }

    fun b(index: Int) {
    }

    fun a(imageRow: MediaMetadata?) {
    }

    fun c(index: Int, position: Long, eventBuilder: AnalyticsListener.EventTime?) {
    }

    fun e(info: DecoderCounters?) {
    }

    fun f(state: MediaLoadData?) {
    }

    override fun onDownstreamFormatChanged(eventBuilder: AnalyticsListener.EventTime, state: MediaLoadData) {
    }
}
