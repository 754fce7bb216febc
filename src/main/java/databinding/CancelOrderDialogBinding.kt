/*
 * Holds the nine views of the cancel-order dialog, handed in already found by whoever builds it;
 * unlike the bind-based bindings it does no lookups and no checks, so each argument must already
 * be the matching view.
 */
package databinding

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The cancel-order dialog (dialog_cancel_order): the message, the reason picker, a comment and two buttons. */
class CancelOrderDialogBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val dismissButton: TextView,
    @JvmField val confirmButton: TextView,
    @JvmField val commentInput: EditText,
    @JvmField val reasonLayout: LinearLayout,
    @JvmField val reasonSpinner: Spinner,
    @JvmField val reasonTitle: TextView,
    @JvmField val commentTitle: TextView,
    @JvmField val messageText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
