/*
 * Routes a dialog button press by kind: kinds 0 and 1 forward the dialog and button to an
 * UpdateDialogHandler, and any other kind finishes an Activity.
 */
package callbacks2

import android.app.Activity
import android.content.DialogInterface
import app.base.UpdateDialogHandler

/**
 * target must match kind, or the cast in onClick throws ClassCastException.
 */
class DialogClickListener(val target: Any, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                (target as UpdateDialogHandler).invoke(dialogInterface, which)
            }
            1 -> {
                (target as UpdateDialogHandler).invoke(dialogInterface, which)
            }
            else -> {
                (target as Activity).finish()
            }
        }
    }
}
