package tags

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LinearItemBinding

/** A product tag: icon and title on its gradient background. */
class TagViewHolder(val binding: LinearItemBinding) : RecyclerView.ViewHolder(binding.getRoot())
