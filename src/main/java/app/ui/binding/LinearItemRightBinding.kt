/*
 * Inflates the item_bogo_nav layout and keeps its root LinearLayout, icon and title together, so
 * an adapter can fill the tile without looking the views up again.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import `in`.dmart.R

/** The next-page tile of the BoGo product grid (layout item_bogo_nav, BogoNavProductAdapter's right nav). */
class LinearItemRightBinding(
    val rootLayout: LinearLayout,
    val iconView: ImageView,
    val titleText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LinearItemRightBinding {
            // Inflating without attaching makes the call return the inflated tile rather than the
            // parent, which the cast below relies on.
            val view = inflater.inflate(R.layout.item_bogo_nav, parent, false)
            // With a null parent, the safe call skips addView even when attachToParent is true, so
            // the tile stays detached.
            if (attachToParent) parent?.addView(view)
            // A missing id yields null, which the non-null constructor parameters reject with an
            // exception.
            return LinearItemRightBinding(view as LinearLayout, view.findViewById(R.id.bogo_nav_icon),
                view.findViewById(R.id.bogo_nav_title))
        }
    }
}
