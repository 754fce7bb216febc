package actions

import android.content.Context
import app.banner4.PaymentFailedBanner
import app.ui.binding.HomeScreenBinding2

/**
 * Deferred work on a home banner; [kind] picks it:
 * 6: the payment-failed banner ([target]) is bound into the screen's base binding.
 */
class BannerAction(
    @JvmField val target: Any?,
    @JvmField val context: Context?,
    @JvmField val binding: Any?,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            6 -> (target as PaymentFailedBanner).bindBanner(binding as HomeScreenBinding2?)
        }
    }
}
