package app.announcement

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconLabelBinding

/** An announcement row of the search suggestions (icon and tag text). */
class AnnouncementViewHolder(val binding: IconLabelBinding) : RecyclerView.ViewHolder(binding.root)
