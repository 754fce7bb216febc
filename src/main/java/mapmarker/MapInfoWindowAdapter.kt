/*
 * Fills the marker's info window with a freshly inflated view_map_info_window layout whose two
 * lines are the marker's title and snippet.
 */
package mapmarker

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import `in`.dmart.R
import `in`.dmart.viewmap.ViewMapActivity

/** The info window of ViewMapActivity's marker: the place's name and address. */
class MapInfoWindowAdapter(private val activity: ViewMapActivity) : GoogleMap.InfoWindowAdapter {

    /**
     * Returning null here makes the map keep its default window frame and ask getInfoContents for
     * what goes inside.
     */
    override fun getInfoWindow(marker: Marker): View? = null

    override fun getInfoContents(marker: Marker): View {
        val view = LayoutInflater.from(activity).inflate(R.layout.view_map_info_window, null, false)
        view.findViewById<TextView>(R.id.view_map_info_title).text = marker.title
        view.findViewById<TextView>(R.id.view_map_info_text).text = marker.snippet
        return view
    }
}
