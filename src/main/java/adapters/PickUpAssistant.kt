/*
 * Each row shows a point's store name, address and distance. Taps on its two action views go to
 * the one shared listener, which gets the point through the view's tag.
 */
package adapters

import `in`.dmart.R
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.DecimalFormat

/**
 * PickUpPointActivity's list of pick-up points. A tap on a point (name_text) chooses it, "View map"
 * (x_close) shows it on the map; both views carry the point as tag to [listener].
 */
class PickUpAssistant(private val points: List<PickUpPoint>, private val listener: View.OnClickListener) :
    RecyclerView.Adapter<PickUpAssistant.Holder>() {

    /**
     * The row's views are looked up once per inflated row, so binding only sets texts, tags and
     * listeners.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val select: View = view.findViewById(R.id.name_text)
        val title: TextView = view.findViewById(R.id.pup_select_row_title)
        val address: TextView = view.findViewById(R.id.pup_select_row_address)
        val distance: TextView = view.findViewById(R.id.pup_select_row_distance)
        val map: View = view.findViewById(R.id.x_close)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_pup_select, parent, false))

    override fun getItemCount(): Int = points.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val point = points[position]
        holder.title.text = point.storeName
        // Null parts of the address are left out, so a point with no area reads "address, city,
        // postal code".
        holder.address.text = listOfNotNull(point.address, point.area, point.city, point.postalCode).joinToString(", ")
        // distance is text: "2.5" shows as "2.50 km", while null or unparsable text hides the
        // view.
        val km = point.distance?.toDoubleOrNull()
        holder.distance.text = if (km != null) DecimalFormat("#0.00").format(km) + " km" else ""
        holder.distance.visibility = if (km != null) View.VISIBLE else View.GONE
        // Both views get the same point and listener, so the listener must tell select from map by
        // the clicked view. The tag is set on every bind, so a recycled row carries its current
        // point.
        for (view in arrayOf(holder.select, holder.map)) {
            view.tag = point
            view.setOnClickListener(listener)
        }
    }
}
