package app.ui.variant

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A variant of the rating sheet. [viewType] 0 is a shade with an image (ShimmerContentBinding),
 * any other value a text chip (LinearRowBinding).
 */
class VariantViewHolder(@JvmField val binding: ViewBinding, @JvmField val viewType: Int) :
    RecyclerView.ViewHolder(binding.root)
