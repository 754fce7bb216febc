// Library code (a coroutine cancellation handler, branch 4) that the build merged into
// ReorderActionCallback (app/dispatch2/ReorderActionCallback.kt) and that nothing in the app
// creates; it stays here as it stood there, out of the build (build-excludes.txt).
package app.dispatch2

import cancellation.CancelHandle

            4 -> {
                // All three arguments are ignored; the call only cancels the handle.
                val handle = target as CancelHandle
                handle.cancel()
                return Unit
            }

