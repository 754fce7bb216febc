package actions

import app.pref.DialogButton
import app.pref.DialogListener

/**
 * Hands a launch extra's key to [callback] once its dialog is closed. Kind 3: the "feature not
 * available" dialog of a shared-cart link, whose extra "brametix_feature_disabled" is dropped.
 */
class CallbackInvoker(private val callback: ((Any?) -> Unit)?, private val kind: Int) : DialogListener {
    override fun onDialogResult(button: DialogButton) {
        when (kind) {
            3 -> callback?.invoke("brametix_feature_disabled")
        }
    }
}
