package renvinor

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchBarBinding

/** A banner offer row: its banner image (label) and tap area (list). */
class BannerOfferViewHolder(val binding: SearchBarBinding) : RecyclerView.ViewHolder(binding.getRoot())
