package app.home

import androidx.lifecycle.E_2
import kotlinx.coroutines.delay

/**
 * Waits 10 ms before calling j(true); the cast throws if banners does not hold an E_2.
 */
suspend fun showAfterDelay(viewModel: OffersViewModel) {
    delay(10L)
    (viewModel.banners.value as E_2).j(true)
}
