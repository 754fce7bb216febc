/*
 * Receives the outcome of a Geocoder lookup and wraps every result, empty result or error in a
 * runnable that carries the callback, then posts it through the given Handler instead of invoking
 * anything on the calling thread. The mode decides both the cast applied to the untyped callback
 * and which runnable is built, and the same mode drives onError and onGeocode. Modes 0 and 2 use
 * the first address's coordinates, while 1 and any other value use its locality and first address
 * line. GeocodeTask creates this listener with modes 1 and 3.
 */
package app.pincode2

import android.location.Address
import android.location.Geocoder
import android.os.Handler
import address.listing.callbacks.AddressLocationHandler
import address.listing.callbacks.AddressResultHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.orders.ui.SwitchCallback as ValueCallback
import pincode.map.AddressLookupCallback
import pincode.map.GeocodeResultRunnable
import pincodemap.Tracking
import app.segment.ActionRunnable

/**
 * Geocoder listener whose mode selects the callback type and the result handling:
 * - 0: AddressResultHandler, posts the first result's latitude/longitude
 * - 1: AddressLocationHandler, posts the first address via [GeocodeResultDispatcher]
 * - 2: ValueCallback, posts the first result's latitude/longitude
 * - other: AddressLookupCallback, posts the first address via GeocodeResultRunnable
 *
 * Failed forward lookups are recorded in Crashlytics.
 */
class PinCodeGeocodeListener(
    private val handler: Handler,
    private val callback: Function1<*, *>,
    private val mode: Int
) : Geocoder.GeocodeListener {

    /**
     * Every mode answers an error by posting a runnable. Mode 1 and the final branch turn a null
     * message into "" before passing it on.
     */
    override fun onError(errorMessage: String?) {
        when (mode) {
            // Within mode 0 the trailing number separates the outcomes: 4 here for an error, 2 for
            // an exception while reading the first address, and 3 for an empty list.
            0 -> handler.post(CallbackRunnable(callback as AddressResultHandler, 4))
            1 -> handler.post(
                ActionRunnable(errorMessage ?: "", callback as AddressLocationHandler, 13)
            )
            // Mode 2 uses Tracking with its own numbering: 2 for an error, 3 for an exception and
            // 4 for an empty list.
            2 -> handler.post(Tracking(callback as ValueCallback, 2))
            else -> handler.post(
                ActionRunnable(errorMessage ?: "", callback as AddressLookupCallback, 16)
            )
        }
    }

    override fun onGeocode(addresses: MutableList<Address>) {
        when (mode) {
            0 -> {
                if (addresses.isNotEmpty()) {
                    // Anything thrown while reading the first result or posting it is caught,
                    // recorded and answered with the failure runnable instead.
                    try {
                        val first = addresses[0]
                        val lat = first.latitude
                        val lon = first.longitude
                        handler.post(
                            LocationCallbackRunnable(
                                callback as AddressResultHandler,
                                lat,
                                lon,
                                0
                            )
                        )
                    } catch (ex: Exception) {
                        // Wrapped separately so that a failure inside Crashlytics still lets the
                        // fallback runnable below be posted.
                        try {
                            FirebaseCrashlytics.getInstance()
                                .recordException(Exception("LatLngFromPinCode: ${ex.message}"))
                        } catch (e: Exception) {}
                        handler.post(
                            CallbackRunnable(callback as AddressResultHandler, 2)
                        )
                    }
                } else {
                    handler.post(
                        CallbackRunnable(callback as AddressResultHandler, 3)
                    )
                }
            }

            1 -> {
                Thread.currentThread().toString()
                // getOrNull tolerates an empty list. With no address both strings become "", and
                // GeocodeResultDispatcher also sends "" as the pin code, so the callback gets ("",
                // "", "").
                val address = (addresses.getOrNull(0))
                val locality = address?.locality ?: ""
                val addressLine = address?.getAddressLine(0) ?: ""

                handler.post(
                    GeocodeResultDispatcher(
                        callback as AddressLocationHandler,
                        address,
                        locality,
                        addressLine,
                        1
                    )
                )
            }

            2 -> {
                if (addresses.isNotEmpty()) {
                    try {
                        val first = addresses[0]
                        val lat = first.latitude
                        val lon = first.longitude
                        handler.post(
                            LocationCallbackRunnable(
                                callback as ValueCallback,
                                lat,
                                lon,
                                3
                            )
                        )
                    } catch (ex: Exception) {
                        try {
                            FirebaseCrashlytics.getInstance()
                                .recordException(Exception("LatLngFromPinCode: ${ex.message}"))
                        } catch (e: Exception) {}
                        handler.post(
                            Tracking(callback as ValueCallback, 3)
                        )
                    }
                } else {
                    handler.post(
                        Tracking(callback as ValueCallback, 4)
                    )
                }
            }

            else -> {
                Thread.currentThread().toString()
                val address = (addresses.getOrNull(0))
                val locality = address?.locality ?: ""
                val addressLine = address?.getAddressLine(0) ?: ""

                handler.post(
                    GeocodeResultRunnable(
                        callback as AddressLookupCallback,
                        address,
                        locality,
                        addressLine,
                        1
                    )
                )
            }
        }
    }
}
