/*
 * Binds one RatingsData per row: the star label is a string resource formatted with the item's
 * star, the bar shows the item's percent out of 100, and the count text is shown as given. Each
 * row is inflated from item_rating_row, and its holder looks up its three views once when created.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.RatingsData

/**
 * The ratings card's histogram (kind 2): one row per star level with its share of the ratings as a
 * bar and the number of ratings.
 */
class RatingsListAdapter(private val items: List<RatingsData>, private val kind: Int) :
    RecyclerView.Adapter<RatingsListAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val star: TextView = view.findViewById(R.id.rating_row_star)
        val bar: ProgressBar = view.findViewById(R.id.rating_row_bar)
        val count: TextView = view.findViewById(R.id.rating_row_count)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_rating_row, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.star.text = holder.itemView.context.getString(R.string.rating_row_star, item.star)
        holder.bar.max = 100
        // The bar's maximum is fixed at 100, so the percent is turned into a whole number by
        // truncation and then clamped: 37.8 gives 37, and 120 gives 100.
        holder.bar.progress = SharedHelpers.toDoubleOrDefault(item.percent, 0.0).toInt().coerceIn(0, 100)
        // A null count shows "0".
        holder.count.text = item.count ?: "0"
    }
}
