/*
 * When an animation ends, stores the target value on the banner and shows it in actionView as a
 * rupee price. A null targetAlpha makes onAnimationEnd throw.
 */
package app.banner4

import android.animation.Animator
import app.ui.binding.StoreItemBinding

class NudgeAlphaAnimatorListener(
    val banner: PaymentFailedBanner,
    val targetAlpha: Float?,
    private val binding: StoreItemBinding
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        banner.animatedFraction=targetAlpha!!
        binding.actionView.text=app.errors.AppUtils.formatRupeePrice(targetAlpha.toString())
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
