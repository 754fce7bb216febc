package helpers

import android.content.DialogInterface
import app.pref.DialogButton
import app.pref.DialogListener

/** Button of an alert dialog: kind 0 reports POSITIVE to the listener, any other kind NEGATIVE. */
class DialogButtonListener(private val listener: DialogListener?, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener?.onDialogResult(if (kind == 0) DialogButton.POSITIVE else DialogButton.NEGATIVE)
    }
}
