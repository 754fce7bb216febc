package quabetix

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.ui.binding.BannerItemBinding
import app.ui.binding.PairRowBinding
import app.ui.binding.TabLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.infiniteViewPager.AutoScrollViewPager

/**
 * The views of the curated rails widget (layout 0x7f0d013e): the whole widget (header), its
 * animation and themed block, the widget header, the row the linear banners go into (titleView),
 * the carousel with its pager (subtitleView), the cover image and the grid.
 */
class QuabeTixBinding(
    @JvmField val header: RelativeLayout,
    @JvmField val banner: LottieAnimationView,
    @JvmField val root: LinearLayout,
    @JvmField val actionView: BannerItemBinding,
    rowBinding: PairRowBinding,
    tabsBinding: TabLayoutBinding,
    @JvmField val countView: ImageView,
    @JvmField val recycler: RecyclerView,
    @JvmField val kind: Int
) : ViewBinding {
    @JvmField
    val titleView = LinearRow(rowBinding.rootView)

    @JvmField
    val subtitleView = Carousel(tabsBinding.tabsView as LinearLayout, tabsBinding.pagerView as AutoScrollViewPager)

    override fun getRoot(): View = header

    /** The row that holds one banner per visible rail. */
    class LinearRow(@JvmField val rightRow: LinearLayout)

    /** The carousel block and its auto-scrolling pager. */
    class Carousel(@JvmField val tabsView: LinearLayout, @JvmField val pagerView: AutoScrollViewPager)
}
