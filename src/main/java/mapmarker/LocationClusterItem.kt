package mapmarker

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import `in`.dmart.viewmap.ViewMapActivity

/** The place ViewMapActivity shows, as a map item titled with its name and address. */
class LocationClusterItem(
    private val latLng: LatLng,
    private val activity: ViewMapActivity,
    private val kind: Int,
) : ClusterItem {
    override fun getPosition(): LatLng = latLng
    override fun getTitle(): String? = activity.locationInfo?.locationName
    override fun getSnippet(): String? = activity.locationInfo?.address
}
