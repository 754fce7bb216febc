package app.callaria

import `in`.dmart.callaria.PromoCouponsActivity

/**
 * Supplies the activity's view-model factory, store or creation extras, chosen by [mode].
 */
class ViewModelAccessor(
    @JvmField val activity: PromoCouponsActivity,
    @JvmField val mode: Int
) : Function0<Any> {
    override fun invoke(): Any = with(activity) {
        // Mode 0 gives the factory, 1 the store, and any other value the creation extras.
        when (mode) {
            0 -> defaultViewModelProviderFactory
            1 -> viewModelStore
            else -> defaultViewModelCreationExtras
        }
    }
}
