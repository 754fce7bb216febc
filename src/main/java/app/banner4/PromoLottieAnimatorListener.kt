/*
 * Hides a promo Lottie view held in HomeScreenBinding2 once its animation stops, using AppUtils
 * under the ViewVisibility alias.
 */
package app.banner4

import android.animation.Animator
import app.ui.binding.HomeScreenBinding2
import app.errors.AppUtils as ViewVisibility

/** Hides the promo Lottie view when its animation ends or is cancelled. */
class PromoLottieAnimatorListener(
    private val binding: HomeScreenBinding2
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        val lottiePromo = binding.eleventhView
        ViewVisibility.hideView(lottiePromo)
    }
    /**
     * Start and repeat are ignored, so the view is left as it is while the animation runs or
     * loops.
     */
    override fun onAnimationStart(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {
        val lottiePromo = binding.eleventhView
        ViewVisibility.hideView(lottiePromo)
    }
    override fun onAnimationRepeat(animation: Animator) {}
}
