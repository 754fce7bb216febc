/*
 * bind builds a header slot by looking up the title, secondary text and image under the given
 * view. If an id is absent, the null from findViewById reaches a non-null constructor parameter
 * and construction throws.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import `in`.dmart.R

/** One header slot of the offer classification screen (layout layout_bogo_header). */
class LayoutHeaderBinding(
    @JvmField val root: View,
    @JvmField val titleText: TextView,
    @JvmField val secondaryText: TextView,
    @JvmField val headerImage: ImageView
) {
    companion object {
        /**
         * JvmStatic lets Java callers write LayoutHeaderBinding.bind directly instead of going
         * through Companion.
         */
        @JvmStatic
        fun bind(view: View) = LayoutHeaderBinding(
            view,
            view.findViewById(R.id.bogo_header_title),
            view.findViewById(R.id.bogo_header_secondary),
            view.findViewById(R.id.bogo_header_image)
        )
    }
}
