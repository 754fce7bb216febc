package task

import android.content.Context
import session.SessionUtils

/**
 * The answers of the deep-link sign-out dialog: kind 3 ("no") keeps the user signed in, kind 4
 * ("yes") signs out on this device.
 */
class ActionTask(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> SessionUtils.logOut(context, false)
            else -> {
            }
        }
    }
}
