/*
 * A Runnable whose mode chooses how target is cast and which view gets animated.
 */
package app.ui.animation

import app.ui.binding.ItemCardBinding
import app.errors.AppUtils

class ViewAnimationTask(
    val target: Any,
    val mode: Int,
) : Runnable {
    override fun run() {
        // Mode 0 needs a LinearItemViewHolder and scales llContainer to scaleY 1 over 300 ms. Any
        // other mode needs an ItemCardBinding, shows divider, then scales it to scaleX 1 over 500
        // ms. A mismatched target throws ClassCastException.
        when (mode) {
            0 -> {
                val holder = target as LinearItemViewHolder
                holder.binding.llContainer.animate().scaleY(1f).setDuration(300L)
            }

            else -> {
                val binding = target as ItemCardBinding
                AppUtils.showView(binding.divider)
                binding.divider.animate().scaleX(1f).setDuration(500L)
            }
        }
    }

}
