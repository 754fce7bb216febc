package app.home.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.base.WidthAnimatorListener

/**
 * The offline bar's retry (DispatchClickListener2 kind 4): once the bar has shrunk to a circle the
 * progress spins; after [RETRY_SPIN_MS] the bar widens back to its first width and shows its
 * message again, ready for the next retry. [retryCount] is the number of retries so far.
 */
class RetryBarAnimatorListener(
    private val retryBar: ProgressBar,
    private val layout: RelativeLayout,
    private val retryCount: Int?,
    private val message: TextView
) : AnimatorListenerAdapter() {
    private var fullWidth = 0

    override fun onAnimationStart(animation: Animator) {
        fullWidth = layout.measuredWidth
    }

    override fun onAnimationEnd(animation: Animator) {
        retryBar.visibility = View.VISIBLE
        layout.postDelayed({
            retryBar.visibility = View.GONE
            val widen = ValueAnimator.ofInt(layout.measuredWidth, fullWidth)
            widen.addUpdateListener(WidthAnimatorListener(layout, 0))
            widen.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    message.visibility = View.VISIBLE
                }
            })
            widen.duration = 800L
            widen.start()
        }, RETRY_SPIN_MS)
    }

    companion object {
        const val RETRY_SPIN_MS = 1500L
    }
}
