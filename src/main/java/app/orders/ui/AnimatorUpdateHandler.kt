package app.orders.ui

import amount.AmountView
import android.animation.ValueAnimator
import com.airbnb.lottie.a_2
import com.airbnb.lottie.v_2
import com.google.android.material.textfield.h
import app.errors.AppUtils
import databinding.AmountCounterBinding
import databinding.PriceCounterBinding
import databinding.TotalCounterBinding
import drawable.FadeDrawable
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import orderlist.OrderListView
import widget.AnimatedProgressView

/**
 * orderItemView is cast according to action. A target whose type does not match the action throws
 * ClassCastException on the first frame.
 */
class AnimatorUpdateHandler(
    val orderItemView: Any,
    val action: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (action) {
            // animatedValue is an Int colour here, so the animator must animate Int values.
            0 -> (orderItemView as MyOrderListingV2Activity).binding?.footerView?.setBackgroundColor(
                animator.animatedValue as Int
            )
            1 -> {
                val view = orderItemView as AnimatedProgressView
                view.animationProgress = animator.animatedValue as Float
                view.invalidate(view.index)
            }
            2 -> (orderItemView as PriceCounterBinding).priceView.text = AppUtils.joinRupeeText(
                AppUtils.formatPrice((animator.animatedValue as Int?).toString())
            )
            3 -> (orderItemView as AmountCounterBinding).actionView.text = AppUtils.formatRupeePrice(
                (animator.animatedValue as Int).toString()
            )
            4 -> {
                // A float from 0 to 1 is scaled to an alpha of 0 to 255, so 0.5 gives 127.
                val alpha = animator.animatedValue as Float
                (orderItemView as FadeDrawable).fadeLayer.setAlpha((255 * alpha).toInt())
                // The cast on the line above smart-casts orderItemView, so it can be used as
                // FadeDrawable without a second cast.
                orderItemView.fadeProgress = alpha
            }
            5 -> {
                val view = orderItemView as v_2
                // A null setting is treated as AUTOMATIC, so only an explicit ENABLED redraws the
                // whole drawable.
                val asyncUpdates = view.O
                // Redraw the whole drawable when async updates are on, otherwise push the progress to the layer
                if ((asyncUpdates ?: a_2.AUTOMATIC) == a_2.ENABLED) {
                    view.invalidateSelf()
                } else {
                    view.t?.r(view.b.a())
                }
            }
            6 -> (orderItemView as h).d.setAlpha(animator.animatedValue as Float)
            7 -> {
                val orderView = orderItemView as OrderListView
                orderView.binding?.rowView?.setBackgroundColor(animator.animatedValue as Int)
            }
            8 -> (orderItemView as TotalCounterBinding).totalText.text = AppUtils.formatRupeePrice(
                (animator.animatedValue as Int).toString()
            )
            else -> (orderItemView as AmountView).binding.amountText.text = AppUtils.formatRupeePrice(
                (animator.animatedValue as Int).toString()
            )
        }
    }
}
