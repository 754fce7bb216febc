package app.orderstatus

import android.view.animation.Animation
import app.widget.actions.ViewUpdateTask

/**
 * The amount fade of the order status widget (kind 0): when the animation ends the widget's pending
 * update runs.
 */
class AnimationEndListener(
    private val widget: OrderStatusWidget,
    private val task: ViewUpdateTask,
    private val kind: Int
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        task.invoke()
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
