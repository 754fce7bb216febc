package app.fenvevio.widget

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.BannerItemBinding
import bindings.IndicatorWidgetBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * The views of the order-variant home widget (layout widget_fenvevio), in the order
 * FenveVioWidgetView.initialize hands them over: the widget's header, theme image and animation,
 * the inner header (title, "view all" text, clickable row), the page dots and the horizontal list
 * of shipments or last orders. As an IndicatorWidgetBinding, SharedAppState binds its inner header and dots.
 */
class FenveVioWidgetBinding(
    @JvmField val rlRoot: RelativeLayout,
    @JvmField val headerView: BannerItemBinding,
    @JvmField val actionView: ImageView,
    @JvmField val llFenveVioWidgetParent: RelativeLayout,
    @JvmField val rootLayout: LinearLayout,
    @JvmField val thumbView: LottieAnimationView,
    @JvmField val iconView: RelativeLayout,
    @JvmField val priceView: ConstraintLayout,
    @JvmField val extraView: RecyclerView,
    @JvmField val titleView: TextView,
    @JvmField val badgeView: TextView
) : IndicatorWidgetBinding(titleView, badgeView, iconView, rootLayout, extraView), ViewBinding {

    /** The page dots, under the name the action hub reply uses. */
    val llPageIndicator: LinearLayout get() = rootLayout

    /** The horizontal list, under the name the action hub reply uses. */
    val rvShipments: RecyclerView get() = extraView

    override fun getRoot(): View = rlRoot
}
