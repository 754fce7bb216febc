package app.category2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.pref.loadImageWithPlaceholder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.topcat.CatArray

/**
 * Left rail of the category screens (kind 13 of the old shared adapter): one row per L1 category with
 * its thumbnail and name; the selected row is highlighted and a tap goes to [onItemClick].
 */
class CategoryL1Adapter(
    val context: Context,
    val items: List<CatArray>,
    val onItemClick: (CatArray?, Int) -> Unit,
    val kind: Int
) : RecyclerView.Adapter<CategoryL1Adapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.categoryL1Image)
        val name: TextView = view.findViewById(R.id.categoryL1Name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_category_l1, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        loadImageWithPlaceholder(context, holder.image, AppUtils.getCategoryL1ImageUrl(item.thumbnail))
        holder.itemView.isSelected = item.isSelected
        holder.itemView.setBackgroundResource(if (item.isSelected) R.color.white else R.color.category_l1_unselected)
        holder.itemView.setOnClickListener(ActionClickListener(this, item, position, 1))
    }
}
