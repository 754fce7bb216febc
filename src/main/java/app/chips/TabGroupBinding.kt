/*
 * Wraps the inflated LinearLayout root of a fixed-width tab and looks up its six child views by id
 * once, in bind. Callers then reach those views as fields. A root that is not a LinearLayout makes
 * the cast in bind throw.
 */
package app.chips

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.R

/** A fixed-width home tab (layout item_tab_view_group), bound by FixedWidthTabViewHolder. */
class TabGroupBinding(
    val rootLayout: LinearLayout,
    val llContainer: LinearLayout,
    val ivBackground: ImageView,
    val lottieBackground: LottieAnimationView,
    val tvTitle: TextView,
    val viewSpacer: View,
    val viewIndicator: View
) : ViewBinding {
    /**
     * Returns the same LinearLayout that bind received and cast.
     */
    override fun getRoot(): View = rootLayout

    companion object {
        /**
         * Makes bind callable from Java as a static method on TabGroupBinding.
         */
        @JvmStatic
        fun bind(view: View): TabGroupBinding = TabGroupBinding(
            view as LinearLayout,
            view.findViewById(R.id.llContainer),
            view.findViewById(R.id.ivBackground),
            view.findViewById(R.id.lottieBackground),
            view.findViewById(R.id.tvTitle),
            view.findViewById(R.id.viewSpacer),
            view.findViewById(R.id.viewIndicator)
        )
    }
}
