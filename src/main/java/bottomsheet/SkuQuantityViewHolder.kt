package bottomsheet

import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.ProductListAdapter2
import app.ui.binding.CardPairBinding

/** A product of the remove-items summary: name over "variant / Qty n". */
class SkuQuantityViewHolder(val adapter: ProductListAdapter2, val binding: CardPairBinding) :
    RecyclerView.ViewHolder(binding.rootLayout)
