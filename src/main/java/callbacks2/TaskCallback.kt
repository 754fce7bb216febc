/*
 * Adapts a Play services success and failure listener pair onto one function. Success passes the
 * result through, while failure passes only the exception's message, which can be null.
 */
package callbacks2

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

class TaskCallback(val callback: Function1<Any?, Any?>): OnSuccessListener<Any?>,
    OnFailureListener {
    override fun onSuccess(result: Any?) {
        callback.invoke(result)
    }

    override fun onFailure(error: Exception) {
        callback.invoke(error.message)
    }
}
