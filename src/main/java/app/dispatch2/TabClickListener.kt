/*
 * Switches the quick-reorder screen to the tapped tab: tabIndex 0 picks firstTab, 1 picks thirdTab
 * and any other value picks lastOrderTab. A click on the tab that is already selected returns at
 * once. Otherwise the handler sets activity.isInitialState, lets updateTabSelection mark the new
 * tab against the other two, and moves the view pager. The on-screen tab order and the page order
 * differ: firstTab shows page 0, lastOrderTab page 1 and thirdTab page 2.
 */
package app.dispatch2

import android.view.View
import app.delegate.TaggedWrapper
import app.readonly.CollectionUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dorromex.DorroMexV3Activity

/**
 * Handles clicks on the quick-reorder tabs; [tabIndex] tells which tab was tapped.
 */
class TabClickListener(
    val activity: DorroMexV3Activity,
    val tabIndex: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (tabIndex) {
            0 -> {
                val binding = activity.binding
                val newTab = binding.firstTab
                // Already selected tabs carry the tag "true"
                if (TaggedWrapper.readViewTag(newTab) == "true") return

                activity.isInitialState = true
                // The others list must name exactly the two tabs not picked, so updateTabSelection
                // can deselect them.
                val others = CollectionUtils.asList(arrayOf(binding.thirdTab, binding.lastOrderTab))
                activity.updateTabSelection(newTab, others)

                val pager = binding.viewPager
                // A null adapter counts as zero pages, so the pager is not moved before content
                // exists. Exceptions from setting the page are ignored so a tap cannot crash the
                // screen.
                val adapterCount = pager.adapter?.itemCount ?: 0
                if (adapterCount > 0) {
                    try {
                        pager.currentItem = 0
                    } catch (_: Exception) {
                        // ignore
                    }
                }
            }

            1 -> {
                val binding = activity.binding
                val newTab = binding.thirdTab
                if (TaggedWrapper.readViewTag(newTab) == "true") return

                activity.isInitialState = true
                val others = CollectionUtils.asList(arrayOf(binding.firstTab, binding.lastOrderTab))
                activity.updateTabSelection(newTab, others)

                val pager = binding.viewPager
                val adapterCount = pager.adapter?.itemCount ?: 0
                // thirdTab maps to page 2, not page 1.
                if (adapterCount > 1) {
                    try {
                        pager.currentItem = 2
                    } catch (_: Exception) {
                        // ignore
                    }
                }
            }

            else -> {
                val binding = activity.binding
                val ctx = binding.container.context
                val newTab = binding.lastOrderTab
                if (TaggedWrapper.readViewTag(newTab) == "true") return

                // Only the last-order tab logs the Last_Order_Tab_Click event. The early return
                // above keeps it from firing on taps that change nothing.
                SharedHelpers.logEventWithMask(ctx, null, null, "Last_Order_Tab_Click", null, 118)
                activity.isInitialState = true
                val others = CollectionUtils.asList(arrayOf(binding.firstTab, binding.thirdTab))
                activity.updateTabSelection(newTab, others)

                val pager = binding.viewPager
                val adapterCount = pager.adapter?.itemCount ?: 0
                if (adapterCount > 1) {
                    try {
                        pager.currentItem = 1
                    } catch (_: Exception) {
                        // ignore
                    }
                }
            }
        }
    }
}
