package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * The home page header: the menu (start), middle and cart (end) icons, the logo, the action icon,
 * the pincode row and the cart value.
 */
class HomeHeaderBinding(
    val rootLayout: LinearLayout,
    val headerContainer: LinearLayout,
    val startIcon: ImageView,
    val headerIcon: ImageView,
    val endIcon: ImageView,
    val logoBinding: HomeLogoBinding,
    val actionIcon: ImageView,
    val pincodeLayout: LinearLayout,
    val headerLayout: LinearLayout,
    val cartValueText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootLayout
}
