/*
 * Suspend function object that calls animateSavingValue on the widget when run; the coroutine
 * scope goes unused.
 */
package app.coroutine

import kotlinx.coroutines.CoroutineScope

class RailsRefreshSuspend(
    private val widget: SavingsWidget
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        widget.animateSavingValue()
    }
}
