package callbacks2

import functions.ResultCallback2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class TaskCallback(val callback: ResultCallback2): OnSuccessListener<Any?>,
    OnFailureListener {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }

    /**
     * Failures reach the same callback as the exception message, which may be null.
     */
    override fun onFailure(error: Exception) {
        callback.invoke(error.message)
    }
}
