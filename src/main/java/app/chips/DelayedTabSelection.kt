/*
 * Reports a tab click after a 310 ms pause. run must be called from a coroutine, and cancelling it
 * during the delay means onTabClick is never called.
 */
package app.chips

import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import kotlinx.coroutines.delay

class DelayedTabSelection(tab: TabViewHolder, private val selectedTab: Tab,
    private val position: Int
) {

    private val usage = tab

    suspend fun run() {
        // Short pause before reporting the tab click
        delay(310L)
        usage.onTabClick.invoke(selectedTab, position)
    }
}
