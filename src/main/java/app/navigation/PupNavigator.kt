package app.navigation

import android.content.Context
import android.content.Intent
import `in`.dmart.pupinfo.activity.PupListMapActivity

/** Opens the pick-up point list on the map for a searched text or a location. */
object PupNavigator {
    @JvmStatic
    fun openPupActivity(context: Context, latitude: String?, longitude: String?, viewId: Int, query: String?) {
        val intent = Intent(context, PupListMapActivity::class.java)
            .putExtra("pup_search_key", query ?: "")
            .putExtra("pup_lat", latitude)
            .putExtra("pup_long", longitude)
            .putExtra("clicked_view_id", viewId)
        context.startActivity(intent)
    }
}
