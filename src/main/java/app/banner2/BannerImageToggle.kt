/*
 * Switches a banner holder's binding between the image view and its placeholder, showing one and
 * hiding the other on each call.
 */
package app.banner2

import app.errors.AppUtils
import app.banner2.SkuBindingViewHolder as PlpBannerViewHolder

/**
 * Shows either the banner image (type 0) or its placeholder (any other type).
 */
class BannerImageToggle(
        val holder: PlpBannerViewHolder, val type: Int) : () -> Unit {
    override fun invoke() {
        // Any non-zero type, including negative values, falls to the placeholder branch.
        when (type) {
            0 -> {
                val binding = holder.binding
                AppUtils.showView(binding.imgListitemPlpBanners)
                AppUtils.hideView(binding.imgListitemPlpBannersPlaceholder)
            }
            else -> {
                val binding = holder.binding
                AppUtils.showView(binding.imgListitemPlpBannersPlaceholder)
                AppUtils.hideView(binding.imgListitemPlpBanners)
            }
        }
    }
}
