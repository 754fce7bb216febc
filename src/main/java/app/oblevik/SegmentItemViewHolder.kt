package app.oblevik

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeScreenBinding

/** A list-style segment item of TortaLioAdapter (any other view type). */
class SegmentItemViewHolder(val binding: HomeScreenBinding) : RecyclerView.ViewHolder(binding.root)
