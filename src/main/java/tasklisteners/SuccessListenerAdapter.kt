package tasklisteners

import com.google.android.gms.tasks.OnSuccessListener

/** Hands the result of a successful task to [handler]. */
class SuccessListenerAdapter(private val handler: (Any?) -> Unit, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        handler(result)
    }
}
