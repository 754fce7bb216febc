package actions

import android.app.Activity
import app.pref.DialogButton
import app.pref.DialogListener

/**
 * A dialog's answer acted on for a screen. Kind 5: the product page's "product not available"
 * message is acknowledged, so the page closes.
 */
class ActivityAction(private val activity: Activity, private val kind: Int) : DialogListener {
    override fun onDialogResult(button: DialogButton?) {
        when (kind) {
            5 -> activity.finish()
        }
    }
}
