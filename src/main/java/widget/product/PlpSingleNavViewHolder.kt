package widget.product

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listeners.BogoSingleNavAdapter
import app.ui.binding.ItemLayoutBinding

/** The previous / next row of the single-column BoGo list: each side moves the list one page. */
class PlpSingleNavViewHolder(
    private val adapter: BogoSingleNavAdapter,
    val binding: ItemLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {
    init {
        (binding.firstView as View).setOnClickListener { adapter.showPreviousPage() }
        (binding.secondView as View).setOnClickListener { adapter.showNextPage() }
    }
}
