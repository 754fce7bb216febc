package app.animation

import kotlinx.coroutines.CoroutineScope

/** Coroutine block that runs the savings text animation of [widget]. */
internal fun fetchSuspendLambda(widget: UserGreetingWidget, str: String?): suspend CoroutineScope.() -> Unit = {
    widget.animateSavingsText(str)
}
