// Decompiled library internals (a task cancellation token) that were merged into
// app.cart2.CartResponseHandler. Nothing in the app calls them; kept here, out of the build.
    /**
     * Runs at most once, because later calls see isCancelled and return. isRunning stays true
     * while the cancel work runs outside the lock, then it is cleared and waiters are notified.
     */
    fun cancel() {
        val localOwner = synchronized(this) {
            if (isCancelled) return
            isCancelled = true
            isRunning = true
            target as TaskListenerAdapter?
        }
        // Without an owner, the value is cancelled and extra is run. With an owner, only the owner
        // runs.
        if (localOwner != null) {
            try {
                val owner = localOwner.owner
                if (owner == null) {
                    localOwner.value.cancel()
                    localOwner.extra.run()
                } else {
                    owner.run()
                }
            } catch (e: Throwable) {
                // Waiters are released even when the cancel work throws, and the error is then
                // rethrown.
                synchronized(this) {
                    isRunning = false
                    (this as java.lang.Object).notifyAll()
                }
                throw e
            }
        }
        synchronized(this) {
            isRunning = false
            (this as java.lang.Object).notifyAll()
        }
    }

import app.callbacks.TaskListenerAdapter
