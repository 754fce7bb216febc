package app.actions

import app.home.HomePageFragment
import `in`.dmart.dataprovider.model.homepage_nordetra.Tab

/**
 * A tab of the home page was picked (kind 20): the page switches to that tab's content (its file
 * name) and loads it again.
 */
class ObjectAction(val target: Any?, val kind: Int) : (Tab?, Int) -> Unit {
    override fun invoke(tab: Tab?, position: Int) {
        val fragment = target as HomePageFragment
        if (tab == null || tab.fileName == fragment.selectedTabFileName) return
        fragment.selectedTabFileName = tab.fileName
        fragment.tabs.forEach { it.isSelected = it.fileName == tab.fileName }
        fragment.tabAdapter?.notifyDataSetChanged()
        fragment.callWidgetsApi()
    }
}
