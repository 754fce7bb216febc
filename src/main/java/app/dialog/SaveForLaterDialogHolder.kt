/*
 * Builds the confirm dialog from dialog_save_for_later_confirm on each showConfirmDialog call and
 * keeps it in alertDialog; the dialog getter and the button listeners read that field. showDialog
 * forwards its arguments unchanged. The positive and negative buttons get DialogButtonListener
 * with codes 1 and 0, and the close icon gets its two-argument form.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.pref.DialogButtonListener
import app.pref.DialogCallback
import `in`.dmart.R

/**
 * Holds the one confirm dialog of the save-for-later flows (bulk items, add-on rules). The buttons
 * report through DialogButtonListener: negative, positive, or the close icon as a dismissal.
 */
class SaveForLaterDialogHolder {
    @JvmField
    var alertDialog: AppCompatDialog? = null

    val dialog: Dialog?
        get() = alertDialog

    /** A null or empty label hides its button; a null title hides the title. */
    fun showConfirmDialog(context: Context?, title: String?, message: String?, positiveText: String?, negativeText: String?, cancelable: Boolean, callback: DialogCallback) {
        // With no context, or while the last dialog is still showing, the call does nothing and
        // the callback never runs. A dismissed dialog does not block a new one.
        if (context == null || alertDialog?.isShowing == true) return
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_save_for_later_confirm, null, false)
        val dialog = AppCompatDialog(context)
        // The field is set before the buttons are wired and shown, so listeners that hold this
        // holder see the new dialog.
        alertDialog = dialog
        dialog.setContentView(view)
        dialog.setCancelable(cancelable)
        bindText(view.findViewById(R.id.sfl_dialog_title), title)
        bindText(view.findViewById(R.id.sfl_dialog_message), message)
        // A hidden button gets no listener, because bindText returns null for it.
        bindText(view.findViewById(R.id.sfl_dialog_positive), positiveText)?.setOnClickListener(DialogButtonListener(this, callback, 1))
        bindText(view.findViewById(R.id.sfl_dialog_negative), negativeText)?.setOnClickListener(DialogButtonListener(this, callback, 0))
        view.findViewById<View>(R.id.sfl_dialog_close).setOnClickListener(DialogButtonListener(callback, this))
        dialog.show()
    }

    fun showDialog(context: Context?, title: String?, message: String?, positiveText: String?, negativeText: String?, cancelable: Boolean, callback: DialogCallback) =
        showConfirmDialog(context, title, message, positiveText, negativeText, cancelable, callback)

    private fun bindText(view: TextView, text: String?): TextView? {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // An empty label hides its button just as null does. For example, a negativeText of ""
        // leaves only the positive button and the close icon.
        return if (text.isNullOrEmpty()) null else view
    }
}
