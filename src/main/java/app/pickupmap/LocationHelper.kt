package app.pickupmap

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Finds the device's location for the pincode and pick-up point screens. requestLocation asks for
 * the location permission when it is missing and then hands the newest last-known fix to
 * [onLocation]; [onUnavailable] runs when the permission is refused or no fix is known. Must be
 * created while the activity is being created (it registers the permission request).
 */
class LocationHelper(
    private val activity: ComponentActivity,
    private val onLocation: (Double, Double) -> Unit,
    private val onUnavailable: () -> Unit = {}
) {
    /** Whether the last request wanted the user prompted; refreshLocation is re-run with it. */
    @JvmField
    var requestState = false

    /** True from a request until its answer is handed on. */
    @JvmField
    var loading = false

    private val permissionRequest =
        activity.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                refreshLocation(requestState)
            } else {
                loading = false
                onUnavailable()
            }
        }

    fun hasPermission(): Boolean =
        ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED

    fun hasLocationPermission(): Boolean = hasPermission()

    fun requestLocation(prompt: Boolean) {
        requestState = prompt
        loading = true
        if (hasPermission()) {
            refreshLocation(prompt)
        } else {
            permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun refreshLocation(prompt: Boolean?) {
        requestState = prompt == true
        val location = if (hasPermission()) lastKnownLocation() else null
        loading = false
        if (location != null) {
            onLocation(location.latitude, location.longitude)
        } else {
            onUnavailable()
        }
    }

    @Suppress("MissingPermission")
    private fun lastKnownLocation(): Location? {
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        return try {
            manager.getProviders(true)
                .mapNotNull { manager.getLastKnownLocation(it) }
                .maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }
}
