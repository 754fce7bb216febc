package promo.offers

import `in`.dmart.promo.PromoOffersActivity

/**
 * Supplies the activity's ViewModel parts, reading the current value on each call.
 */
class PromoOffersStoreProvider(
    private val activity: PromoOffersActivity,
    private val kind: Int
) : Function0<Any> {
    // kind 0 gives the factory, 1 the store, any other kind the creation extras
    override fun invoke(): Any {
        return when (kind) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
