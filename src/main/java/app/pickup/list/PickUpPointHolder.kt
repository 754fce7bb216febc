package app.pickup.list

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutBinding

/** A pick-up point row of PickUpPointAdapter. */
class PickUpPointHolder(val binding: LayoutBinding) : RecyclerView.ViewHolder(binding.root)
