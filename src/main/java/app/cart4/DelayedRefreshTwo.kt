/*
 * Suspends for 50 ms, then asks the presenter to refresh its banners.
 */
package app.cart4

import kotlinx.coroutines.delay

internal suspend fun delayedRefreshTwo(holder: ProductListPresenter) {
    delay(50L)
    holder.refreshBanners()
}
