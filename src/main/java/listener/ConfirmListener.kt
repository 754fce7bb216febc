package listener

import dialog.MessageDialog

/** Told how a confirmation ended: confirmed, dismissed, or the message dialog's positive button. */
interface ConfirmListener : app.handlers.CancelDialogCallback {
    fun onPositiveClick(dialog: MessageDialog)
}
