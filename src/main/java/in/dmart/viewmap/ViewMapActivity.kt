/*
 * Shows one location on a Google map. onCreate reads the LocationInfo parcel from the intent and
 * titles the toolbar with its name. onMapReady later uses that stored value to add a single
 * cluster item, centre the camera on it and install the renderer and the info window adapter. The
 * cluster manager is registered as the camera-idle, marker-click and info-window-click listener,
 * so it receives all of those map events.
 */
package `in`.dmart.viewmap

import app.base.BaseActivity
import app.events.TaggedCallback
import app.inflate.ViewStubBinder
import com.google.maps.android.clustering.ClusterManager
import app.pickupmap.ClusterMarkerRenderer
import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import `in`.dmart.R
import `in`.dmart.uimodel.LocationInfo
import mapmarker.MapInfoWindowAdapter
import mapmarker.LocationClusterItem

class ViewMapActivity : BaseActivity(), OnMapReadyCallback {

    /**
     * Created only in onMapReady, so it stays null until the map is ready.
     */
    var clusterManager: ClusterManager<LocationClusterItem>? = null
    var googleMap: GoogleMap? = null
    /**
     * Recreated on each onMapReady call and holds only the single store point.
     */
    var boundsBuilder: LatLngBounds.Builder? = null
    var locationInfo: LocationInfo? = null

    override fun getScreenName(): String {
        return "mapView"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewStub != null)
            viewStub!!.setOnInflateListener(ViewStubBinder(this, 6))
        setContentView(R.layout.activity_view_map)
        // Null when the extra is absent; the title then uses the string resource and the map point
        // becomes (0,0).
        locationInfo = intent.getParcelableExtra("INTENT_KEY_DATA")
        setToolbarTitle(locationInfo?.locationName ?: getString(R.string.view_map_title))
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        clusterManager = ClusterManager(this, googleMap)
        // The cluster manager recomputes its clusters whenever the camera stops moving.
        this.googleMap?.setOnCameraIdleListener(clusterManager)
        val markerCollection = clusterManager!!.markerCollection
        markerCollection?.setOnMarkerClickListener(clusterManager)
        this.googleMap?.uiSettings?.isMapToolbarEnabled = true
        markerCollection?.setOnInfoWindowClickListener(clusterManager)
        boundsBuilder = LatLngBounds.Builder()
        // Clears markers from any earlier call, so only the one item added below is shown.
        googleMap.clear()
        try {
            // Example: a missing location or a null latLng puts the marker at latitude 0,
            // longitude 0.
            val storeLatLng = locationInfo?.latLng ?: LatLng(0.0, 0.0)
            clusterManager?.addItem(LocationClusterItem(storeLatLng, this, 0))

            boundsBuilder?.include(storeLatLng)
            clusterManager?.cluster()

            val clusterMarkerRenderer = ClusterMarkerRenderer(this, this.googleMap, clusterManager)
            clusterManager?.setRenderer(clusterMarkerRenderer)
            clusterManager?.setAnimation(true)

            // Zoom 16 centres tightly on the single point instead of fitting the bounds builder.
            this.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(storeLatLng, 16f))
            this.googleMap?.setOnMapLoadedCallback(TaggedCallback(13, this, storeLatLng))
        } catch (ignored: Exception) {
        }

        // This runs even when the try block above threw, because that exception is swallowed.
        val infoWindowAdapter = MapInfoWindowAdapter(this)
        markerCollection?.setInfoWindowAdapter(infoWindowAdapter)

    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
