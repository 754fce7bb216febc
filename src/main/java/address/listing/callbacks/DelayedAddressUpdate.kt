package address.listing.callbacks

import `in`.dmart.address.v5.activities.AddressMapActivity
import kotlinx.coroutines.delay

// Hides the map types after a short delay.
internal suspend fun delayedAddressUpdate(activity: AddressMapActivity) {
    // Suspends without blocking the thread. If the coroutine is cancelled during the wait,
    // hideMapTypes is never called.
    delay(400L)
    activity.hideMapTypes()
}
