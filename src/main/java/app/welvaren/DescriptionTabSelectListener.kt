package app.welvaren

import android.content.Context
import com.google.android.material.tabs.TabLayout
import `in`.dmart.ui.CustomViewPager

/**
 * Turns the description pager to the tab picked in the description tabs widget (WelvaRenPresenter);
 * the pager's own page changes move the tabs through TabLayoutOnPageChangeListener.
 */
class DescriptionTabSelectListener(
    val presenter: WelvaRenPresenter,
    val context: Context?
) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        (presenter.binding?.labelObject as CustomViewPager?)?.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
