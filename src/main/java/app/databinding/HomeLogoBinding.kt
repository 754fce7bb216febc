package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The logo block in the home page header: the logo image (still and animated) and its titles. */
class HomeLogoBinding(
    val rootLayout: LinearLayout,
    val logoSeparator: View,
    val logoImage: ImageView,
    val animatedLogo: ImageView,
    val logoLayout: LinearLayout,
    val logoContainer: LinearLayout,
    val titleText: TextView,
    val subtitleText: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
