package app.chips

import `in`.dmart.dataprovider.model.homepage_nordetra.Tab
import kotlinx.coroutines.delay

/**
 * Waits 250 ms, then selects [tab] at [index] on [adapter].
 */
internal suspend fun OnTabClick(adapter: TabChipHolder, tab: Tab, index: Int) {
    // Cancelling the coroutine during this pause skips selectTab entirely.
    delay(250L)
    adapter.selectTab(tab, index)
}
