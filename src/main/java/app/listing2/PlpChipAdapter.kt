package app.listing2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.dmart.R
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel

/**
 * Chip rail of the product listing: the search scope chips (category / brand suggestions; a tap goes
 * to [onChipClick] with the chip and its position) or, with kind 17, the applied filter chips
 * ("Brand (2)"; a tap removes that filter's choices and goes to [onChipClick]).
 */
class PlpChipAdapter(val kind: Int, val items: List<Any?>?) : RecyclerView.Adapter<PlpChipAdapter.ChipHolder>() {
    var onChipClick: (Any?, Any?) -> Any? = { _, _ -> null }

    constructor(items: ArrayList<CategoriesSuggestionsModel>?, onChipClick: (Any?, Any?) -> Any?) : this(0, items) {
        this.onChipClick = onChipClick
    }

    class ChipHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChipHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_plp_chip, parent, false) as TextView)

    override fun getItemCount() = items?.size ?: 0

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val item = items?.get(position)
        if (item is SortFilterOptionsModel) {
            holder.text.text = "${item.filterName} (${item.selectedFilterCount ?: 0})  \u2715"
            holder.text.isSelected = true
            holder.text.setOnClickListener {
                item.filterOptions?.forEach { it.isChecked = false }
                onChipClick(item, holder.bindingAdapterPosition)
            }
        } else if (item is CategoriesSuggestionsModel) {
            holder.text.text = item.categoryName ?: item.brandName
            holder.text.isSelected = item.isSelected == true
            holder.text.setOnClickListener { onChipClick(item, holder.bindingAdapterPosition) }
        }
    }
}
