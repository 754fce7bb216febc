package app.chips

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.R

/**
 * A themed circle home tab (layout item_tab_themed_chip_group), bound by ThemedTabViewHolder:
 * tap area, circle with background image and icon (or animation), title, spacer, indicator.
 */
class ThemedTabBinding(
    val rootLayout: LinearLayout,
    val badgeView: LinearLayout,
    val priceView: FrameLayout,
    val headerView: CardView,
    val iconView: ImageView,
    val thumbView: ImageView,
    val animationView: LottieAnimationView,
    val titleView: TextView,
    val extraView: View,
    val footerView: View
) : ViewBinding {
    // ChipVisibilityAction's names: the circle's background image and the tab icon.
    val ivChipBackground: ImageView get() = iconView
    val ivLeft: ImageView get() = thumbView

    override fun getRoot(): View = rootLayout

    companion object {
        @JvmStatic
        fun bind(view: View): ThemedTabBinding = ThemedTabBinding(
            view as LinearLayout,
            view.findViewById(R.id.tabTapArea),
            view.findViewById(R.id.tabCircle),
            view.findViewById(R.id.tabCircleFrame),
            view.findViewById(R.id.tabCircleImage),
            view.findViewById(R.id.tabIcon),
            view.findViewById(R.id.tabAnimation),
            view.findViewById(R.id.tabTitle),
            view.findViewById(R.id.tabSpacer),
            view.findViewById(R.id.tabIndicator)
        )
    }
}
