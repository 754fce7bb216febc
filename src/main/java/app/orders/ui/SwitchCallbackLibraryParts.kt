// Library code (kotlinx-coroutines' Android HandlerContext cancelling a delayed resume, kind 13; a
// future's completion notice, kind 28) that the build merged into SwitchCallback
// (app/orders/ui/SwitchCallback.kt) and that nothing in the app creates; it stays here as it stood
// there, out of the build (build-excludes.txt).
package app.orders.ui

import app.compat2.CartHandler
import app.result.ResultNotifier
import app.result.ResultRequest

            13 -> {
                val error = result as Throwable?
                (owner as CartHandler).handler.removeCallbacks(extra as DispatchRunnable)
                return
            }
            28 -> {
                val error = result as Throwable?
                extra as ResultRequest
                (owner as ResultNotifier).notifyResult(null)
                return
            }

