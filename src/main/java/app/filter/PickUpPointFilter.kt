package app.filter

import android.widget.Filter
import app.pickup.list.PickUpPointAdapter
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint

/**
 * Narrows the adapter's points to those whose store name, area, city or pincode contains the text
 * (any case); an empty text brings all of restoredPoints back.
 */
class PickUpPointFilter(private val adapter: PickUpPointAdapter) : Filter() {

    override fun performFiltering(constraint: CharSequence?): FilterResults {
        val text = constraint?.toString()?.trim().orEmpty()
        val all = ArrayList(adapter.restoredPoints)
        val matches = if (text.isEmpty()) all else all.filter { point ->
            listOf(point.storeName, point.area, point.city, point.postalCode)
                .any { it != null && it.contains(text, ignoreCase = true) }
        }
        return FilterResults().apply {
            values = ArrayList(matches)
            count = matches.size
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
        val points = adapter.pickUpPoints ?: return
        points.clear()
        points.addAll(results?.values as List<PickUpPoint>? ?: emptyList())
        adapter.notifyDataSetChanged()
    }
}
