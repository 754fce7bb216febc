/*
 * Switches the savings nudge background between its image and fallback views. Kind 0 shows the
 * fallback and hides the image, and any other kind does the reverse, so the two always change in
 * opposite directions.
 */
package app.banner4

import app.ui.binding.StoreItemBinding
import app.errors.AppUtils as ViewVisibility

class SavingsNudgeBackgroundToggle(private val binding: StoreItemBinding, private val kind: Int): ()-> Unit {
    override fun invoke()  {
        when (kind) {
            0 -> {
                ViewVisibility.hideView(binding.ivSavingsNudgeParentBgImage)
                ViewVisibility.showView(binding.ivSavingsNudgeParentBgFallback)
            }
            else -> {
                ViewVisibility.showView(binding.ivSavingsNudgeParentBgImage)
                ViewVisibility.hideView(binding.ivSavingsNudgeParentBgFallback)
        }
        }
    }
}
