/*
 * Invoked as a no-argument function, it makes the banner image view held in a ProgressItemBinding
 * visible through AppUtils.showView.
 */
package app.brirerio

import app.ui.binding.ProgressItemBinding
import `in`.dmart.ui.ProportionalImageView
import app.errors.AppUtils

class BrireRioBannerAction(
    @JvmField
    val holder: ProgressItemBinding,
    @JvmField
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        AppUtils.showView(holder.contentView as ProportionalImageView)
    }
}
