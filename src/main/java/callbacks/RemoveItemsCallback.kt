package callbacks

/** The remove-items screen as its submit step sees it: a failed load can be retried. */
interface RemoveItemsCallback {
    fun onRetry()
}
