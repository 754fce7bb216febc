package app.cart4

internal suspend fun suspendingRefresh(holder: ProductListPresenter) {
    // Loads at once in the caller's coroutine, with no delay before it, unlike the delayed
    // refreshes.
    holder.loadBannersSafely()
}
