package app.banner2

import android.graphics.drawable.Drawable
import android.widget.TextView

/**
 * Puts the received drawable at the end of the text view.
 */
class DrawableSetter(
        val view: TextView, val type: Int) : Function1<Any, Unit> {
    override fun invoke(input: Any) {
        // The input must be a Drawable or this throws. The drawable keeps its intrinsic bounds and
        // goes at the end side, which follows layout direction.
        val drawable = input as Drawable
        when (type) {
            0 -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
            else -> view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        }
    }
}
