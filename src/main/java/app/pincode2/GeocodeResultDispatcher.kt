package app.pincode2

import android.location.Address
import address.listing.callbacks.AddressLocationHandler

/**
 * Runs on the main thread after reverse geocoding. Passes the postal code (empty when the
 * address or its postal code is missing), the locality and the address line to the callback
 * as a Triple.
 */
class GeocodeResultDispatcher(
    private val callback: AddressLocationHandler,
    private val address: Address?,
    private val locality: String,
    private val addressLine: String,
    private val mode: Int
) : Runnable {
    override fun run() {
        Thread.currentThread().toString()
        // The postal code is read here from the Address. A null address and a missing postal code
        // both give "", for example Triple("", locality, addressLine).
        val pinCode = address?.postalCode ?: ""
        callback.invoke(Triple(pinCode, locality, addressLine))
    }
}
