/*
 * Runs as a no-argument task that shows or hides one view in the home page binding. Kinds 0/1, 2/3
 * and 4/5 show or hide the header background, the segment tabs background and the tab placeholder.
 * Kind 6 shows the tabs background, and every other value hides it.
 */
package app.home

import app.databinding.HomePageBinding as DetailRowBinding
import app.errors.AppUtils

class VisibilityAction(
    val binding: DetailRowBinding,
    val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> AppUtils.showView(binding.ivHeaderBackground)
            1 -> AppUtils.hideView(binding.ivHeaderBackground)
            2 -> AppUtils.showView(binding.ivSegmentTabsBg)
            3 -> AppUtils.hideView(binding.ivSegmentTabsBg)
            4 -> AppUtils.showView(binding.viewTabPlaceHolder)
            5 -> AppUtils.hideView(binding.viewTabPlaceHolder)
            6 -> AppUtils.showView(binding.ivTabsBackground)
            else -> AppUtils.hideView(binding.ivTabsBackground)
        }
    }
}
