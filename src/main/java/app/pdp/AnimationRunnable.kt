/*
 * Performs single steps of the key-features animation on a product card, chosen by kind. Kind 0
 * hides the open icon and shows the close icon. Any kind above 4 does the reverse. Kind 1 parks
 * the discount text and scroll content off to the left and makes the text transparent. Kind 2
 * clicks the scroll content. Kinds 3 and 4 fade the discount text out or in, then chain to kind 5
 * or kind 0 respectively.
 */
package app.pdp

import app.ui.binding.ProductCardBinding

class AnimationRunnable(
    private val owner: ProductCardBinding,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val h = owner
                app.errors.AppUtils.hide(h.ivKeyFeaturesTitleOpen)

                h.ivKeyFeaturesTitleClose.alpha = 0f
                app.errors.AppUtils.show(h.ivKeyFeaturesTitleClose)
                h.ivKeyFeaturesTitleClose.animate().alpha(1f).setDuration(0).start()
            }
            1 -> {
                val h = owner
                h.discountText.apply {
                    // Both offsets are read at run time. With a 300-pixel-wide discount text, both
                    // views move to -300. Before layout the width is 0, and nothing moves.
                    translationX = -width.toFloat()
                    h.scrollContent.translationX = -h.discountText.width.toFloat()
                    alpha = 0f
                }

                app.errors.AppUtils.show(h.ivKeyFeaturesTitleOpen)
            }
            2 -> {
                val h = owner
                h.scrollContent.performClick()
            }
            3 -> {
                val h = owner
                h.discountText.animate().alpha(0f).setDuration(1000)

                h.ivKeyFeaturesTitleClose.animate().alpha(0f).setDuration(0).withEndAction(AnimationRunnable(h, 5))
            }
            4 -> {
                val h = owner
                h.discountText.animate().alpha(1f).setDuration(2000)
                h.ivKeyFeaturesTitleOpen.animate().alpha(0f).setDuration(0).withEndAction(AnimationRunnable(h, 0))
            }
            else -> {
                val h = owner
                app.errors.AppUtils.hide(h.ivKeyFeaturesTitleClose)
                h.ivKeyFeaturesTitleOpen.alpha = 0f
                app.errors.AppUtils.show(h.ivKeyFeaturesTitleOpen)
                h.ivKeyFeaturesTitleOpen.animate().alpha(1f).setDuration(0).start()
            } } } }
