package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.R

/**
 * The order listing screen (v2_activity_orders) and, as [extraView], its savings-meter bottom
 * sheet. The screen reads the fields of both under the same names, typed by the views it casts
 * them to: on the screen priceView is the sheet's CoordinatorLayout, footerView the savings bar and
 * badgeView the list column; in the sheet they are the paid value, the saved value and the arrow.
 */
class OrderListingBinding private constructor(private val root: View, sheet: Boolean) : ViewBinding {
    @JvmField val rootLayout: View? = if (sheet) root else null
    @JvmField val rvOrders: RecyclerView? = find(R.id.orders_list)
    @JvmField val bannerLayout: View? = find(R.id.orders_banner_layout)
    @JvmField val bannerContainer: View? = find(R.id.orders_banner_container)
    @JvmField val footerLayout: View? = bannerContainer
    @JvmField val progressIcon: ShimmerFrameLayout? = find(R.id.orders_shimmer)
    @JvmField val shadowContainer: View? = find(R.id.orders_empty_layout)
    @JvmField val emptyStateButton: View = find(R.id.orders_empty_button) ?: root
    @JvmField val progressBar: View? = find(R.id.orders_progress)
    @JvmField val cardView: View? = find(R.id.orders_card)
    @JvmField val actionView: View? = find(R.id.savings_sheet_header)
    @JvmField val titleView: View? = find(R.id.savings_sheet_title)
    @JvmField val thumbView: View? = find(R.id.savings_mrp_label)
    @JvmField val animationView: View? = find(R.id.savings_paid_label)
    @JvmField val labelView: View? = find(R.id.savings_mrp_value)
    @JvmField val priceView: View? = find(if (sheet) R.id.savings_paid_value else R.id.orders_savings_container)
    @JvmField val footerView: View? = find(if (sheet) R.id.savings_saved_value else R.id.orders_savings_bar)
    @JvmField val badgeView: View? = find(if (sheet) R.id.savings_sheet_arrow else R.id.orders_content)
    @JvmField val extraView: Any? =
        if (sheet) find<View>(R.id.savings_saved_label) else OrderListingBinding(required(R.id.savings_sheet), true)

    private fun <T : View> find(id: Int): T? = ViewBindings.findChildViewById(root, id)

    private fun required(id: Int): View = find(id)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View): OrderListingBinding = OrderListingBinding(view, false)
    }
}
