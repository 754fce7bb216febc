package failurelisteners

import com.google.android.gms.tasks.OnFailureListener

/** A task failed: hides the loader and hands the exception to [onFailed]. */
class FailureListenerAdapter(
    private val kind: Int,
    private val loader: (Boolean) -> Unit,
    private val onFailed: (Any?) -> Any?
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        loader(false)
        onFailed(e)
    }
}
