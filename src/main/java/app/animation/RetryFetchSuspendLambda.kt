package app.animation

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** Coroutine block that continues the counter animation of [widget] from the current counter value. */
internal fun retryFetchSuspendLambda(
    widget: UserGreetingWidget,
    intRef: Ref.IntRef,
    target: Int,
): suspend CoroutineScope.() -> Unit = {
    widget.animateCounter(intRef.element, target)
}
