/*
 * Suspend function object that animates the widget's count from the value in the shared IntRef to
 * newTotal. The ref is read when the function runs, not when it is built.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class RailsLoadSuspend(
    private val widget: SavingsWidget,
    private val previousTotal: Ref.IntRef,
    private val newTotal: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        widget.animateCount(previousTotal.element, newTotal)
    }
}
