/*
 * Adapts a plain callback to an Animator's end event, so a step can run once an animation
 * finishes; only onAnimationEnd is overridden, so start, cancel and repeat keep the adapter's
 * empty defaults.
 */
package app.orders.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Runs [callback] when the animation ends.
 */
class AnimationEndListener(
    private val callback: () -> Any?,
    private val actionType: Int
) : AnimatorListenerAdapter() {

    companion object {
        const val ANIMATION_NO = 0
    }

    override fun onAnimationEnd(animation: Animator) {

        when (actionType) {

            ANIMATION_NO -> {
                super.onAnimationEnd(animation)
                callback.invoke()
            }

            else -> {
                super.onAnimationEnd(animation)
                callback.invoke()
            }
        }
    }

}
