package app.orders.ui

import android.view.View
import android.widget.LinearLayout
import app.ui.binding.CardRowBinding
import app.ui.binding.ProductCardBinding5 as ListItemBinding
import databinding.OrderListingBinding
import app.home.HomePageFragment
import app.errors.AppUtils
import app.homepage.quaretia2.WidgetCallback

/**
 * [WidgetCallback] that shows the ready view and, on retry, hides a view
 * of [target]; [kind] selects the target type.
 */
class DeferredViewAction(

    private val target: Any,
    private val kind: Int
) : WidgetCallback {

    override fun onViewReady(view: View?) {
        // Kind 1 ignores the view. Kind 2 throws NullPointerException on a null view and shows
        // nothing. Other kinds show the view only when it is non-null.
        when (kind) {
            1 -> {
            }
            2 -> {
                view!!
            }
            else -> {
                if (view!=null)
                    AppUtils.showView(view)
            }
        }
    }

    override fun onRetry() {
        // target must match kind: 0 OrderListingBinding, 1 View, 2 HomePageFragment, 3
        // CardRowBinding, others ListItemBinding. A mismatch throws ClassCastException outside the
        // try blocks.
        when (kind) {
            0 -> {
                val binding = target as OrderListingBinding
                // A footer layout with no first child, or a failed cast, is ignored and nothing is
                // hidden.
                try {
                    val footerLayout = (binding.footerLayout as LinearLayout).getChildAt(0)
                    AppUtils.hideView(footerLayout!!)
                } catch (e: Exception) {
                }
            }
            1 -> {
                (target as View).visibility = View.GONE
            }
            2 -> {
                val view = (target as HomePageFragment).footerHolder.findFooterView()
                if (view != null)
                    AppUtils.hideView(view)
            }
            3 -> {
                val binding = target as CardRowBinding
                try {
                    val footerLayout = (binding.footerLayout as LinearLayout).getChildAt(0)
                    AppUtils.hideView(footerLayout!!)
                } catch (e: Exception) {
                }
            }
            else -> {
                val binding = target as ListItemBinding
                try {
                    val footerLayout = (binding.footerLayout as LinearLayout).getChildAt(0)
                    AppUtils.hideView(footerLayout!!)
                } catch (e: Exception) {
                }
            }
        }
    }
}

// Kind 4 (TaggedAction 17, the savings banner of MyAccountActivity) hands the activity's binding; the
// banner widget's view sits in its extraLayout, the card TaggedAction fills.
private val ListItemBinding.footerLayout: Any? get() = extraLayout

// The home footer is the LinearLayout (id 2131363309) that HomePageFragment appends last to its
// widget container.
private val HomePageFragment.footerHolder: HomePageFragment get() = this

private fun HomePageFragment.findFooterView(): View? = binding?.widgetContainer?.findViewById(2131363309)

// Kind 3: the savings banner row of the account page, whose container is the row's footer.
private val CardRowBinding.footerLayout: View get() = footerRow
