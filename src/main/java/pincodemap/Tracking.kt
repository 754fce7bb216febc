package pincodemap

import app.orders.ui.SwitchCallback

/**
 * Posted when a forward geocode of a pincode gives no usable place: hands null to the waiting
 * callback, which then falls back to the default position. kind says why: 2 the geocoder failed,
 * 3 the first result could not be read, 4 there was no result.
 */
class Tracking(private val callback: SwitchCallback, private val kind: Int) : Runnable {
    override fun run() {
        callback.invoke(null)
    }
}
