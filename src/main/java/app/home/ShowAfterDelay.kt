package app.home

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.delay

/**
 * Waits 10 ms before calling postValue(true); the cast throws if banners does not hold a
 * MutableLiveData.
 */
suspend fun showAfterDelay(viewModel: OffersViewModel) {
    delay(10L)
    (viewModel.banners.value as MutableLiveData<Any?>).postValue(true)
}
