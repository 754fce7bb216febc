/*
 * One listener class serves several animator roles, and `kind` picks the branch taken in each
 * callback. `primary` and `secondary` are untyped and are cast per kind, so each instance works
 * only with the objects its kind expects. Kind 0 tracks a chip's running animators together with
 * an animator-to-chip map. Kind 1 forwards the events to an `AnimatorCallback`, and kind 2
 * finishes an insets animation. Kind 3 hides a progress bar at start, and every kind other than 0,
 * 1 and 2 fades in a text view on end.
 */
package app.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import collections.ArrayMap
import viewsupport.AnimationDispatcher
import viewsupport.AnimatorCallback
import viewsupport.InsetsAnimation

/**
 * Animator listener whose reaction to start, end and cancel depends on [kind].
 */
class AnimationListener : AnimatorListenerAdapter {
    val kind: Int
    val secondary: Any?
    val primary: Any?

    constructor(primary: Any?, view: View?, kind: Int) : super() {
        this.kind = kind
        this.primary = primary
        this.secondary = view
    }

    /**
     * This constructor always sets kind 0, with the chip in `secondary` and the map in `primary`;
     * the generic constructor stores its view in `secondary` instead.
     */
    constructor(chip: ChipHolder, map: ArrayMap<Animator, ChipHolder>) : super() {
        kind = 0
        secondary = chip
        primary = map
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            // The animator is recorded on the chip at start so that `onAnimationEnd` can remove it
            // from both the chip and the map.
            0 -> (secondary as ChipHolder).runningAnimators.add(animator)
            1 -> (primary as AnimatorCallback).onStart()
            3 -> (primary as ProgressBar?)?.visibility = View.GONE
            else -> super.onAnimationStart(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                (primary as ArrayMap<Animator, ChipHolder>).remove(animator)
                (secondary as ChipHolder).runningAnimators.remove(animator)
            }
            1 -> (primary as AnimatorCallback).onEnd()
            // The insets animation's fraction is set to its end value 1.0 before end is dispatched
            // for the view held in `secondary`.
            2 -> {
                (primary as InsetsAnimation).impl.setFraction(1.0f)
                AnimationDispatcher.dispatchEnd(secondary as View)
            }
            else -> (secondary as TextView?)?.let { textView ->
                textView.visibility = View.VISIBLE
                // Kind 3 and any other unlisted kind land here, so `secondary` must be a
                // `TextView` or null; the view is shown and its alpha animated to 1.0 over 1000
                // ms.
                textView.animate()?.alpha(1.0f)?.setDuration(1000L)?.start()
            }
        }
    }

    /**
     * Only kind 1 reacts to cancel. The animator framework calls `onAnimationEnd` after a cancel,
     * so kind 0 cleanup still runs there and kind 1 also receives `onEnd`.
     */
    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            1 -> (primary as AnimatorCallback).onCancel()
            else -> super.onAnimationCancel(animator)
        }
    }
}
