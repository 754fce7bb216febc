package app.oblevik

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HomeScreenBinding

/** A banner-style segment item of TortaLioAdapter (view type 0). */
class SegmentBannerViewHolder(val binding: HomeScreenBinding) : RecyclerView.ViewHolder(binding.root)
