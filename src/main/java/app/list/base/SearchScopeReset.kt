/*
 * Ends a search pass on the activity. Kind 0 refreshes the result adapter and shows the home
 * header, and kind 1 refreshes it and hides the header. Any other kind only clears the searching
 * state, which every kind does last.
 */
package app.list.base

import app.errors.AppUtils
import `in`.dmart.search.SearchActivity

class SearchScopeReset(
    val activity: SearchActivity, val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                activity.mSearchAdapter.notifyDataSetChanged()
                AppUtils.showView(activity.binding.homeHeader)
                activity.setSearching(false)
            }
            1 -> {
                activity.mSearchAdapter.notifyDataSetChanged()
                AppUtils.hideView(activity.binding.homeHeader)
                activity.setSearching(false)
            }
            else -> {
                SearchActivity.REQUEST_CODE
                activity.setSearching(false)
            }
        }
        return Unit
    }
}
