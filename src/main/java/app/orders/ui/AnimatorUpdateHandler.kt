/*
 * Writes each animated Int from a ValueAnimator into a target chosen by the action code. Code 0
 * treats the target as the order listing activity and uses the value as its footer's background
 * color. Code 8 writes the value, formatted as a rupee price, into a total counter binding's text,
 * and any other code does the same into an amount view's binding. The target is held as Any and
 * cast on every frame, so a target that does not match its action throws ClassCastException.
 */
package app.orders.ui

import app.activeorders.ui.ActiveOrderViewHolder as AmountView
import android.animation.ValueAnimator
import app.errors.AppUtils
import app.ui.binding.SavingsBannerBinding as TotalCounterBinding
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity

class AnimatorUpdateHandler(
    val orderItemView: Any,
    val action: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (action) {
            0 -> (orderItemView as MyOrderListingV2Activity).binding?.footerView?.setBackgroundColor(
                animator.animatedValue as Int
            )
            8 -> (orderItemView as TotalCounterBinding).totalText.text = AppUtils.formatRupeePrice(
                (animator.animatedValue as Int).toString()
            )
            else -> (orderItemView as AmountView).binding.amountText.text = AppUtils.formatRupeePrice(
                (animator.animatedValue as Int).toString()
            )
        }
    }
}

// Kind 8: the savings widget's amount; kind 9 (else): the active-order card's savings text.
private val TotalCounterBinding.totalText: android.widget.TextView get() = valueText
private val app.ui.binding.ActiveOrderItemBinding.amountText: android.widget.TextView get() = footerView
