package databinding

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

// The past-orders page of the quick-reorder screen (DorroMexFragment, layout fragment_dorro_mex).

/** "No past orders" block: title and the action button. */
class NoOrderBinding(
    @get:JvmName("getRootLayout") val root: LinearLayout, val btnAction: Button, val container: LinearLayout, val tvTitle: TextView, val variant: Int
) : ViewBinding {
    override fun getRoot() = root
}

/** "Nothing matches the search" block. */
class NoSearchResultBinding(
    @get:JvmName("getRootLayout") val root: LinearLayout, val btnAction: Button, val tvSubTitle: TextView, val tvTitle: TextView,
    val tvHeading: TextView, val variant: Int
) : ViewBinding {
    val container get() = root
    override fun getRoot() = root
}

/** The order categories strip above the products of the selected category (or of the search). */
class PastOrdersBinding(
    val container: LinearLayout, val clCategory: ConstraintLayout, val categoryDivider: View,
    val ivCategoryBg: ImageView, val rvCategory: RecyclerView, val rvProducts: RecyclerView,
    val categoryShadow: View, val tvHeading: TextView
) : ViewBinding {
    override fun getRoot() = container
}

class FragmentQuickReorderBinding(
    val rootLayout: LinearLayout, val etSearch: EditText, val ivClear: ImageView, val searchIcon: ImageView,
    val layoutNoOrder: NoOrderBinding, val layoutNoSearchResult: NoSearchResultBinding,
    val layoutPastOrders: PastOrdersBinding, val llOrders: LinearLayout, val llParent: LinearLayout,
    val llMain: LinearLayout, val llSearchBar: LinearLayout, val rlSearch: RelativeLayout, val searchDivider: View,
    val shimmer: ShimmerFrameLayout
) : ViewBinding {
    override fun getRoot() = rootLayout
}
