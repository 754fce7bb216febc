package notifyme

import androidx.recyclerview.widget.RecyclerView
import app.handlers.TaggedHandler
import app.ui.binding.ShimmerContentBinding

/**
 * An out-of-stock product card with its notify-me button
 * (ShimmerContentBinding.inflateOosProductCard). [handler] answers the card and button taps.
 */
class NotifyMeHolder(@JvmField val binding: ShimmerContentBinding) : RecyclerView.ViewHolder(binding.root) {
    @JvmField
    var handler: TaggedHandler? = null
}
