package app.dorromex

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import `in`.dmart.R

/**
 * The quick-reorder screen (DorroMexV3Activity, layout activity_quick_reorder): a tab bar of three
 * tabs (past orders, save for later, last order; each a container with a label and an indicator)
 * above the pager of their pages. The callers name the tabs differently: tab 1 is also tabOne /
 * firstTab / tabAll, tab 2 tabTwo / thirdTab / tabInProgress (page 2), tab 3 tabLastOrder /
 * lastOrderTab / tabDelivered (page 1).
 */
class QuickReorderBinding(@JvmField val rootLayout: View) {
    @JvmField val container: View = rootLayout
    @JvmField val tabBar: LinearLayout = rootLayout.findViewById(R.id.quickReorderTabBar)
    @JvmField val tab1Container: LinearLayout = rootLayout.findViewById(R.id.tab1Container)
    @JvmField val tab1Label: TextView = rootLayout.findViewById(R.id.tab1Label)
    @JvmField val tab1Indicator: View = rootLayout.findViewById(R.id.tab1Indicator)
    @JvmField val tab2Container: LinearLayout = rootLayout.findViewById(R.id.tab2Container)
    @JvmField val tab2Label: TextView = rootLayout.findViewById(R.id.tab2Label)
    @JvmField val tab2Indicator: View = rootLayout.findViewById(R.id.tab2Indicator)
    @JvmField val tab3Container: LinearLayout = rootLayout.findViewById(R.id.tab3Container)
    @JvmField val tab3Label: TextView = rootLayout.findViewById(R.id.tab3Label)
    @JvmField val tab3Indicator: View = rootLayout.findViewById(R.id.tab3Indicator)
    @JvmField val viewPager: ViewPager2 = rootLayout.findViewById(R.id.quickReorderPager)

    @JvmField val tabOne = tab1Container
    @JvmField val firstTab = tab1Container
    @JvmField val tabAll = tab1Container
    @JvmField val tvTabOne = tab1Label
    @JvmField val tabTwo = tab2Container
    @JvmField val thirdTab = tab2Container
    @JvmField val tabInProgress = tab2Container
    @JvmField val tvTabTwo = tab2Label
    @JvmField val tabLastOrder = tab3Container
    @JvmField val lastOrderTab = tab3Container
    @JvmField val tabDelivered = tab3Container
    @JvmField val tvTabLastOrder = tab3Label

    companion object {
        @JvmStatic
        fun bind(view: View) = QuickReorderBinding(view)
    }
}
