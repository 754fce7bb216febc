/*
 * Hides one widget's sticky view when the retry callback fires, on any of several screen types.
 * The type code given at construction says which screen class the stored activity must be and how
 * the view is found. Types 0, 1, 3 and 4 ask the screen for the view and set it to GONE, while 2,
 * 5 and every other code pass container layouts to getChildAtPosition and call hideView on the
 * result. onViewReady does nothing, so only onRetry has any effect.
 */
package app.widget.actions

import android.view.View
import android.widget.LinearLayout
import app.base.HomeActivityBase
import app.base.HomeFragmentBase
import app.dynamic.DynamicWidgetActivity
import app.homepage.quaretia2.WidgetCallback
import app.list.base.SearchActionHandler
import app.ui.binding.ShimmerContentBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.doc.DynamicOrderConfirmationActivityKT
import `in`.dmart.dpp.v2.DynamicPaymentPageActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.slotSelection.DynamicSlotSelectionActivity
import extensions.hideView
import app.sticky.StickyViewUtils.getChildAtPosition

/** Hides the sticky widget view picked by [type] for [widget] at [index]. */
class WidgetViewAction(
    @JvmField val widget: WidgetContext?,
    @JvmField val activity: Any?,
    @JvmField val index: Int,
    @JvmField val type: Int
) : WidgetCallback {
    /**
     * Takes the same values as the primary constructor with the activity and widget arguments
     * swapped. Nothing here checks that type suits a DynamicWidgetActivity.
     */
    constructor(activity: DynamicWidgetActivity, action: WidgetContext?, index: Int, type: Int) : this(action, activity, index, type)
    override fun onViewReady(view: View) {
    }

    /**
     * If widget is null, a null widget or stickyPosition is passed on. A null lookup result is
     * skipped by the safe call, so nothing is hidden. An activity of the wrong class for type
     * throws a ClassCastException.
     */
    override fun onRetry() {
        when (type) {
            0 -> (activity as DynamicOrderConfirmationActivityKT).findWidgetView(
                widget,
                index
            )?.visibility = View.GONE

            1 -> (activity as DynamicPaymentPageActivity).findStickyWidgetView(
                widget,
                index
            )?.visibility = View.GONE

            // The sticky binding must be a ShimmerContentBinding whose fifth, third and first
            // views are LinearLayouts. They fill the three container arguments in that order.
            2 -> ((activity as SearchActionHandler).binding.stickyBinding as ShimmerContentBinding).let {
                getChildAtPosition(
                    widget?.stickyPosition,
                    it.fifthView as LinearLayout,
                    it.thirdView as LinearLayout,
                    it.firstView as LinearLayout,
                    index
                )
            }?.hideView()

            3 -> (activity as DynamicViewCartActivityKT).findStickyView(
                widget,
                index
            )?.visibility = View.GONE

            4 -> (activity as DynamicSlotSelectionActivity).getStickyContainer(
                widget,
                index
            )?.visibility = View.GONE

            // After the cast in the first container argument, activity is smart-cast to
            // HomeActivityBase, so topContainer and bottomContainer need no second cast. The
            // default branch passes only the fragment's mainContainer, in the middle argument,
            // with null on either side.
            5 -> getChildAtPosition(
                widget?.stickyPosition,
                (activity as HomeActivityBase).mainContainer,
                activity.topContainer,
                activity.bottomContainer,
                index
            )?.hideView()

            else -> getChildAtPosition(widget?.stickyPosition, null, (activity as HomeFragmentBase).mainContainer, null, index)?.hideView()
        }
    }

    private fun hideFirst(container: View) = Unit

    private fun hideSecond(container: View) = Unit

    private fun hideThird(container: View) = Unit

    private fun hideFourth(container: View) = Unit
}
