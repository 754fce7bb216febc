/*
 * Runs the same payment page cleanup whether the animation finishes or is cancelled, while start
 * and repeat need no action.
 */
package app.payment.callbacks

import android.animation.Animator
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import app.ui.binding.TabLayoutBinding

/**
 * Hides the animation view and dismisses the promo dialog once the animation ends or is cancelled.
 */
class PaymentAnimatorListener(
    private val binding: TabLayoutBinding,
    private val activity: DynamicPaymentPageActivity
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animator: Animator) {
        app.errors.AppUtils.hideView(binding.pagerView as android.view.View?)
        val promoDialog = activity.promoDialog
        // The dialog is dismissed only while showing, and it is read again from the activity just
        // before dismiss.
        if (promoDialog != null && promoDialog.isShowing) {
            if (activity.promoDialog != null) {
                activity.promoDialog!!.dismiss()
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        // Same steps as onAnimationCancel, so either way the animation stops leaves the same
        // state.
        app.errors.AppUtils.hideView(binding.pagerView as android.view.View?)
        val promoDialog = activity.promoDialog
        if (promoDialog != null && promoDialog.isShowing) {
            if (activity.promoDialog != null) {
                activity.promoDialog!!.dismiss()
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
