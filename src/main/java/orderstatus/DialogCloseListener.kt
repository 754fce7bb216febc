package orderstatus

import app.pref.DialogButton
import app.pref.DialogListener

/** For an alert that only informs: its button closes it and nothing else follows. */
class DialogCloseListener : DialogListener {
    override fun onDialogResult(button: DialogButton) = Unit
}
