package app.ui.binding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of the divider widget (layout widget_divider_widget, DividerWidgetBinder): the root
 * (parentLayout, also llDividerParent, which takes the widget's margins), the Lottie animation, the
 * line image and the strip that holds them (dividerView, sized from the widget data).
 */
class DividerViewHolder(
    @JvmField val parentLayout: RelativeLayout,
    @JvmField val dividerLottie: LottieAnimationView,
    @JvmField val dividerLine: ImageView,
    @JvmField val dividerView: LinearLayout,
    @JvmField val llDividerParent: RelativeLayout,
)
