package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.util.Views

/**
 * The classification page (the layout ClassificationFragment binds by hand) under the names
 * ClassificationFragment2 reads: priceText the L1 cards, discountText the L2 thumbnails,
 * extraLayout the products pager, stockText/priceInfo the first shadow and divider,
 * actionText/imageMain the second, ratingView/detailsLayout the L1 background container and
 * image, rootLayout/subtitleText the L2 ones.
 */
class ClassificationPageBinding(
    private val rootView: LinearLayout,
    val priceText: RecyclerView,
    val discountText: RecyclerView,
    val extraLayout: ViewPager2,
    val stockText: View,
    val priceInfo: View,
    val actionText: View,
    val imageMain: View,
    val ratingView: View,
    val detailsLayout: ImageView,
    val rootLayout: View,
    val subtitleText: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ClassificationPageBinding {
            val view = inflater.inflate(2131558635, parent, false)
            if (attachToParent) parent?.addView(view)
            fun find(id: Int): View = Views.findChildViewById(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return ClassificationPageBinding(
                view as LinearLayout,
                find(2131364212) as RecyclerView, find(2131364213) as RecyclerView, find(2131365549) as ViewPager2,
                find(2131364376), find(2131362322), find(2131364377), find(2131362323),
                find(2131363099), find(2131362930) as ImageView, find(2131363100), find(2131362931) as ImageView,
            )
        }
    }
}
