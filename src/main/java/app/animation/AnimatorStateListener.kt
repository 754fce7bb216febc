/*
 * Chains counter animations: when an Animator ends, a coroutine on the main dispatcher animates
 * the widget from the shared counter's value up to target. kind 0 casts the widget to
 * UserGreetingWidget and calls animateCounter. Any other kind casts it to SavingsWidget and calls
 * animateCount, so kind must match the widget's real type or the cast throws.
 */
package app.animation

import android.animation.Animator
import app.coroutine.SavingsWidget as GreetingWidget
import app.homepage.quaretia2.QuaretiaWidget as BaseHomeWidget
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Continues a counter animation once the current one ends.
 * [kind] 0 drives a [UserGreetingWidget], any other value a [GreetingWidget].
 */
class AnimatorStateListener(
    private val widget: BaseHomeWidget,
    private val counter: Ref.IntRef,
    private val target: Int,
    private val kind: Int,
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationEnd(animator: Animator) {
        when (this.kind) {
            0 -> {
                // Both branches read counter.element only when the coroutine runs, so any update
                // made to the shared IntRef before then is used as the start value.
                CoroutineScope(Dispatchers.Main).launch(
                    block = retryFetchSuspendLambda(widget as UserGreetingWidget, counter, target)
                )
            }
            else -> {
                val greetingWidget = widget as GreetingWidget
                CoroutineScope(Dispatchers.Main).launch {
                    greetingWidget.animateCount(counter.element, target)
                }
            }
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {
    }
}
