/*
 * Renders each LocationClusterItem as a map marker for the clustering library, whose
 * DefaultClusterRenderer calls onBeforeClusterItemRendered with a marker's options before that
 * single item's marker is added.
 */
package app.pickupmap

import android.content.Context
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import mapmarker.LocationClusterItem

/** Draws ViewMapActivity's place as a marker titled with its name and address. */
class ClusterMarkerRenderer(
    context: Context,
    map: GoogleMap?,
    clusterManager: ClusterManager<LocationClusterItem>?,
) : DefaultClusterRenderer<LocationClusterItem>(context, map, clusterManager) {

    /**
     * The base method is not called, so this title and snippet are what this hook applies.
     */
    override fun onBeforeClusterItemRendered(item: LocationClusterItem, markerOptions: MarkerOptions) {
        markerOptions.title(item.title).snippet(item.snippet)
    }
}
