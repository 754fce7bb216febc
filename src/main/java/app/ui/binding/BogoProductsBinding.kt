package app.ui.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The BoGo product page (ProductListFragment binds it by hand) under the names the fragment reads:
 * firstView the content frame, secondView the empty state, thirdView the product list,
 * fourthView the loading shimmer and fifthView the empty-state message.
 */
class BogoProductsBinding(
    private val rootView: LinearLayout,
    @JvmField val firstView: FrameLayout,
    @JvmField val secondView: LinearLayout,
    @JvmField val thirdView: RecyclerView,
    @JvmField val fourthView: ShimmerBinding,
    @JvmField val fifthView: TextView,
    @JvmField val layoutVariant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
