/*
 * Connects a widget's load callbacks to one of several host screens, with mode choosing how source
 * and target are cast and so which container holds the widget's slot. For the BrameTixWidget
 * template, onRetry hides the child at the item's position and onViewReady shows that same child
 * again, so the two calls must agree on mode, source and target. Mode 2 is different: onRetry does
 * nothing for it, and onViewReady appends the provider's widget view to the holder's container.
 * Because source and target are Any?, passing objects that don't fit the mode throws
 * ClassCastException at the first cast.
 */
package app.base

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.core.AppHelpers
import app.home.HomePageFragment
import app.homepage.quaretia2.WidgetCallback
import app.homepage.quaretia2.WidgetViewProvider
import app.homepage.quaretia2.getWidgetView
import app.listing2.ProductListingFragment
import app.listing2.WidgetListHolder
import app.homepage.entries.PendingWidget as WidgetItem
import app.homepage.entries.PendingWidget
import com.bumptech.glide.ListingProductHelper
import app.errors.AppUtils

/**
 * Each branch casts source and target its own way: mode 0 expects a PendingWidget with a
 * HomeActivityBase, mode 1 with a HomeFragmentBase, mode 3 a WidgetItem (PendingWidget under an
 * alias) with a ProductListingFragment, and any other mode besides 2 a WidgetItem with a
 * HomePageFragment.
 */
class WidgetClickListener(
    val mode: Int,
    val source: Any?,
    val target: Any?
) : WidgetCallback {

    /**
     * Lets the Unit-returning callbacks leave early as return noop(), including from the elvis
     * after a lookup.
     */
    private fun noop() = Unit

    /**
     * Hides the BrameTixWidget view at the item's position. onViewReady shows it again. For any
     * other template, both methods return without touching a view.
     */
    override fun onRetry() {
        when (mode) {
            0 -> {
                val item = source as PendingWidget
                // item.item is asserted non-null here, so a PendingWidget without an item throws
                // before the template check; a null context only makes the check fail.
                if (item.item!!.context?.template != "BrameTixWidget") return noop()
                val position = item.position
                val stickyPosition = item.item?.context?.stickyPosition
                val homeActivityBase = target as HomeActivityBase
                // The sticky position, all three containers and the item position are handed over
                // together, and getChildAtPosition picks the container; a null child ends the call
                // with nothing hidden.
                val child = AppHelpers.getChildAtPosition(
                    stickyPosition,
                    homeActivityBase.mainContainer,
                    homeActivityBase.topContainer,
                    homeActivityBase.bottomContainer,
                    position
                ) ?: return noop()
                AppUtils.hideView(child)
            }
            1 -> {
                val item = source as PendingWidget
                if (item.item!!.context?.template != "BrameTixWidget") return noop()
                val position = item.position
                val stickyPosition = item.item?.context?.stickyPosition
                // Only the top container is available on this host
                val child = AppHelpers.getChildAtPosition(
                    stickyPosition,
                    null,
                    (target as HomeFragmentBase).mainContainer,
                    null,
                    position
                ) ?: return noop()
                AppUtils.hideView(child)
            }
            // onRetry takes no action in this mode.
            2 -> Unit
            3 -> {
                val item = source as WidgetItem
                if (item.item!!.context?.template != "BrameTixWidget") return noop()
                val position = item.position
                var parent: View? = null
                val productListingFragment = target as ProductListingFragment
                val binding = productListingFragment.binding
                if (binding != null) {
                    // A null binding or rowH leaves parent null, and getChildAt also gives null
                    // for a position past the children, e.g. position 5 in a row of 3; each case
                    // returns before hiding.
                    val viewGroup = binding.rowH
                    if (viewGroup != null) {
                        parent = viewGroup.getChildAt(position)
                    }
                }
                if (parent == null) return noop()
                AppUtils.hideView(parent)
            }
            else -> {
                val item = source as WidgetItem
                if (item.item!!.context?.template != "BrameTixWidget") return noop()
                val position = item.position
                val fragment = target as HomePageFragment
                val baseBinding = fragment.binding
                // A fragment without a binding passes a null price row to childAt, which the elvis
                // below turns into an early return when the child comes back null.
                val actualParentView = if (baseBinding != null) baseBinding.priceRow else null
                val child = ListingProductHelper.childAt(actualParentView, position) ?: return noop()
                AppUtils.hideView(child)
            }
        }
    }

    override fun onViewReady(view: View) {
        when (mode) {
            0 -> {
                val item = source as PendingWidget
                // Unlike onRetry, item.item is read with ?. here, so a missing item just fails the
                // template check instead of throwing.
                if (item.item?.context?.template != "BrameTixWidget") return noop()
                val position = item.position
                val stickyPosition = item.item?.context?.stickyPosition
                val boxComplexProductView = target as HomeActivityBase
                val child = AppHelpers.getChildAtPosition(
                    stickyPosition,
                    boxComplexProductView.mainContainer,
                    boxComplexProductView.topContainer,
                    boxComplexProductView.bottomContainer,
                    position
                ) ?: return noop()
                AppUtils.showView(child)
            }
            1 -> {
                val item = source as PendingWidget
                if (item.item?.context?.template != "BrameTixWidget") return noop()
                val position = item.position
                val stickyPosition = item.item?.context?.stickyPosition
                // Only the top container is available on this host
                val child = AppHelpers.getChildAtPosition(
                    stickyPosition,
                    null,
                    (target as HomeFragmentBase).mainContainer,
                    null,
                    position
                ) ?: return noop()
                AppUtils.showView(child)
            }
            2 -> {
                // No template check in this mode: whenever the holder's binding and its container
                // exist, the provider's widget view is appended as the container's last child,
                // whatever the container already holds.
                val binding = (source as WidgetListHolder).binding
                if (binding != null) {
                    val container: ViewGroup? = binding.container
                    container?.addView((target as WidgetViewProvider).getWidgetView())
                }
            }
            3 -> {
                val item = source as WidgetItem
                if (item.item?.context?.template != "BrameTixWidget") return noop()
                val position = item.position
                var parent: View? = null
                val productListingFragment = target as ProductListingFragment
                val binding = productListingFragment.binding
                if (binding != null) {
                    val viewGroup = binding.rowH
                    if (viewGroup != null) {
                        parent = viewGroup.getChildAt(position)
                    }
                }
                // Same lookup as in onRetry for mode 3, so the view hidden there is the one shown
                // here.
                if (parent == null) return noop()
                AppUtils.showView(parent)
            }
            else -> {
                val item = source as WidgetItem
                if (item.item?.context?.template != "BrameTixWidget") return noop()
                val position = item.position
                val priceRow = target as HomePageFragment
                val baseBinding = priceRow.binding
                val actualPriceRow: LinearLayout? = if (baseBinding != null) baseBinding.priceRow else null
                // Same price-row lookup as onRetry's last branch; a missing binding or child skips
                // the show.
                val child = ListingProductHelper.childAt(actualPriceRow, position) ?: return noop()
                AppUtils.showView(child)
            }
        }
    }
}
