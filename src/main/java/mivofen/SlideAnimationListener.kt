/*
 * Keeps a view sliding back and forth: each time an animation ends, a new 600 ms decelerating
 * slide by the negated distance starts with a fresh listener of this class.
 */
package mivofen

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.animation.DecelerateInterpolator
import `in`.dmart.landing.MivoFenLandingActivity

class SlideAnimationListener(
    private val activity: MivoFenLandingActivity,
    private val view: View,
    private val distance: Float
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        // Reverse the direction each time so the view keeps sliding back and forth
        val translationDistance = -distance

        try {
            val interpolator = DecelerateInterpolator()
            // Moves are relative, so a distance of 20 gives legs of -20, +20, -20 and so on
            // between two fixed positions.
            view.animate()
                .translationYBy(translationDistance)
                .setDuration(600L)
                .setInterpolator(interpolator)
                .setListener(SlideAnimationListener(activity, view, translationDistance))
        } catch (ignored: Exception) {
        }
    }
}
