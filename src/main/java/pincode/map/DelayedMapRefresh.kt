/*
 * Must run in a coroutine: it suspends for 400 ms, then hides the map type list.
 */
package pincode.map

import kotlinx.coroutines.delay
import `in`.dmart.pincode.v3.PinCodeMapActivity

internal class DelayedMapRefresh(
    private val activity: PinCodeMapActivity,
) {

    suspend fun delayedMapRefresh() {
        delay(400L)
        activity.hideMapTypeList()
    }
}
