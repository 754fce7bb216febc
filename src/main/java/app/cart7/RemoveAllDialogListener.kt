package app.cart7

import android.content.DialogInterface

/**
 * The buttons of the view cart widget's "remove all" dialog (0 the "No" button, 1 the "Yes"
 * button). The listener holds no cart to act on, so both close the dialog.
 */
class RemoveAllDialogListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
