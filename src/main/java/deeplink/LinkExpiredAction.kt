package deeplink

import app.pref.DialogButton
import app.pref.DialogListener

/**
 * The "shared cart link expired" dialog of a deep-link launch was closed: the launch extra
 * "brametix_ttl_expiry" is dropped through [removeExtra], so the dialog is not shown again.
 */
class LinkExpiredAction(private val removeExtra: ((Any?) -> Unit)?) : DialogListener {
    override fun onDialogResult(button: DialogButton) {
        removeExtra?.invoke("brametix_ttl_expiry")
    }
}
