/*
 * After suspending for 550 ms, it smoothly scrolls the details view to 20 px past the content
 * container's bottom, and it ignores any exception.
 */
package app.orders.ui

import databinding.OrderDetailsBinding
import kotlinx.coroutines.delay

class ScrollToBottomJob(
    private val binding: OrderDetailsBinding
) {
    suspend fun scroll() {
        delay(550)
        try {
            val scrollView = binding.descriptionText
            val bottom = binding.contentLayout.container.bottom + 20

            // Deltas move scrollX back to 0 and scrollY to the target; with scrollY 300 and bottom
            // 1000, it scrolls by 720.
            scrollView.smoothScrollBy(
                0 - scrollView.scrollX,
                bottom - scrollView.scrollY
            )
        } catch (_: Exception) {
        }
    }
}
