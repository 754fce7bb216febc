package layouts

import app.errors.AppUtils
import app.ui.binding.LoginBinding

/**
 * Answer to loading a promotion row's offer image: kind 0 (loaded) shows the image, any other kind
 * (failed) hides it so no empty frame is left in the row.
 */
class PromotionClickListener(private val binding: LoginBinding, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 0) AppUtils.showView(binding.promoImage) else AppUtils.hideView(binding.promoImage)
    }
}
