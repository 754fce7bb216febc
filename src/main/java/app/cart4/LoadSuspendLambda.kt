/*
 * Suspending extension that hands its receiver presenter to
 * ProductListPresenter.loadBannersSafely.
 */
package app.cart4

internal suspend fun ProductListPresenter.loadSuspendLambda() {
    ProductListPresenter.loadBannersSafely(this)
}
