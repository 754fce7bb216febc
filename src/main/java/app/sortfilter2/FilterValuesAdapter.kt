package app.sortfilter2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dynamicui.holder.DynamicHolder
import app.ui.binding.CheckableRowBinding
import `in`.dmart.dataprovider.model.sortfilter.SortFilterValuesModel

/**
 * The checkbox rows of the sort-filter option sheet (SortFilterAction kind 3). [items] is the full
 * option list; [extra] is the shown copy that the sheet's search (SearchTextWatcher kind 0)
 * rebuilds; a tick goes to [callback] (DynamicHolder kind 17).
 */
class FilterValuesAdapter(@JvmField var items: List<SortFilterValuesModel>?) : RecyclerView.Adapter<FilterViewHolder>() {
    @JvmField
    var extra: ArrayList<SortFilterValuesModel> = ArrayList(items ?: emptyList())

    @JvmField
    var callback: DynamicHolder? = null

    override fun getItemCount(): Int = extra.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(CheckableRowBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val model = extra[position]
        val row = holder.binding
        val count = model.count
        // "Rice (12)" with a count, else the name alone.
        row.titleText.text = if (!count.isNullOrEmpty()) "${model.name} ($count)" else model.name
        row.checkBox.isChecked = model.isChecked == true
        holder.filterListener = callback
        row.containerLayout.setOnClickListener(FilterCheckClickListener(row, holder, model))
        row.checkBox.setOnClickListener(FilterCheckClickListener(holder, model, row))
    }
}
