package app.listener

import android.app.Dialog
import android.view.View

/** Closes [dialog] when its close icon is tapped (kind 3: the back-in-stock cart-update sheet). */
class DismissListener(private val dialog: Dialog?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog?.dismiss()
    }
}
