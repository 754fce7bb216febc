package app.pickupmap

import android.content.Context
import android.view.View
import app.events.TaggedCallback
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import model.pup.PUPListRequest

/**
 * The map of the pick-up point screens: a marker for each point, and the camera on the searched
 * location (TaggedCallback 16, with room for [overlay] when it covers the map) or on the chosen
 * point (TaggedCallback 15).
 */
class PickupMapController(
    @JvmField val context: Context,
    fragment: SupportMapFragment?,
    private val points: () -> List<PickUpPoint>
) {
    @JvmField
    var map: GoogleMap? = null

    /** The point the details screen shows. */
    @JvmField
    var selectedPoint: PickUpPoint? = null

    /** A view covering the lower map (the result sheet); the camera then centres above it. */
    @JvmField
    var overlay: View? = null

    private var pending: (() -> Unit)? = null

    init {
        fragment?.getMapAsync { googleMap ->
            map = googleMap
            pending?.invoke()
            pending = null
        }
    }

    private fun whenReady(action: () -> Unit) {
        if (map != null) action() else pending = action
    }

    private fun latLngOf(point: PickUpPoint?): LatLng? {
        val lat = SharedHelpers.toDoubleOrDefault(point?.latitude, 0.0)
        val lng = SharedHelpers.toDoubleOrDefault(point?.longitude, 0.0)
        return if (lat == 0.0 && lng == 0.0) null else LatLng(lat, lng)
    }

    private fun addMarkers(list: List<PickUpPoint>) {
        val googleMap = map ?: return
        googleMap.clear()
        for (point in list) {
            val position = latLngOf(point) ?: continue
            googleMap.addMarker(MarkerOptions().position(position).title(point.storeName).snippet(point.address))
        }
    }

    /** The points of the last search as markers, the camera on the searched location or the first point. */
    fun showUserLocation(page: PUPListRequest) {
        whenReady {
            val list = points()
            addMarkers(list)
            val lat = SharedHelpers.toDoubleOrDefault(page.pupLat, 0.0)
            val lng = SharedHelpers.toDoubleOrDefault(page.pupLong, 0.0)
            val centre = if (lat != 0.0 && lng != 0.0) LatLng(lat, lng) else latLngOf(list.firstOrNull())
            if (centre != null) map?.setOnMapLoadedCallback(TaggedCallback(16, this, Pair(centre, 13f)))
        }
    }

    /** One point on the map, the camera on it. */
    fun showPoint(point: PickUpPoint?) {
        selectedPoint = point
        whenReady {
            addMarkers(listOfNotNull(point))
            latLngOf(point)?.let { map?.setOnMapLoadedCallback(TaggedCallback(15, this, it)) }
        }
    }
}
