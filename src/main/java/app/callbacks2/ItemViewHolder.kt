/*
 * Holds one row's MultiLayoutBinding, using its root as the item view.
 */
package app.callbacks2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MultiLayoutBinding

class ItemViewHolder(val binding: MultiLayoutBinding) : RecyclerView.ViewHolder(
  binding.root
)
