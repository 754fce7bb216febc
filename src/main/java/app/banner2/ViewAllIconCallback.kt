package app.banner2

import android.graphics.drawable.Drawable
import android.widget.TextView

/** Puts the loaded "view all" icon at the end of [view]'s text ([kind] 0). */
class ViewAllIconCallback(private val view: TextView, private val kind: Int) : (Drawable) -> Unit {
    override fun invoke(icon: Drawable) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
    }
}
