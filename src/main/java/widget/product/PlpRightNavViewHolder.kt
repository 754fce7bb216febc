package widget.product

import androidx.recyclerview.widget.RecyclerView
import app.listeners.BogoNavProductAdapter
import app.ui.binding.LinearItemRightBinding
import `in`.dmart.R

/** The next-page tile of the BoGo product grid: a tap moves the list on to the next page. */
class PlpRightNavViewHolder(
    private val adapter: BogoNavProductAdapter,
    val binding: LinearItemRightBinding
) : RecyclerView.ViewHolder(binding.rootLayout) {
    init {
        binding.titleText.setText(R.string.bogo_nav_next)
        binding.rootLayout.setOnClickListener { adapter.showNextPage() }
    }
}
