/*
 * No-argument callback that changes view visibility on a savings banner binding. Type 0 only hides
 * the GIF image; any other type shows the proportional banner and hides the placeholder.
 */
package app.coroutine

import app.ui.binding.SavingsBannerBinding
import app.errors.AppUtils

class SavingBannerVisibility(
    private val binding: SavingsBannerBinding,
    private val bannerType: Int
) : Function0<Unit> {

    override fun invoke() {
        when (bannerType) {
            0 -> {
                AppUtils.hideView(binding.ivSavingsGifViewImage)
            }

            else -> {
                AppUtils.showView(binding.ivProportionalSavingBanner)
                AppUtils.hideView(binding.ivSavingPlaceHolder)
            }
        }
    }
}
