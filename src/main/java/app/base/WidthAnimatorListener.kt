/*
 * Copies each animated integer value into a RelativeLayout's width and requests layout, resizing
 * it frame by frame.
 */
package app.base

import android.animation.ValueAnimator
import android.widget.RelativeLayout

class WidthAnimatorListener(private val layout: RelativeLayout, private val direction: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // With direction 0, any exception is swallowed; other directions let it propagate.
        if (direction == 0) {
            try {
                layout.layoutParams.width = valueAnimator.animatedValue as Int
                layout.requestLayout()
                return
            } catch (e: Exception) {
                return
            }
        }
        layout.layoutParams.width = valueAnimator.animatedValue as Int
        layout.requestLayout()
    }
}
