package popup

import androidx.appcompat.app.AlertDialog
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import `in`.dmart.R
import toast.ToastContent

/**
 * The screens' short messages (a toast with an icon on a rounded background) and the state of the
 * one confirmation dialog shown at a time (the order cancel dialog).
 */
object PopupHelper {
    @JvmField
    var currentDialog: AlertDialog? = null
    @JvmField
    var isConfirmed = false
    @JvmField
    var selectedData: Any? = null

    /** Shows [content] near the bottom of the screen [anchor] belongs to; nothing without an anchor or a text. */
    @JvmStatic
    fun showToast(anchor: View?, background: Drawable?, content: ToastContent) {
        val context = anchor?.context ?: return
        if (content.text.isNullOrBlank()) return
        val view = LayoutInflater.from(context).inflate(content.layoutId, null, false)
        view.background = background
        view.findViewById<ImageView>(R.id.toast_icon)?.setImageDrawable(content.icon)
        view.findViewById<TextView>(R.id.toast_text)?.text = content.text
        val toast = Toast(context.applicationContext)
        @Suppress("DEPRECATION")
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, anchor.resources.getDimensionPixelSize(R.dimen.toast_bottom_offset))
        toast.show()
    }
}
