package app.ui.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * The saved list page (SavedListFragment binds it by hand): actionView the empty state's button,
 * header the empty state, llBody the content, recycler the saved products, shimmer the loading
 * look, subtitleView and countView the empty state's title and subtitle.
 */
class SavedListBinding(
    private val rootView: LinearLayout,
    @JvmField val actionView: Button,
    @JvmField val header: LinearLayout,
    @JvmField val llBody: LinearLayout,
    @JvmField val recycler: RecyclerView,
    @JvmField val shimmer: ShimmerFrameLayout,
    @JvmField val subtitleView: TextView,
    @JvmField val countView: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
