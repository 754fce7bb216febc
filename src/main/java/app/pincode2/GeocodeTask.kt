/*
 * Picks one of two parallel branches by mode. Each branch builds a default-locale Geocoder and a
 * main-looper Handler, then either hands the lookup to a PinCodeGeocodeListener or runs it inline
 * and posts a result runnable. The listener mode chosen for each branch routes results back to the
 * same callback type the synchronous path uses.
 */
package app.pincode2

import android.content.Context
import android.location.Geocoder
import android.os.Build
import android.os.Handler
import android.os.Looper
import address.listing.callbacks.AddressLocationHandler
import app.cart.ParcelableExtras as GeocoderCompat
import java.util.Locale
import pincode.map.AddressLookupCallback
import pincode.map.GeocodeResultRunnable

/**
 * Reverse geocodes a location and hands the pin code, locality and address line to the
 * callback on the main thread.
 * - On API 33+ the asynchronous geocoder lookup with [PinCodeGeocodeListener] is used.
 * - Below API 33, getFromLocation(lat, lon, 1) is called synchronously and the first
 *   address is posted to the main thread.
 * - On any exception the callback receives ("", "", "").
 *
 * Mode 0 = AddressLocationHandler; any other mode = AddressLookupCallback
 */
class GeocodeTask(
    private val context: Context,
    private val latitude: Double,
    private val longitude: Double,
    private val callback: Function1<*, *>,
    private val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The cast sits outside the try, so a callback of the wrong type throws out of
                // run() instead of producing the empty Triple.
                val locationCallback = callback as AddressLocationHandler
                try {
                    val geocoder = Geocoder(context, Locale.getDefault())
                    val handler = Handler(Looper.getMainLooper())
                    val thread = Thread.currentThread()
                    thread.toString()

                    // API 33 is Android 13, where Geocoder.GeocodeListener exists. Mode 1 makes
                    // the listener treat the callback as an AddressLocationHandler.
                    if (Build.VERSION.SDK_INT >= 33) {
                        GeocoderCompat.reverseGeocode(
                            geocoder,
                            latitude,
                            longitude,
                            PinCodeGeocodeListener(handler, locationCallback, 1)
                        )
                        // Returning here keeps the synchronous lookup below from also running,
                        // which would deliver a second result.
                        return
                    }

                    Thread.currentThread().toString()
                    @Suppress("DEPRECATION")
                    val results = geocoder.getFromLocation(latitude, longitude, 1)
                    // A null or empty result list leaves address null, so locality and addressLine
                    // become "", and the dispatcher sends "" for the pin code too.
                    val address = results?.getOrNull(0)
                    val locality = address?.locality ?: ""
                    val addressLine = address?.getAddressLine(0) ?: ""

                    handler.post(
                        GeocodeResultDispatcher(locationCallback, address, locality, addressLine, 0)
                    )
                } catch (e: Exception) {
                    // Unlike the success path, this invoke is not posted, so the callback runs on
                    // whatever thread called run().
                    locationCallback.invoke(Triple("", "", ""))
                }
            }

            else -> {
                val lookupCallback = callback as AddressLookupCallback
                try {
                    val geocoder = Geocoder(context, Locale.getDefault())
                    val handler = Handler(Looper.getMainLooper())
                    val thread = Thread.currentThread()
                    thread.toString()

                    if (Build.VERSION.SDK_INT >= 33) {
                        GeocoderCompat.reverseGeocode(
                            geocoder,
                            latitude,
                            longitude,
                            PinCodeGeocodeListener(handler, lookupCallback, 3)
                        )
                        // Mode 3 lands in the listener's final else branch, which handles
                        // AddressLookupCallback.
                        return
                    }

                    Thread.currentThread().toString()
                    @Suppress("DEPRECATION")
                    val results = geocoder.getFromLocation(latitude, longitude, 1)
                    val address = results?.getOrNull(0)
                    val locality = address?.locality ?: ""
                    val addressLine = address?.getAddressLine(0) ?: ""

                    handler.post(
                        GeocodeResultRunnable(lookupCallback, address, locality, addressLine, 0)
                    )
                } catch (e: Exception) {
                    lookupCallback.invoke(Triple("", "", ""))
                }
            }
        }
    }
}
