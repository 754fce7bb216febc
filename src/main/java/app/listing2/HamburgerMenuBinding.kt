package app.listing2

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import app.ui.binding.DualPaneBinding

/**
 * The side menu (layout f_hamburger_menu), built by HamburgerMenuFragment.onCreateView: the
 * loading bar, the list the menu widgets go into ([firstView], also [container]), the footer
 * ([thirdView]) with the version label ([labelObject]).
 */
class HamburgerMenuBinding(
    val rootView: RelativeLayout,
    val secondView: ProgressBar,
    val labelObject: DualPaneBinding,
    val firstView: LinearLayout,
    val thirdView: LinearLayout,
    val kind: Int
) : ViewBinding {
    /** Where WidgetClickListener mode 2 adds each ready menu widget. */
    val container: ViewGroup get() = firstView

    override fun getRoot(): View = rootView
}

/** The screen whose menu widgets WidgetClickListener mode 2 adds: the side menu. */
typealias WidgetListHolder = HamburgerMenuFragment
