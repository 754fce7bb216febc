package app.banner3

import K2.z_2
import N1.C_2
import N1.M_2
import N1.t0_2
import O1.a_2
import O1.b_2
import S1.e_2
import android.widget.LinearLayout
import android.widget.RelativeLayout
import s2.n_2

/**
 * Listens to player events and resizes
 * the video container to match the aspect ratio.
 */
internal class VideoPlayerListener(private val binder: VideoItemBinder) : b_2 {

    /**
     * Height is parentWidth * videoHeight / videoWidth in integer math, e.g. parent 1080 with
     * 1920x1080 video gives 607. A zero videoWidth throws ArithmeticException and falls back to
     * the raw video height.
     */
    override fun d(eventBuilder: a_2?, videoSize: z_2) {
        try {
            // Width is 0 without a binding or before layout, which gives height 0.
            val parentWidth = (binder.binding?.rootView as RelativeLayout?)?.width ?: 0
            val videoWidth = videoSize.a
            val videoHeight = videoSize.b
            val proportionateHeight = try {
                parentWidth * videoHeight / videoWidth
            } catch (e: Exception) {
                videoHeight
            }
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                proportionateHeight
            )
            (binder.binding?.rootView as RelativeLayout?)?.layoutParams = layoutParams
        } catch (e: Exception) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                .recordException(e)
        }
    }

    /**
     * The remaining player events are ignored.
     */
    override fun h(player: C_2?, actionHandler: M_2?) {
    }

    override fun b(index: Int) {
    }

    override fun a(imageRow: t0_2?) {
    }

    override fun c(index: Int, position: Long, eventBuilder: a_2?) {
    }

    override fun e(info: e_2?) {
    }

    override fun f(state: n_2?) {
    }

    override fun g(eventBuilder: a_2?, state: n_2?) {
    }
}
