/*
 * Writes each animated Int value into an ImageView's layout params, as the width for kind 0 and as
 * the height for any other kind. Reassigning layoutParams makes the view lay out again. Non-Int
 * animated values make the cast throw.
 */
package app.home

import android.animation.ValueAnimator
import android.widget.ImageView

class SizeAnimatorListener(
    val view: ImageView,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val value = animation.animatedValue as Int
                val params = view.layoutParams
                params.width = value
                view.layoutParams = params
            }
            else -> {
                val value = animation.animatedValue as Int
                val params = view.layoutParams
                params.height = value
                view.layoutParams = params
            }
        }
    }
}
