package app.list.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.dmart.R
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.dataprovider.model.suggestions.SuggestionsModel

/**
 * Suggestion list of the search screen (filled by SuggestionsCallback): a group of category scopes or
 * of brand scopes shows as one row of chips (a tap goes to [onCategory] / [onBrand] with the chip and
 * its group), a suggested term as a text row (a tap goes to [onTerm] with the SuggestionsModel).
 */
class SuggestionListAdapter(
    val items: ArrayList<Any>,
    val onTerm: (Any?) -> Any?,
    val onCategory: (Any?, Any?) -> Any?,
    val onBrand: (Any?, Any?) -> Any?
) : RecyclerView.Adapter<SuggestionListAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int) = if (items[position] is SuggestionsModel) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == 1) R.layout.item_search_suggestion else R.layout.item_search_scope_row
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        if (item is SuggestionsModel) {
            holder.itemView.findViewById<TextView>(R.id.suggestionTerm).text = item.term ?: item.searchText
            holder.itemView.findViewById<TextView>(R.id.suggestionSubText).apply {
                text = item.subText
                visibility = if (item.subText.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
            holder.itemView.setOnClickListener { onTerm(item) }
            return
        }
        val group = (item as ArrayList<*>).filterIsInstance<CategoriesSuggestionsModel>()
        val isBrand = group.all { it.categoryName.isNullOrEmpty() && !it.brandName.isNullOrEmpty() }
        val chips = holder.itemView.findViewById<LinearLayout>(R.id.scopeChips)
        chips.removeAllViews()
        for (chip in group) {
            val view = LayoutInflater.from(chips.context).inflate(R.layout.item_plp_chip, chips, false) as TextView
            view.text = if (isBrand) chip.brandName else chip.categoryName
            view.isSelected = chip.isSelected == true
            view.setOnClickListener { if (isBrand) onBrand(chip, item) else onCategory(chip, item) }
            chips.addView(view)
        }
    }
}
