package app.home.widgets

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.BannerItemBinding
import com.airbnb.lottie.LottieAnimationView

/**
 * The product rail widget (layout widget_product_list): its header, the products list, the
 * selection dots list, and for three or more products the grid of three pictures to pick from.
 */
class ProductListBinding(
    @JvmField val containerLayout: RelativeLayout,
    val animationView: LottieAnimationView,
    val titleText: BannerItemBinding,
    val ivFirst: ImageView,
    val ivSecond: ImageView,
    val ivThird: ImageView,
    val rlRoot: RelativeLayout,
    @JvmField val rootView: LinearLayout,
    @JvmField val contentLayout: LinearLayout,
    @JvmField val footerLayout: LinearLayout,
    val priceText: LinearLayout,
    val subtitleText: LinearLayout,
    val itemList: RecyclerView,
    val progressBar: RecyclerView,
    val actionImage: ImageView,
    val extraView: LinearLayout
) : ViewBinding {
    val labelText: RelativeLayout get() = containerLayout

    override fun getRoot(): View = containerLayout
}
