package session

import android.app.Activity

/**
 * Whether a signed-in session is still being wound up while the account is deleted, and the
 * screen that waits for it.
 */
object SessionState {
    @JvmField
    var isActive = false

    @JvmField
    var pendingActivity: Activity? = null
}
